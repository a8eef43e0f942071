package gmh.gpt.dev;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: a fresh process for each test, the user's answers, and GPT.db's rows. */
@RunWith(RobolectricTestRunner.class)
public abstract class Support {
	private Thread watchdog;

	/** A modal dialog that nothing answers would wait for ever: after two minutes, the test fails instead. */
	@Before
	public void startWatchdog() {
		watchdog = new Thread(() -> {
			try {
				Thread.sleep(120000);
				BA.handler.post(() -> {
					throw new AssertionError("a modal dialog waited for an answer that never came");
				});
			} catch (InterruptedException stopped) {
				// the test ended in time
			}
		});
		watchdog.setDaemon(true);
		watchdog.start();
	}

	@After
	public void stopWatchdog() {
		watchdog.interrupt();
	}

	/** The app's static state lives as long as the process; each test starts a new one. */
	@Before
	public void newProcess() throws Exception {
		BA.applicationContext = null;
		for (Class<?> module : new Class<?>[] {main.class, diary.class, log.class, gptservice.class}) {
			for (String name : new String[] {"processBA", "mostCurrent", "previousOne", "isFirst", "processGlobalsRun", "afterFirstLayout"}) {
				for (Field f : module.getDeclaredFields()) {
					if (f.getName().equals(name)) {
						f.setAccessible(true);
						f.set(null, f.getType() == boolean.class ? name.equals("isFirst") : null);
					}
				}
			}
		}
	}

	static void allowPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/** main as Android creates it, with the permissions allowed and its start-up run. */
	static main startMain() {
		allowPermissions();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		idle(0);
		return activity;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Presses the button (DialogInterface.BUTTON_...) of the modal dialog that the next call shows. */
	static void answerNextDialog(int button) {
		BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
	}

	/** The latest activity start not yet taken. */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static File dbFile() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "GPT.db");
	}

	/** The rows of a query on GPT.db, each as String[] in column order. */
	static List<String[]> rows(String query, String... args) {
		List<String[]> rows = new ArrayList<>();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
				Cursor c = db.rawQuery(query, args)) {
			while (c.moveToNext()) {
				String[] row = new String[c.getColumnCount()];
				for (int i = 0; i < row.length; i++)
					row[i] = c.getString(i);
				rows.add(row);
			}
		}
		return rows;
	}

	static void exec(String statement, Object... args) {
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile().getPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY)) {
			db.execSQL(statement, args);
		}
	}
}
