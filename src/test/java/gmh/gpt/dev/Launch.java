/*
 * Launches main under Robolectric with storage and fine location already granted, then advances
 * the main looper a second at a time and prints every visible, non-empty text on screen at each
 * step. Afterwards it prints whether main's Enter button is visible and whether GPT.db exists in
 * the app's files directory.
 */
package gmh.gpt.dev;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host: the user allows the permissions, Android creates main, and the
 * screen's visible texts are printed each second for 7 seconds. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION);
		Activity activity = Robolectric.buildActivity(main.class).setup().get();
		for (int second = 0; second <= 7; second++) {
			// The first pass idles for zero time, so start-up's queued messages run and the screen
			// is printed at 0 s. The seven later passes each advance the clock by one second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(second == 0 ? 0 : 1));
			System.out.println(second + " s: " + String.join(" | ", visibleTexts(activity.getWindow().getDecorView())));
		}
		System.out.println("Enter shown: " + (main.mostCurrent._buttonenter.getObject().getVisibility() == View.VISIBLE));
		System.out.println("GPT.db created: " + new File(activity.getFilesDir(), "GPT.db").exists());
	}

	/**
	 * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, because
	 * the method returns before it visits any child.
	 */
	static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		// Buttons extend TextView, so their labels are collected too. Empty texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
