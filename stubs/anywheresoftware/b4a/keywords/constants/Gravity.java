/*
 * B4A's Gravity also has RIGHT, FILL and CENTER_VERTICAL.
 */
package anywheresoftware.b4a.keywords.constants;

/** Runtime replacement: Android's gravity values. */
public class Gravity {
	public static final int TOP = android.view.Gravity.TOP;
	public static final int BOTTOM = android.view.Gravity.BOTTOM;
	public static final int LEFT = android.view.Gravity.LEFT;
	public static final int CENTER = android.view.Gravity.CENTER;
	public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
}
