/*
 * Robolectric tests of GPS logging. They cover main asking for location permission and starting
 * gptservice, and the service turning simulated fixes into NewTab rows and notification texts.
 * startService sets main's PIN and settings and adds a NewTab row with Id 7 before building the
 * service, so stored rows are numbered from 8. fix delivers a location through the shadow
 * LocationManager, and logged reads the new rows back. The idle tests move gptservice._lastlogtime
 * back by hand instead of waiting.
 */
package gmh.gpt.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** GPS logging: main starts gptservice, which stores Start, Log and Idle points in NewTab. */
public class GpsServiceTest extends Support {
	/**
	 * Kept so that the quit test can destroy the service that startService built.
	 */
	static ServiceController<gptservice> service;

	static Object system(String name) {
		return RuntimeEnvironment.getApplication().getSystemService(name);
	}

	static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	static int listeners() {
		// Counts every registered update listener, the library ones included, as the assertions
		// below count them.
		return shadowOf((LocationManager) system(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size();
	}

	/** NewTab's last id is 7; the user's PIN is 1234, log rate setting 4 (5 m), idle setting 2 (30 s). */
	static main startService() {
		main activity = startMain();
		// Id 7 lies above the seed row's Id 0, and the service is expected to read it as the last
		// record id.
		exec("INSERT INTO NewTab (Id, Key) VALUES (7, 'old')");
		main._enteredpin = "1234";
		main._int1setting = 4;
		main._int2setting = 2;
		// startCommand(0, 1) passes no flags and start id 1.
		service = Robolectric.buildService(gptservice.class).create().startCommand(0, 1);
		return activity;
	}

	/** A GPS fix at the latitude (longitude 20), delivered by the platform. */
	static void fix(double latitude, float accuracy) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(20);
		l.setAccuracy(accuracy);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) system(Context.LOCATION_SERVICE)).simulateLocation(l);
		// idle(0) lets the listeners run on the fix that was just delivered.
		idle(0);
	}

	static Notification notification() {
		// Id 1 is the service's notification; after destroy there is none, so this returns null.
		return shadowOf((NotificationManager) system(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	static String notificationText() {
		return notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	/** The service's rows as "Id Key Text1 Text3 Text6". */
	static String logged() {
		// Id > 7 leaves out the seed row and startService's row, so only the service's own rows
		// are shown.
		return rows("SELECT Id, Key, Text1, Text3, Text6 FROM NewTab WHERE Id > 7").stream()
				.map(r -> String.join(" ", r)).collect(Collectors.joining(", "));
	}

	@Test
	public void mainAsksForLocationThenStartsTheService() {
		// Storage is granted up front, so the only request left pending is for fine location, and
		// no service starts until it is answered.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main activity = Robolectric.buildActivity(main.class).setup().get();
		idle(0);
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertNull(app().getNextStartedService());
		allowPermissions();
		// Request code 1 with result 0, PERMISSION_GRANTED, lets main start the service.
		activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
		idle(0);
		assertEquals(gptservice.class.getName(), app().getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void locationRefusedStartsNoService() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main activity = Robolectric.buildActivity(main.class).setup().get();
		idle(0);
		// -1 is PERMISSION_DENIED, so main starts no service.
		activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
		idle(0);
		assertNull(app().getNextStartedService());
	}

	@Test
	public void gpsOffAsksTheUserToEnableIt() {
		shadowOf((LocationManager) system(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		startMain();
		assertTrue(ShadowToast.showedToast("Please enable the GPS device."));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, app().getNextStartedActivity().getAction());
		assertNull(app().getNextStartedService());
	}

	@Test
	public void serviceStartsWithMainsSettingsAndNotifies() {
		startService();
		assertEquals("1234", gptservice._sessionkey);
		assertEquals(5, gptservice._lograte);
		assertEquals(30000, gptservice._idletimeout);
		assertEquals(7, gptservice._lastrecordid);
		// Deleting the seed row leaves Id 7 as the table's only row before a second service is
		// created.
		exec("DELETE FROM NewTab WHERE Id = 0");
		Robolectric.buildService(gptservice.class).create();
		assertEquals(7, gptservice._lastrecordid); // numbering goes on after a single stored record too
		assertEquals(4, listeners()); // main's GPS, the service's GPS and two library listeners
		assertEquals("Has Started", notificationText());
		assertEquals("Gold Prospecting Tools", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(R.drawable.icon, notification().getSmallIcon().getResId());
		assertTrue((notification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(resume.class.getName(), shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void fixesStoreStartThenLogWhenMovedFurtherThanTheRate() {
		startService();
		// A fix with accuracy 300 stores nothing and leaves the notification unchanged. The fix
		// with accuracy 20 is stored as the Start, with 0 in Text6.
		fix(10, 300);
		assertEquals("", logged());
		assertEquals("Has Started", notificationText());
		fix(10, 20);
		assertEquals("8 1234 10.0 Start 0", logged());
		assertEquals("Is logging location", notificationText());
		// Each 0.00001 degree of latitude is about 1.1 m, and distance is measured from the last
		// stored point. 4.4 m is under the 5 m rate and is skipped, 5.5 m is logged, and the next
		// 5.5 m is logged too, with Text6 expected to go from 6.0 to 12.0.
		fix(10.00004, 20); // 4.4 m
		fix(10.00005, 20); // 5.5 m
		fix(10.0001, 20); // 5.5 m further
		assertEquals("8 1234 10.0 Start 0, 9 1234 10.00005 Log 6.0, 10 1234 10.0001 Log 12.0", logged());
	}

	@Test
	public void oneIdleRecordPerStillPeriodAfterTheTimeout() {
		startService();
		fix(10, 20);
		// Moving _lastlogtime back by 31000 ms mimics 31 s of standing still, past the 30 s
		// timeout.
		gptservice._lastlogtime -= 31000;
		fix(10, 20); // no idle before the first move
		fix(10.0001, 20);
		// The timeout is passed in two steps. After 29 s the fix stores nothing; after 2 s more
		// the next fix stores the Idle as row 10; a further still fix adds no second Idle.
		gptservice._lastlogtime -= 29000;
		fix(10.0001, 20);
		gptservice._lastlogtime -= 2000;
		fix(10.0001, 20);
		fix(10.0001, 20);
		assertEquals("Log an Idle : 10", notificationText());
		// A move ends the still period, so the next timeout stores a new Idle, row 12.
		fix(10.0002, 20);
		gptservice._lastlogtime -= 31000;
		fix(10.0002, 20);
		assertEquals("8 1234 10.0 Start 0, 9 1234 10.0001 Log 12.0, 10 1234 10.0001 Idle 12.0, "
				+ "11 1234 10.0002 Log 23.0, 12 1234 10.0002 Idle 23.0", logged());
	}

	@Test
	public void locationLibraryEventsReachTheService() {
		startService();
		LocationManager lm = (LocationManager) system(Context.LOCATION_SERVICE);
		// Turning GPS off and on again is expected to reach the service as ProviderDisable and
		// ProviderEnabled toasts.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		idle(0);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		idle(0);
		fix(10, 20);
		assertEquals(4, ShadowToast.shownToastCount()); // from Location and LocationG each
		assertTrue(ShadowToast.showedToast("Location_ProviderDisable: gps") && ShadowToast.showedToast("Location_ProviderEnabled: gps"));
		List<String> logs = ShadowLog.getLogsForTag("B4A").stream().map(l -> l.msg).collect(Collectors.toList());
		// Both location libraries log the fix under the B4A tag.
		assertTrue(logs.contains("Long: 20 - Lat: 10") && logs.contains("Long2: 20 - Lat2: 10"));
	}

	@Test
	public void quitStopsServiceAndGpsAndTheServiceCleansUp() {
		main activity = startService();
		// Quit stops the service, finishes main and removes one listener, leaving 3.
		main.mostCurrent._buttonquit.getObject().performClick();
		idle(0);
		assertEquals("Exiting Gold Prospecting Tools", ShadowToast.getTextOfLatestToast());
		assertEquals(gptservice.class.getName(), app().getNextStoppedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(3, listeners());
		// Destroying the service removes its notification and one more listener. Afterwards its
		// database is expected to throw NullPointerException on use.
		service.destroy();
		assertNull(notification());
		assertEquals(2, listeners()); // the library's listeners have no stop
		assertThrows(NullPointerException.class, () -> gptservice._database.ExecNonQuery("SELECT 1"));
	}
}
