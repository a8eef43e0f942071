package anywheresoftware.b4a.objects;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runtime replacement: service start-up. This program has no starter service to wait for, so
 * activities and services go on at once.
 */
public class ServiceHelper {
	public static final String CHANNEL = "default";
	/** The service's helper; with no starter service, the service needs nothing kept for it. */
	public ServiceHelper(Service service) {
	}

	/** Creates the notification channel that the services' notifications use. */
	public static void init() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE))
					.createNotificationChannel(new NotificationChannel(CHANNEL, "Service", NotificationManager.IMPORTANCE_DEFAULT));
	}

	public static class StarterHelper {
		private static Runnable waitForLayout;
		private static final HashMap<String, ArrayList<String>> afterStart = new HashMap<String, ArrayList<String>>();

		/** The sub is called on the service once its start has been handled. */
		public static void callAfterStart(String serviceClass, String sub) {
			if (!afterStart.containsKey(serviceClass))
				afterStart.put(serviceClass, new ArrayList<String>());
			afterStart.get(serviceClass).add(sub);
		}

		/** True: the activity goes on with its layout now. */
		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean notUsed) {
			return true;
		}

		/** True: service_create is raised now. */
		public static boolean startFromServiceCreate(BA ba, boolean notUsed) {
			return true;
		}

		/** Runs the start at once, then the subs that waited for it, and says so. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			ArrayList<String> subs = afterStart.remove(ba.className);
			for (int i = 0; subs != null && i < subs.size(); i++)
				ba.raiseEvent2(null, true, subs.get(i), false);
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayout = r;
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
			BA.handler.removeCallbacks(waitForLayout);
			waitForLayout = null;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> notUsed) {
			context.startService(intent);
		}

		/** The intent that started the service; a receiver's original intent where one was forwarded. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(inner != null ? inner : intent);
			return w;
		}
	}
}
