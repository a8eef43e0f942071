/*
 * This stub has no InputType or PasswordMode, which the dialogs library's InputDialog offers.
 */
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/** Runtime replacement for the dialogs library's input dialog: modal, with the typed text in Input. */
public class InputDialog {
	private String input = "", hint = "";
	private int hintColor;

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setHintColor(int color) {
		hintColor = color;
	}

	/** Returns the pressed button's DialogResponse ("" leaves a button out). */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.activityInFront());
		edit.setText(input);
		edit.setHint(hint);
		edit.setHintTextColor(hintColor);
		AlertDialog.Builder b = new AlertDialog.Builder(ba.activityInFront()).setTitle(title).setMessage(message).setView(edit);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.activityInFront().getResources(), icon));
		int result = Msgbox.show(b, positive, cancel, negative);
		input = edit.getText().toString();
		return result;
	}
}
