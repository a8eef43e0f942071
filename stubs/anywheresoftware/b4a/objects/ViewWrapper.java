package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Runtime replacement: the base of the view wrappers, and the hook-up of view events to subs. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	protected void innerInitialize(BA ba, String eventName, T view) {
		setObject(view);
		hookEvents(ba, view, eventName);
	}

	/** Raises eventName_click, _checkedchange, _valuechanged, _textchanged, _enterpressed and _itemclick where the module has the sub. */
	public static void hookEvents(final BA ba, final View v, String eventName) {
		final String e = eventName.toLowerCase(BA.cul);
		if (v instanceof CompoundButton && ba.subExists(e + "_checkedchange"))
			((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(v, e + "_checkedchange", checked));
		if (v instanceof SeekBar && ba.subExists(e + "_valuechanged"))
			((SeekBar) v).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
					ba.raiseEvent(v, e + "_valuechanged", value, fromUser);
				}

				public void onStartTrackingTouch(SeekBar s) {
				}

				public void onStopTrackingTouch(SeekBar s) {
				}
			});
		if (v instanceof EditText && ba.subExists(e + "_textchanged"))
			((EditText) v).addTextChangedListener(new TextWatcher() {
				String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(v, e + "_textchanged", old, s.toString());
				}
			});
		if (v instanceof EditText && ba.subExists(e + "_enterpressed"))
			((EditText) v).setOnEditorActionListener((tv, action, event) -> {
				ba.raiseEvent(v, e + "_enterpressed");
				return true;
			});
		if (v instanceof Spinner && ba.subExists(e + "_itemclick"))
			((Spinner) v).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				int last = 0; // the selection a filled spinner starts with is no user's choice

				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position == last)
						return;
					last = position;
					ba.raiseEvent(v, e + "_itemclick", position, parent.getItemAtPosition(position));
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		if (!(v instanceof Spinner) && ba.subExists(e + "_click"))
			v.setOnClickListener(view -> ba.raiseEvent(view, e + "_click"));
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (!(lp instanceof BALayout.LayoutParams)) {
			lp = new BALayout.LayoutParams(0, 0, lp == null ? 0 : lp.width, lp == null ? 0 : lp.height);
			getObject().setLayoutParams(lp);
		}
		return (BALayout.LayoutParams) lp;
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void setLeft(int left) {
		params().left = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		params().top = top;
		getObject().requestLayout();
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}
}
