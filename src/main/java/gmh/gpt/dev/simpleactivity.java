package gmh.gpt.dev;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

// Activity modules whose own logic is not part of this program ----------------------------------

/**
 * Shows the module's layout, if it has one, once the root layout is measured, and keeps the
 * module's mostCurrent while it is in front.
 */
public abstract class simpleactivity extends Activity {
	BALayout layout;
	BA activityBA;

	protected abstract String layoutName();

	protected void afterLayout() throws Exception {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCurrent(this);
		layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, new BA(getApplicationContext(), null, null, "gmh.gpt.dev", getClass().getName()), "gmh.gpt.dev", getClass().getName());
		BA.handler.post(new Runnable() {
			public void run() {
				if (layout.getWidth() == 0) {
					BA.handler.postDelayed(this, 5);
					return;
				}
				try {
					if (layoutName() != null)
						new ActivityWrapper(activityBA, "activity").LoadLayout(layoutName(), activityBA);
					afterLayout();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		setCurrent(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		setCurrent(null);
	}

	private void setCurrent(simpleactivity value) {
		try {
			getClass().getField("mostCurrent").set(null, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
