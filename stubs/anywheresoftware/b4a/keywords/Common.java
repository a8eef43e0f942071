package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;

/** Runtime replacement: the language's keywords. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final KeyCodes KeyCodes = null;
	public static final DialogResponse DialogResponse = null;

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Starts a module by name ("Auto" is gmh.gpt.dev.auto), a module class or an Intent. */
	public static void StartActivity(BA ba, Object target) {
		Context context = ba.activityInFront();
		if (context == null)
			context = BA.applicationContext;
		Intent intent;
		if (target instanceof Intent)
			intent = (Intent) target;
		else if (target instanceof Class)
			intent = new Intent(context, (Class<?>) target);
		else
			intent = new Intent().setComponent(new ComponentName(BA.applicationContext,
					BA.applicationContext.getPackageName() + "." + String.valueOf(target).toLowerCase(BA.cul)));
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void StopService(BA ba, Object service) {
		BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
	}

	/** Calls the sub on the service module, after starting the service when it is not running (a missing sub: nothing). */
	public static void CallSubDelayed(BA ba, Object module, final String sub) {
		Class<?> cls = (Class<?>) module;
		final BA target = moduleBA(cls);
		if (target == null || target.service == null) {
			ServiceHelper.StarterHelper.callAfterStart(cls.getName(), sub);
			BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
		} else
			BA.handler.post(() -> target.raiseEvent2(null, true, sub, false));
	}

	private static BA moduleBA(Class<?> cls) {
		try {
			return (BA) cls.getField("processBA").get(null);
		} catch (Exception e) {
			return null;
		}
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		ba.waitFor(event, sub);
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static Object LastException(BA ba) {
		return ba.getLastException();
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		anywheresoftware.b4a.Msgbox.show(builder(message, title, ba), "OK", "", "");
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		AlertDialog.Builder b = builder(message, title, ba);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.activityInFront().getResources(), icon));
		return anywheresoftware.b4a.Msgbox.show(b, positive, cancel, negative);
	}

	/**
	 * The OK button raises no Msgbox_Result event in this stub, unlike B4A's MsgboxAsync, which
	 * raises it when the dialog is closed.
	 */
	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		builder(message, title, ba).setPositiveButton("OK", null).show();
	}

	private static AlertDialog.Builder builder(CharSequence message, CharSequence title, BA ba) {
		return new AlertDialog.Builder(ba.activityInFront()).setMessage(message).setTitle(title).setCancelable(true);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static double Ceil(double d) {
		return Math.ceil(d);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return list;
	}
}
