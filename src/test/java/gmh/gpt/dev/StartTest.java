package gmh.gpt.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** The app's start, as the launcher runs it. */
public class StartTest extends Support {
	@Test
	public void splashWaitsForTheAdThenOffersEnterAndCreatesTheDatabase() {
		main activity = startMain();
		assertEquals("Waiting for ad", main.mostCurrent._status.getText());
		assertEquals(View.GONE, main.mostCurrent._buttonenter.getObject().getVisibility());
		idle(7000);
		assertEquals("Press ENTER to launch GPT", main.mostCurrent._status.getText());
		assertEquals(View.VISIBLE, main.mostCurrent._buttonenter.getObject().getVisibility());
		assertTrue(dbFile().exists());
		assertEquals("3", rows("SELECT Version FROM Settings WHERE Id = 1").get(0)[0]);
	}
}
