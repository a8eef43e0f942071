package anywheresoftware.b4a;

/** Runtime replacement: an activity module that takes menu items. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
