/*
 * Drives main's splash screen through its buttons, keys and ad timers, and checks status texts,
 * visibility, toasts, finishing and the intents main starts. Each test begins from Support's reset
 * static state, and most call startMain to grant permissions and run the first looper pass.
 * Started intents are taken in order through nextStarted. checkActivities(true) makes Robolectric
 * fail any start that no declared activity resolves, which produces the no-PDF-viewer case and
 * checks that the module classes exist.
 */
package gmh.gpt.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;

/** main's splash jobs as the user runs them, and the modules that main and diary start. */
public class MainJobsTest extends Support {
	/**
	 * Robolectric returns null when no start is left, so this throws if main started nothing.
	 */
	static String startedClass() {
		return nextStarted().getComponent().getClassName();
	}

	/**
	 * Sends the key-down straight to the activity, then runs due messages so work the handlers
	 * posted is done before the test asserts.
	 */
	static void key(main activity, int code) {
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		idle(0);
	}

	@Test
	public void keypadEntersAndClearsThePinAndCheckboxHidesIt() {
		startMain();
		main m = main.mostCurrent;
		m._button1.getObject().performClick();
		m._button0.getObject().performClick();
		// Each digit button appends to the static _enteredpin, so pressing 1 then 0 gives "10".
		assertEquals("10", main._enteredpin);
		// The status is expected to show one asterisk per entered digit after "Waiting for ad".
		assertEquals("Waiting for ad**", m._status.getText());
		m._buttonclear.getObject().performClick();
		assertEquals("", main._enteredpin);
		assertEquals("Press ENTER when finished : ", m._status.getText());
		// Checking the box hides the keypad and status, and the second click brings them back.
		m._checkbox1.getObject().performClick();
		assertEquals(View.GONE, m._button1.getObject().getVisibility());
		assertEquals(View.GONE, m._status.getObject().getVisibility());
		assertEquals("Uncheck to use pin (Optional)", m._label2.getText());
		m._checkbox1.getObject().performClick();
		assertEquals(View.VISIBLE, m._button1.getObject().getVisibility());
		assertEquals(View.VISIBLE, m._status.getObject().getVisibility());
		assertEquals("Check to not use pin (Optional)", m._label2.getText());
	}

	@Test
	public void adTimersCountDownAndMainFinishesAfterAuto() {
		allowPermissions();
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		main activity = controller.get();
		// One second into the first countdown the status reads 5 seconds. Five more seconds end
		// the wait and offer Enter.
		idle(1000);
		assertEquals("Waiting for Ad : 5 Seconds", main.mostCurrent._status.getText());
		idle(5000);
		assertEquals("Press ENTER to launch GPT", main.mostCurrent._status.getText());
		main.mostCurrent._buttonenter.getObject().performClick();
		// After Enter, pausing and resuming restarts the countdown at 6 seconds. It then drops by
		// one each second: 6 at once, 5 after 1 s, 1 after 5 s, and main finishes at 6 s.
		controller.pause().resume();
		idle(0);
		assertEquals("Waiting for Ad : 6 Seconds", main.mostCurrent._status.getText());
		idle(1000);
		assertEquals("Waiting for Ad : 5 Seconds", main.mostCurrent._status.getText());
		// Once AdTimer2 has started, Back and Quit only tell the wait.
		key(activity, KeyEvent.KEYCODE_BACK);
		assertEquals("Waiting for ad 5 Seconds", ShadowToast.getTextOfLatestToast());
		main.mostCurrent._buttonquit.getObject().performClick();
		// Back gave one toast and Quit another, and neither finished the activity.
		assertEquals(2, ShadowToast.shownToastCount());
		idle(4000);
		assertEquals("Waiting for Ad : 1 Seconds", main.mostCurrent._status.getText());
		assertFalse(activity.isFinishing());
		idle(1000);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Before any ad countdown has started after Enter, Back finishes main with a toast instead of
	 * only telling the wait.
	 */
	@Test
	public void backExitsBeforeTheAdAndMenuAndSetbuttonOpenTools() {
		main activity = startMain();
		key(activity, KeyEvent.KEYCODE_MENU);
		assertEquals(tools.class.getName(), startedClass());
		main.mostCurrent._setbutton.getObject().performClick();
		assertEquals(tools.class.getName(), startedClass());
		key(activity, KeyEvent.KEYCODE_BACK);
		assertEquals("Exiting Gold Prospecting Tools", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	/**
	 * The first click copies GPT.pdf to external storage and to starter._pdfdir and shares it
	 * through the app's content provider with read permission only. Once unresolvable starts fail,
	 * the same click finds no viewer, and main shows an alert instead of throwing.
	 */
	@Test
	public void infoSharesThePdfOrSaysNoAppShowsIt() {
		startMain();
		main.mostCurrent._infobutton.getObject().performClick();
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("content://gmh.gpt.dev.provider/pdf/GPT.pdf", view.getDataString());
		assertEquals("application/pdf", view.getType());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "GPT.pdf").exists());
		assertTrue(new File(starter._pdfdir, "GPT.pdf").exists());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.mostCurrent._infobutton.getObject().performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.startsWith("No App to display PDF files is installed on your device...."));
	}

	@Test
	public void attributionOpensTheStorePage() {
		startMain();
		main.mostCurrent._buttonattribution.getObject().performClick();
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=gmh.gpt.pro", store.getDataString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void modulesStartByTheirNamesAndLoadTheirLayouts() throws Exception {
		startMain();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// DisplayTable gets no StartActivity call here, because main starts it when its status
		// label is clicked.
		for (String name : "DisplayTable Auto Tools Export1 CameraEx Lines Resume WCamera SettingsPage".split(" ")) {
			if (name.equals("DisplayTable"))
				main.mostCurrent._status.getObject().performClick();
			else
				Common.StartActivity(main.processBA, name);
			Intent intent = nextStarted();
			// Builds the module from the very intent that was started, so it receives whatever
			// main passed.
			Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
			idle(10);
			// Each module's static mostCurrent must point at the instance just created.
			assertSame(a, a.getClass().getField("mostCurrent").get(null));
			ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
			// The four names in the string load a layout with one top-level view, and the others
			// leave the content root empty. The module name serves as the failure message.
			assertEquals(name, "Auto Tools Export1 CameraEx".contains(name) ? 1 : 0, root.getChildCount());
		}
		// LS_cameraex sizes panel1 to the whole screen.
		View panel1 = ((ViewGroup) cameraex.mostCurrent.findViewById(android.R.id.content)).findViewById(R.id.panel1);
		// Comparing against the layout's own size rather than fixed numbers keeps the check valid
		// for whatever screen the test runs on.
		assertEquals(cameraex.mostCurrent.layout.getWidth(), panel1.getWidth());
		assertEquals(cameraex.mostCurrent.layout.getHeight(), panel1.getHeight());
	}
}
