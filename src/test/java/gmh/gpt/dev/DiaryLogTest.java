/*
 * Robolectric tests of two activities: diary, which lists one summary row per logged day, and log,
 * which shows one day and keeps the user's notes in LogTab. days seeds NewTab with rows for PINs
 * 1234 and 9999. diary and log build the activities and wait for their posted work, and listed
 * reads the diary's customlistview panels back as text. answer, enter and userMoves act for the
 * user at dialogs, edit fields and seek bars.
 */
package gmh.gpt.dev;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Diary list of logged days and the Log of one day, over NewTab rows of PIN 1234. */
public class DiaryLogTest extends Support {
	static void row(int id, String key, String type, String date, String time, int metres, String activity, String title) {
		// NewTab's column order is Id, Key, Text1, Text2, then Text3 type, Text4 date, Text5 time,
		// Text6 metres as text, Text7 activity, Text8 title, Text9 empty, and Int1 to Int5 as 0.
		exec("INSERT INTO NewTab VALUES (?,?,'','',?,?,?,?,?,?,'',0,0,0,0,0)", id, key, type, date, time, "" + metres, activity, title);
	}

	/** Day 1: two sessions and a find; day 2 runs past midnight; day 3's first row is followed by a Start. */
	static void days() {
		startMain();
		main._enteredpin = "1234";
		// Day 1 gives the worked summary. The session from 8:00 to 8:40, ending at the Gold row,
		// and the one from 9:00 to 9:30 add up to 1:10:0. 500 plus 734 metres make 1234, shown as
		// 1.2k, and 1.234 km over 70 minutes is shown as 1.05kph. The Gold row gives the gold
		// count 1.
		row(10, "1234", "Start", "2024:01:01", "8:00:00", 0, "Hiking", "Creek");
		row(11, "1234", "Log", "2024:01:01", "8:30:00", 500, "Hiking", "");
		row(12, "1234", "Gold", "2024:01:01", "8:40:00", 0, "Hiking", "");
		row(13, "1234", "Start", "2024:01:01", "9:00:00", 0, "Hiking", "Bend");
		row(14, "1234", "Log", "2024:01:01", "9:30:00", 734, "Hiking", "");
		// Day 2 expects 23:50 to 0:10 to count as 20 minutes; 850 m in a third of an hour gives
		// 2.55kph.
		row(20, "1234", "Start", "2024:01:02", "23:50:00", 0, "Running", "Night");
		row(21, "1234", "Log", "2024:01:02", "0:10:00", 850, "Running", "");
		// The untitled Start at 10:00 is followed by another Start. Only 10:30 to 11:00 is
		// expected to count, giving 0:30:0 and 2kph, with the title Reef.
		row(30, "1234", "Start", "2024:01:03", "10:00:00", 0, "Hiking", "");
		row(31, "1234", "Start", "2024:01:03", "10:30:00", 0, "Hiking", "Reef");
		row(32, "1234", "Log", "2024:01:03", "11:00:00", 1000, "Hiking", "");
		// This row belongs to PIN 9999, so day 4 must not appear in the list for 1234.
		row(40, "9999", "Log", "2024:01:04", "9:00:00", 5000, "Hiking", "Other PIN");
	}

	static diary diary() {
		Robolectric.buildActivity(diary.class).setup();
		// idle(100) gives the activity's posted layout and list-building work time to run before
		// mostCurrent is read.
		idle(100);
		return diary.mostCurrent;
	}

	static log log(String day) {
		// The day reaches log through main._textsetting, the same field diary sets before it
		// starts log.
		main._textsetting = day;
		Robolectric.buildActivity(log.class).setup();
		idle(100);
		return log.mostCurrent;
	}

	/** Each row of the list as its texts: date, title, Go, activity, gold, distance, time, speed, Show. */
	static List<String> listed(diary d) throws Exception {
		List<String> rows = new ArrayList<>();
		// Panel 0 is the header row. Each panel's children are read in order and joined with a
		// bar, which is why every expected string ends with one.
		for (int i = 0; i < d._listview._items.getSize(); i++) {
			ViewGroup p = d._listview._getpanel(i).getObject();
			StringBuilder b = new StringBuilder();
			for (int v = 0; v < p.getChildCount(); v++)
				b.append(((TextView) p.getChildAt(v)).getText()).append('|');
			rows.add(b.toString());
		}
		return rows;
	}

	/** Types the text (null: none) into the input dialog that shows next, then presses the button. */
	static void answer(String text, int button) {
		// The click is posted, and posted again every 1 ms, until a dialog is showing. This lets a
		// test arrange the answer before the action that opens the dialog.
		BA.handler.post(new Runnable() {
			public void run() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog == null || !dialog.isShowing()) {
					BA.handler.postDelayed(this, 1);
					return;
				}
				if (text != null)
					((EditText) shadowOf(dialog).getView()).setText(text);
				dialog.getButton(button).performClick();
			}
		});
	}

	static String[] logTab(int id) {
		// Text1 to Text3 hold the conditions, results and note texts, and Int1 to Int3 the
		// conditions, results and seekbar1 values, as the save test shows.
		return rows("SELECT Text1, Text2, Text3, Int1, Int2, Int3 FROM LogTab WHERE Id = ?", "" + id).get(0);
	}

	static void enter(EditText edit, String text) {
		edit.setText(text);
		// IME_ACTION_DONE calls the field's editor action as pressing Done would, and that is when
		// the tests expect the text to be saved.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	static void userMoves(SeekBar bar, int value) {
		bar.setProgress(value);
		// setProgress reports a change with fromUser false, so the listener is called again with
		// true to act as the user's drag.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, value, true);
	}

	static View label(log l, String name) {
		// Finds a view by its layout id name, for labels that the log class has no field for.
		return l.findViewById(l.getResources().getIdentifier(name, "id", l.getPackageName()));
	}

	@Test
	public void diaryListsEachDayOfThePinNewestFirstWithItsSummary() throws Exception {
		days();
		// The header comes first, then the days newest first; PIN 9999's day 4 is absent.
		assertEquals(Arrays.asList("All Dates|Title|Go|Activity|Gold|Dist|Time|Speed|Show|",
				"2024:01:03|Reef|Go|Hiking|0|1000m |0:30:0|2kph|Show|",
				"2024:01:02|Night|Go|Running|0|850m |0:20:0|2.55kph|Show|",
				"2024:01:01|Creek, Bend|Go|Hiking|1|1.2k|1:10:0|1.05kph|Show|"), listed(diary()));
	}

	@Test
	public void diaryWithoutRecordsShowsNothingToShow() throws Exception {
		startMain();
		main._enteredpin = "1234";
		// Only the header remains, and a toast says there is nothing to show.
		assertEquals(1, listed(diary()).size());
		assertEquals("Nothing to Show ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void choosingAnActivityShowsOnlyItsDaysOverTheFullList() throws Exception {
		days();
		diary d = diary();
		// After selection 1 the test expects only days 3 and 1, the Hiking days, after the header.
		d._activitytype.getObject().setSelection(1);
		idle(0);
		List<String> rows = listed(d);
		assertEquals(3, rows.size());
		assertEquals("2024:01:03", rows.get(1).split("\\|")[0]);
		assertEquals("2024:01:01", rows.get(2).split("\\|")[0]);
		// The filtered list is added as the screen's last child with a background alpha of 255, so
		// it fully covers the list built before it.
		ViewGroup screen = (ViewGroup) d._listview._getlistpanel().getObject().getParent();
		View list = screen.getChildAt(screen.getChildCount() - 1);
		assertSame(d._listview._getlistpanel().getObject(), list);
		assertEquals(255, Color.alpha(((ColorDrawable) list.getBackground()).getColor()));
	}

	@Test
	public void tappingADayUpdatesItsReferenceCancelsOrOpensItsLog() throws Exception {
		days();
		diary d = diary();
		// Panel 3 is day 1, because panel 0 is the header. The neutral button writes the typed
		// text into Text8 of the day's first Start, Id 10, and the row's title changes to match.
		answer("Ref", BUTTON_NEUTRAL);
		d._listview._getpanel(3).getObject().performClick();
		assertEquals("Ref", rows("SELECT Text8 FROM NewTab WHERE Id = 10").get(0)[0]);
		assertEquals("2024:01:01|Ref, Bend", listed(d).get(3).substring(0, 20));
		// The negative button discards the typed text: Text8 keeps Ref and no activity starts.
		answer("Other", BUTTON_NEGATIVE);
		d._listview._getpanel(3).getObject().performClick();
		assertEquals("Ref", rows("SELECT Text8 FROM NewTab WHERE Id = 10").get(0)[0]);
		assertNull(nextStarted());
		// The positive button on panel 2, day 2, opens log for 2024:01:02, and the list keeps its
		// four rows.
		answer(null, BUTTON_POSITIVE);
		d._listview._getpanel(2).getObject().performClick();
		assertEquals(log.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("2024:01:02", main._textsetting);
		assertEquals(4, listed(d).size());
	}

	@Test
	public void showAndGoOpenLinesForTheRowAndButton1ForNone() throws Exception {
		days();
		diary d = diary();
		// Following the header order, child 2 is Go and child 8 is Show. Both open lines with that
		// row's date, while button1 opens it with None.
		d._listview._getpanel(1).GetView(2).getObject().performClick();
		assertEquals(lines.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("2024:01:03", main._textsetting);
		d._listview._getpanel(2).GetView(8).getObject().performClick();
		assertEquals(lines.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("2024:01:02", main._textsetting);
		d._button1.getObject().performClick();
		assertEquals(lines.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("None", main._textsetting);
	}

	@Test
	public void logShowsTheDayAndCreatesItsLogRow() {
		days();
		log l = log("2024:01:01");
		assertEquals(Arrays.asList("2024:01:01", "Hiking", "Creek, Bend", "1.2k", "1:10:0", "1.05kph"),
				Arrays.asList(l._label3.getText(), l._label4.getText(), l._label5.getText(), l._label9.getText(),
						l._label10.getText(), l._label11.getText()));
		// Opening a day that has no LogTab row creates one, keyed by the Id of the day's first
		// Start. The new row has empty texts and 5 for each seek bar.
		assertArrayEquals(new String[] {"", "", "", "5", "5", "5"}, logTab(10));
		assertEquals("555", "" + l._seekbarconditions.getValue() + l._seekbarresults.getValue() + l._seekbar1.getValue());
		// Day 5 has only a Start, yet it still gets a LogTab row under Id 50, and its activity and
		// title are shown.
		row(50, "1234", "Start", "2024:01:05", "7:00:00", 0, "Panning", "Solo");
		l = log("2024:01:05");
		assertEquals("Panning Solo", l._label4.getText() + " " + l._label5.getText());
		assertArrayEquals(new String[] {"", "", "", "5", "5", "5"}, logTab(50));
	}

	@Test
	public void enterAndUserMovesSaveTheLogAndItOpensWithThem() {
		days();
		log l = log("2024:01:02");
		enter(l._conditions.getObject(), "dry");
		enter(l._results.getObject(), "two");
		enter(l._edittext1.getObject(), "note");
		// setValue changes the bar without a user move, and the check that follows shows it was
		// not saved; the three typed texts were saved on Done.
		l._seekbar1.setValue(9);
		assertArrayEquals(new String[] {"dry", "two", "note", "5", "5", "5"}, logTab(20));
		userMoves(l._seekbarconditions.getObject(), 2);
		userMoves(l._seekbarresults.getObject(), 3);
		userMoves(l._seekbar1.getObject(), 8);
		assertArrayEquals(new String[] {"dry", "two", "note", "2", "3", "8"}, logTab(20));
		// Reopening the same day loads the saved texts and seek bar values back.
		l = log("2024:01:02");
		assertEquals("dry two note 238", l._conditions.getText() + " " + l._results.getText() + " "
				+ l._edittext1.getText() + " " + l._seekbarconditions.getValue() + l._seekbarresults.getValue() + l._seekbar1.getValue());
	}

	@Test
	public void logAsksForABlankTitleAndChangesActivityOrTitleOnTap() {
		days();
		// Day 3's first Start, Id 30, has a blank title, so opening its log asks for one straight
		// away. The answer is arranged before the build.
		answer("Cove", BUTTON_NEUTRAL);
		log l = log("2024:01:03");
		assertEquals("Cove", l._label5.getText());
		assertEquals("Cove", rows("SELECT Text8 FROM NewTab WHERE Id = 30").get(0)[0]);
		// label6 edits the activity in Text7 and label7 edits the title in Text8. The last, empty
		// answer leaves Deep in place.
		answer("Gems", BUTTON_NEUTRAL);
		label(l, "label6").performClick();
		answer("Deep", BUTTON_NEUTRAL);
		label(l, "label7").performClick();
		answer("", BUTTON_NEUTRAL);
		label(l, "label7").performClick();
		assertArrayEquals(new String[] {"Gems", "Deep"}, rows("SELECT Text7, Text8 FROM NewTab WHERE Id = 30").get(0));
		assertEquals("Gems Deep", l._label4.getText() + " " + l._label5.getText());
	}
}
