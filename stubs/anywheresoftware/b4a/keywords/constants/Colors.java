/*
 * B4A's Colors also has White, Red, RGB and ARGB.
 */
package anywheresoftware.b4a.keywords.constants;

/** Runtime replacement: colour constants (ARGB). */
public class Colors {
	public static final int Black = 0xFF000000;
	public static final int Gray = 0xFF888888;
	public static final int LightGray = 0xFFCCCCCC;
	public static final int Yellow = 0xFFFFFF00;
}
