package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

/** Runtime replacement: a seek bar. */
public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	public void setValue(int value) {
		getObject().setProgress(value);
	}

	public int getValue() {
		return getObject().getProgress();
	}
}
