package anywheresoftware.b4a.objects;

import android.widget.EditText;

/** Runtime replacement: an edit text. */
public class EditTextWrapper extends TextViewWrapper<EditText> {
}
