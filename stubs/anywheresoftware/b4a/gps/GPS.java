/*
 * Only LocationChanged is raised here, while B4A's GPS library also raises UserEnabled and
 * GpsStatus events.
 */
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

/** Runtime replacement: the GPS receiver, raising eventName_locationchanged(LocationWrapper). */
public class GPS {
	private String event;
	private LocationListener listener;

	public void Initialize(String eventName) {
		event = eventName.toLowerCase(BA.cul) + "_locationchanged";
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		Stop();
		listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				LocationWrapper w = new LocationWrapper();
				w.setObject(location);
				ba.raiseEvent(GPS.this, event, w);
			}
		};
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener);
	}

	public void Stop() {
		if (listener != null)
			manager().removeUpdates(listener);
		listener = null;
	}
}
