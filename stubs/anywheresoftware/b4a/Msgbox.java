package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

/**
 * Runtime replacement: modal dialogs. show() returns only once the user pressed a button (or the
 * dialog was dismissed), and keeps the main queue running meanwhile.
 */
public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog current;

	/** Closes a modal dialog that is showing, as when its activity pauses. */
	public static void dismiss(boolean closeMenu) {
		if (current != null) {
			isDismissing = true;
			current.dismiss();
		}
	}

	/**
	 * Shows the builder's dialog with the given buttons ("" for none) and waits for the answer:
	 * DialogInterface.BUTTON_POSITIVE, BUTTON_NEUTRAL (cancel) or BUTTON_NEGATIVE.
	 */
	public static int show(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		final boolean[] done = {false};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		};
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				done[0] = true;
			}
		});
		AlertDialog previous = current;
		current = builder.create();
		current.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!done[0]) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			current = previous;
		}
		return result[0];
	}
}
