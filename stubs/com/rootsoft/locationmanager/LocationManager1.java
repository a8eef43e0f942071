/*
 * Registers a GPS listener that forwards each location update and provider change as events
 * through the given BA, under the lowercased event name.
 */
package com.rootsoft.locationmanager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * Runtime replacement for a location library: Initialize listens to the GPS provider and raises
 * eventName_locationchanged(longitude, latitude, altitude, accuracy, bearing, provider, speed,
 * time), _providerenabled(provider), _providerdisabled(provider) and _statuschanged(provider, status).
 */
public class LocationManager1 {
	public void Initialize(final BA ba, String eventName) {
		final String e = eventName.toLowerCase(BA.cul);
		LocationListener listener = new LocationListener() {
			public void onLocationChanged(Location l) {
				ba.raiseEvent(null, e + "_locationchanged", l.getLongitude(), l.getLatitude(), l.getAltitude(), l.getAccuracy(),
						l.getBearing(), l.getProvider(), l.getSpeed(), l.getTime());
			}

			public void onProviderEnabled(String provider) {
				ba.raiseEvent(null, e + "_providerenabled", provider);
			}

			public void onProviderDisabled(String provider) {
				ba.raiseEvent(null, e + "_providerdisabled", provider);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
				ba.raiseEvent(null, e + "_statuschanged", provider, status);
			}
		};
		((LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE))
				.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
	}
}
