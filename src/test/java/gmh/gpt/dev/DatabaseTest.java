/*
 * Robolectric tests of three things: how main creates, upgrades and reads GPT.db, the tips counter
 * kept in SetTab.Int4, and the DBConvert activity. Every test calls startMain, and some first
 * build an older database with oldDatabase. The tests then press Enter through enter and check the
 * results with Support's exec, rows and nextStarted. rows returns each row as a String array, so
 * every expected value, numbers included, is written as text.
 */
package gmh.gpt.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** GPT.db as main creates, upgrades and reads it, the tips counter, and DBConvert. */
public class DatabaseTest extends Support {
	/**
	 * SetTab's seed row has every column 1 except the ninth, Int2, which is 10. The columns follow
	 * the order of oldDatabase's CREATE: Id, Version, Text1 to Text5, Int1 to Int5.
	 */
	static final String[] SETTAB_ROW = {"1", "1", "1", "1", "1", "1", "1", "1", "10", "1", "1", "1"};
	/**
	 * The seed row of FileTab and LogTab has sixteen columns of 1: Id, Key, Text1 to Text9 and
	 * Int1 to Int5, as dbconvert creates them.
	 */
	static final String[] FILE_ROW = {"1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1"};

	static String version() {
		return rows("SELECT Version FROM Settings WHERE Id = 1").get(0)[0];
	}

	/** Presses Enter as the user does, once the splash offers it, then OK on the message it shows, if any. */
	static void enter(int... answer) {
		// The 7000 ms wait lets the splash reach the point where Enter is offered. The dialog
		// answer is arranged before the click that brings up the message.
		idle(7000);
		if (answer.length > 0)
			answerNextDialog(answer[0]);
		main.mostCurrent._buttonenter.getObject().performClick();
	}

	/** A database as an older release left it: Settings at the given version, Main, and SetTab from version 2. */
	static void oldDatabase(String version) {
		exec("CREATE TABLE Settings (Id INTEGER PRIMARY KEY, Version TEXT)");
		exec("INSERT INTO Settings VALUES (1, ?)", version);
		exec("CREATE TABLE Main (Id INTEGER PRIMARY KEY, Key TEXT, Lat TEXT, Long TEXT, Type TEXT, Time TEXT, Other TEXT)");
		if (version.equals("2")) {
			exec("CREATE TABLE SetTab (Id INTEGER PRIMARY KEY, Version TEXT, Text1 TEXT, Text2 TEXT, Text3 TEXT, Text4 TEXT, Text5 TEXT, Int1 INTEGER, Int2 INTEGER, Int3 INTEGER, Int4 INTEGER, Int5 INTEGER)");
			// Int2 is 8 rather than the seed's 10, so versionTwoIsConvertedByDBConvert can see
			// that the old value survives the conversion.
			exec("INSERT INTO SetTab VALUES (1, '1', '1', '1', '1', '1', '1', 7, 8, 9, 3, 1)");
		}
	}

	@Test
	public void firstStartCreatesEveryTableWithItsSeedRow() {
		startMain();
		assertEquals("3", version());
		String[] main = rows("SELECT Id, Key, Type, Other FROM Main").get(0);
		assertArrayEquals(new String[] {"0", "2345", "Start", "Blank"}, main);
		assertArrayEquals(SETTAB_ROW, rows("SELECT * FROM SetTab").get(0));
		assertArrayEquals(FILE_ROW, rows("SELECT * FROM FileTab").get(0));
		assertArrayEquals(FILE_ROW, rows("SELECT * FROM LogTab").get(0));
		// NewTab's row differs from FILE_ROW only in Id 0 and Key 2345, matching dbconvert's seed.
		String[] newRow = FILE_ROW.clone();
		newRow[0] = "0";
		newRow[1] = "2345";
		assertArrayEquals(newRow, rows("SELECT * FROM NewTab").get(0));
	}

	@Test
	public void enterReadsTheSettingsAndStartsAuto() {
		startMain();
		// A distinct value in each column shows which column feeds which field: Int1 to Int3 feed
		// the three int settings, Int4 feeds _tipscount and Version feeds _text1setting.
		exec("UPDATE SetTab SET Int1 = 2, Int2 = 3, Int3 = 4, Int4 = 5, Version = 'v'");
		enter();
		assertEquals(2, main._int1setting);
		assertEquals(3, main._int2setting);
		assertEquals(4, main._int3setting);
		assertEquals(5, main._tipscount);
		assertEquals("v", main._text1setting);
		assertEquals("Auto", main._screenstate);
		assertEquals(auto.class.getName(), nextStarted().getComponent().getClassName());
		// Only Auto is started; a database already at version 3 brings no DBConvert.
		assertNull(nextStarted());
	}

	@Test
	public void enterCreatesAMissingDatabase() {
		startMain();
		// The file is deleted after main has created it, so the Enter press itself has to rebuild
		// the database at version 3.
		assertTrue(dbFile().delete());
		enter();
		assertEquals("3", version());
		assertEquals(auto.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void versionOneGetsSetTabThenAsksForTheConversion() {
		oldDatabase("1");
		startMain();
		enter(DialogInterface.BUTTON_POSITIVE);
		assertEquals("DB needs upgrade", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Version 1 is raised only to 2, with a fresh SetTab; reaching 3 is left to DBConvert,
		// which is started after Auto.
		assertEquals("2", version());
		assertArrayEquals(SETTAB_ROW, rows("SELECT * FROM SetTab").get(0));
		assertEquals(auto.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(dbconvert.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void versionTwoIsConvertedByDBConvert() {
		oldDatabase("2");
		startMain();
		enter(DialogInterface.BUTTON_POSITIVE);
		assertEquals("DB needs upgrade", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(8, main._int2setting);
		// The first started intent is Auto's. The second is DBConvert's, and the activity is then
		// built from that same intent.
		nextStarted();
		Intent convert = nextStarted();
		assertEquals(dbconvert.class.getName(), convert.getComponent().getClassName());
		dbconvert activity = Robolectric.buildActivity(dbconvert.class, convert).setup().get();
		// idle(0) lets simpleactivity's posted Runnable load the layout and run _convert.
		idle(0);
		// label1 shows that the DBConvert layout was loaded, and isFinishing shows that finish ran
		// after the conversion.
		assertNotNull(activity.findViewById(R.id.label1));
		assertTrue(activity.isFinishing());
		assertEquals("3", version());
		assertArrayEquals(FILE_ROW, rows("SELECT * FROM FileTab").get(0));
		assertArrayEquals(FILE_ROW, rows("SELECT * FROM LogTab").get(0));
		assertEquals("2345", rows("SELECT Key FROM NewTab WHERE Id = 0").get(0)[0]);
		// The conversion leaves existing SetTab data alone.
		assertEquals("8", rows("SELECT Int2 FROM SetTab").get(0)[0]);
	}

	@Test
	public void withoutASettingsRowNoUpgradeRuns() {
		startMain();
		// With no Settings row there is no version to read, so no upgrade message or DBConvert
		// follows. With SetTab also empty, the test expects the values 1 and 10.
		exec("DELETE FROM Settings");
		exec("DELETE FROM SetTab");
		enter();
		assertEquals(1, main._int1setting);
		assertEquals(10, main._int2setting);
		assertEquals(0, rows("SELECT * FROM Settings").size());
		assertEquals(auto.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(nextStarted());
	}

	@Test
	public void tipsShowAtTwoAndTheRatingPromptAtFive() throws Exception {
		startMain();
		enter();
		nextStarted();
		answerNextDialog(DialogInterface.BUTTON_POSITIVE);
		// After Enter the count read from Int4 is 1. This call raises it to 2, shows the tip that
		// begins with Have made, and writes 2 to SetTab.
		main._tipsnrate();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Have made"));
		assertEquals("2", rows("SELECT Int4 FROM SetTab").get(0)[0]);
		// These two calls bring the count to 4. The fifth call shows the rating prompt, and the
		// neutral answer resets the count to 0, both in memory and in Int4.
		main._tipsnrate();
		main._tipsnrate();
		answerNextDialog(DialogInterface.BUTTON_NEUTRAL);
		main._tipsnrate();
		assertEquals(0, main._tipscount);
		assertEquals("0", rows("SELECT Int4 FROM SetTab").get(0)[0]);
		// With the count set back to 4, the next call reaches the prompt again. The positive
		// answer opens the market details page, shows a thank-you toast, and stores 5 in Int4.
		main._tipscount = 4;
		answerNextDialog(DialogInterface.BUTTON_POSITIVE);
		main._tipsnrate();
		assertEquals("Like this App?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("market://details?id=gmh.gpt.pro", nextStarted().getDataString());
		assertEquals("Thanks for rating this app", ShadowToast.getTextOfLatestToast());
		assertEquals("5", rows("SELECT Int4 FROM SetTab").get(0)[0]);
	}
}
