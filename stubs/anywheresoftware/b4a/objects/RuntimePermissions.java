package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * Runtime replacement: a granted permission raises activity_permissionresult(permission, true)
 * from the main queue; else the activity in front asks the user, and its onRequestPermissionsResult
 * raises the event.
 */
public class RuntimePermissions {
	public void CheckAndRequest(BA ba, String permission) {
		Activity activity = ba.activityInFront();
		boolean granted = BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		if (granted || activity == null)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, granted});
		else
			activity.requestPermissions(new String[] {permission}, 1);
	}
}
