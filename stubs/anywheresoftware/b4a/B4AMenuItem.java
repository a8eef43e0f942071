package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** Runtime replacement: one options-menu item of an activity module. */
public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
