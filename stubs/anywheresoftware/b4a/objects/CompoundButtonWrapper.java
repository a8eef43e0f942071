package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

/** Runtime replacement: check boxes. */
public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
	}
}
