/*
 * Only Now, Date, Time and two format setters, far fewer than B4A's DateTime keyword has.
 */
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Runtime replacement: the DateTime keyword. The formats are process-wide. */
public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public long getNow() {
		return System.currentTimeMillis();
	}

	public String Date(long ticks) {
		return dateFormat.format(new Date(ticks));
	}

	public String Time(long ticks) {
		return timeFormat.format(new Date(ticks));
	}

	public void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public void setTimeFormat(String pattern) {
		timeFormat = new SimpleDateFormat(pattern);
	}
}
