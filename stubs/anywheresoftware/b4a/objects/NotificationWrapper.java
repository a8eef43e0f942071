package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/** Runtime replacement: a status-bar notification whose tap opens an activity module. */
public class NotificationWrapper {
	private boolean ongoing, sound, vibrate;
	private int icon;
	private CharSequence title, body;
	private PendingIntent tap;

	/**
	 * Sound and vibration start off in this stub, unlike B4A's Notification, whose Initialize
	 * turns on sound, light and vibration.
	 */
	public void Initialize() {
		ongoing = sound = vibrate = false;
		icon = 0;
		title = body = null;
		tap = null;
	}

	public void setOnGoingEvent(boolean value) {
		ongoing = value;
	}

	/** The drawable of that name. */
	public void setIcon(String name) {
		icon = BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName());
	}

	public void setSound(boolean value) {
		sound = value;
	}

	public void setVibrate(boolean value) {
		vibrate = value;
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		this.title = title;
		this.body = body;
		Intent intent = new Intent(BA.applicationContext, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		tap = PendingIntent.getActivity(BA.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@SuppressWarnings("deprecation")
	public void Notify(int id) {
		Notification n = new Notification.Builder(BA.applicationContext, ServiceHelper.CHANNEL).setSmallIcon(icon)
				.setContentTitle(title).setContentText(body).setContentIntent(tap).setOngoing(ongoing)
				.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)).build();
		manager().notify(id, n);
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
