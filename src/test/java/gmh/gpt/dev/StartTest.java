/*
 * Checks main's first run. With both permissions granted, the splash waits, then offers Enter, and
 * GPT.db holds Settings row 1 with Version 3. With storage refused, the user is told, yet the
 * splash and the database still start.
 */
package gmh.gpt.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start, as the launcher runs it. */
public class StartTest extends Support {
	@Test
	public void splashWaitsForTheAdThenOffersEnterAndCreatesTheDatabase() {
		main activity = startMain();
		assertEquals("Waiting for ad", main.mostCurrent._status.getText());
		assertEquals(View.GONE, main.mostCurrent._buttonenter.getObject().getVisibility());
		// Seven seconds is longer than the whole ad countdown, so Enter must be offered by then.
		idle(7000);
		assertEquals("Press ENTER to launch GPT", main.mostCurrent._status.getText());
		assertEquals(View.VISIBLE, main.mostCurrent._buttonenter.getObject().getVisibility());
		assertTrue(dbFile().exists());
		assertEquals("3", rows("SELECT Version FROM Settings WHERE Id = 1").get(0)[0]);
	}

	@Test
	public void storageRefusedIsToldAndTheSplashStillStarts() {
		// Only fine location is granted, so the storage request stays unanswered until the test
		// answers it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		main activity = Robolectric.buildActivity(main.class).setup().get();
		idle(0);
		// The test answers main's request code 1 itself, with -1, which is
		// PackageManager.PERMISSION_DENIED.
		activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
		idle(0);
		assertEquals("No permission to access external storage", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Waiting for ad", main.mostCurrent._status.getText());
		assertTrue(dbFile().exists());
	}
}
