package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Runtime replacement: a location fix. */
public class LocationWrapper extends AbsObjectWrapper<Location> {
	public void Initialize() {
		setObject(new Location(""));
	}

	public double getLatitude() {
		return getObject().getLatitude();
	}

	public void setLatitude(double value) {
		getObject().setLatitude(value);
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	public void setLongitude(double value) {
		getObject().setLongitude(value);
	}

	public float getAccuracy() {
		return getObject().getAccuracy();
	}

	public void setAccuracy(float value) {
		getObject().setAccuracy(value);
	}

	public double getAltitude() {
		return getObject().getAltitude();
	}

	/** Metres from this fix to the other Location. */
	public float DistanceTo(Object other) {
		// Only position and size are scaled in this stub, unlike B4A's AutoScaleAll, which scales
		// the text size of text views as well.
		return getObject().distanceTo((Location) other);
	}
}
