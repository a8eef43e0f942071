/*
 * Runs a background Android service that records a GPS track into a local SQLite table. The nested
 * receiver forwards broadcasts to the service. onCreate builds one process-wide BA runtime, and
 * onStartCommand routes through it to the service_create and service_start handlers. Those
 * handlers load settings, open GPT.db, start GPS and post an ongoing notification. Each GPS fix
 * then reaches wGPS1_LocationChanged, which waits for an accurate first fix and then writes Start,
 * Log and Idle rows whose Ids continue from the stored table. Tracking state lives in static
 * fields shared by these handlers, and service_destroy closes the database and stops GPS.
 */
package gmh.gpt.dev;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import com.rootsoft.locationmanager.LocationManager1;

public class gptservice extends  android.app.Service{
	/**
	 * Wraps the received intent as the extra "b4a_internal_intent" and starts the service, so the
	 * broadcast is handled as a normal service start.
	 */
	public static class gptservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (gptservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, gptservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Points at the live service instance between onCreate and onDestroy and is null outside that
     * span, so handlers that read it depend on the service existing.
     */
    static gptservice mostCurrent;
	/**
	 * Static, so it survives service re-creation within one process; it is built only by the first
	 * onCreate.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return gptservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The runtime setup below runs once per process; later service instances only reattach to
        // processBA.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "gmh.gpt.dev", "gmh.gpt.dev.gptservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // The main class's initializeProcessGlobals is found and invoked by reflection,
                // and any failure stops creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's handler methods by name, which is what lets raiseEvent and
            // the htSubs lookup in handleStart find service_create, service_start and the location
            // handlers.
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "gmh.gpt.dev.gptservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper allows it, service_create is raised here. Otherwise the deferred
        // runnable in onStartCommand raises it just before the first start.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (gptservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
                processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback delegates with zero flags and id, so both entry points share
		// one path.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // Either starts right away or waits until the starter service is ready
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
    		public void run() {
                handleStart(intent);
            }
        }))
			;
        else {
            // The deferred path must raise service_create itself before handleStart, because
            // onCreate skipped it, and then removes its wait entry.
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
            	public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (gptservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not restart the service after killing it unless a
		// new start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (gptservice) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // service_start here takes an IntentWrapper, so this branch wraps the intent before
            // raising the event.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gptservice) Destroy **");
    	// The destroy event is raised while processBA.service and mostCurrent still point at this
    	// instance, and only then are both cleared.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
	    processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null makes the service start-only; clients cannot bind to it.
		return null;
	}public static RuntimePermissions _permissions = null;
public static SQL _database = null;
/**
 * Highest record Id used so far. Each inserted row increments it first, so after a table holding
 * Id 41 the next row gets 42.
 */
public static int _lastrecordid = (int) (0);
public static anywheresoftware.b4a.objects.collections.List _queryrows = null;
public static anywheresoftware.b4a.gps.LocationWrapper _lastloggedlocation = null;
public static long _lastlogtime = 0L;
public static long _elapsedtime = 0L;
public static anywheresoftware.b4a.gps.LocationWrapper _currentlocation = null;
public static anywheresoftware.b4a.gps.GPS _gps = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
/**
 * Either "No" before the first accurate fix or "Yes" once a Start row has been written; this
 * selects the branch in wGPS1_LocationChanged.
 */
public static String _loggingstate = "";
public static String _sessionkey = "";
public static double _distance1 = 0;
public static double _totaldistance = 0;
/**
 * Distance threshold compared with DistanceTo, which returns meters, so a fix must be farther than
 * this from the last logged point to be stored.
 */
public static int _lograte = (int) (0);
/**
 * Idle timeout in milliseconds, compared with elapsed time since the last Log or Start row.
 */
public static int _idletimeout = 0;
public static double _altitude = 0;
/**
 * 1 blocks Idle rows and 0 allows one. It is set to 1 at service start and after each Idle row,
 * and cleared only by a movement row, so each stationary period yields at most one Idle row.
 */
public static int _idleflag = (int) (0);
public static String[] _lastrow = null;
public static String _activitytype = "";
public static long _idleinterval = 0L;
public static float _logratefloat = 0f;
public static LocationManager1 _locationmanager = null;
public static LocationManager1 _locationmanagerg = null;
public Common __c = null;
public main _main = null;
public dbutils _dbutils = null;
public auto _auto = null;
public diary _diary = null;
public lines _lines = null;
public log _log = null;
public tools _tools = null;
public export1 _export1 = null;
public resume _resume = null;
public wcamera _wcamera = null;
public starter _starter = null;
public settingspage _settingspage = null;
public cameraex _cameraex = null;
public dbconvert _dbconvert = null;

/**
 * Only logs the reported coordinates and fills a local wrapper; no shared tracking state is
 * changed.
 */
public static String _location_locationchanged(double Longitude,double Latitude,double Altitude,float Accuracy,float Bearing,String Provider,float Speed,long Time) throws Exception{
anywheresoftware.b4a.gps.LocationWrapper NewLocation = new anywheresoftware.b4a.gps.LocationWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("44128771","Location_LocationChanged ",0);
anywheresoftware.b4a.keywords.Common.LogImpl("44128772","Long: "+BA.NumberToString(Longitude)+" - Lat: "+BA.NumberToString(Latitude),0);
anywheresoftware.b4a.keywords.Common.LogImpl("44128773","",0);
NewLocation.Initialize();
NewLocation.setAccuracy(Accuracy);
NewLocation.setLatitude(Latitude);
NewLocation.setLongitude(Longitude);
return "";
}
public static String  _location_providerdisabled(String provider) throws Exception{
// Common.True selects the long toast duration.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Location_ProviderDisable: "+provider),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _location_providerenabled(String provider) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Location_ProviderEnabled: "+provider),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Status changes from this manager are received but ignored.
 */
public static String  _location_statuschanged(String provider,int status) throws Exception{
return "";
}
/**
 * Handles the second manager, registered with the "LocationG" prefix; like the first, it logs only
 * and leaves shared state alone.
 */
public static String _locationg_locationchanged(double Longitude,double Latitude,double Altitude,float Accuracy,float Bearing,String Provider,float Speed,long Time) throws Exception{
anywheresoftware.b4a.gps.LocationWrapper NewLocation = new anywheresoftware.b4a.gps.LocationWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("44390915","LocationG_LocationChanged",0);
anywheresoftware.b4a.keywords.Common.LogImpl("44390916","Long2: "+BA.NumberToString(Longitude)+" - Lat2: "+BA.NumberToString(Latitude),0);
anywheresoftware.b4a.keywords.Common.LogImpl("44390917","",0);
NewLocation.Initialize();
NewLocation.setAccuracy(Accuracy);
NewLocation.setLatitude(Latitude);
NewLocation.setLongitude(Longitude);
return "";
}
public static String  _locationg_providerdisabled(String provider) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Location_ProviderDisable: "+provider),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _locationg_providerenabled(String Provider) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Location_ProviderEnabled: "+Provider),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Status changes from the second manager are also ignored.
 */
public static String  _locationg_statuschanged(String provider,int status) throws Exception{
return "";
}
/**
 * Resets every process-wide field to a fresh object or zero value; the handlers below assume these
 * objects already exist when they Initialize or use them.
 */
public static String  _process_globals() throws Exception{
_permissions = new RuntimePermissions();
_database = new SQL();
_lastrecordid = 0;
_queryrows = new anywheresoftware.b4a.objects.collections.List();
_lastloggedlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_lastlogtime = 0L;
_elapsedtime = 0L;
_currentlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_gps = new anywheresoftware.b4a.gps.GPS();
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_loggingstate = "";
_sessionkey = "";
_distance1 = 0;
_totaldistance = 0;
_lograte = (int) (0);
_idletimeout = (int) (0);
_altitude = 0;
_idleflag = (int) (0);
_lastrow = new String[(int) (0)];
java.util.Arrays.fill(_lastrow,"");
_activitytype = "";
_idleinterval = 0L;
_logratefloat = 0f;
_locationmanager = new LocationManager1();
_locationmanagerg = new LocationManager1();
return "";
}
public static String  _service_create() throws Exception{
_loggingstate = "No";
_sessionkey = mostCurrent._main._enteredpin;
_totaldistance = 0;
// A setting of 5 gives a threshold of 6 meters; the +1 keeps it above zero even when the setting
// is 0.
_lograte = (int) (mostCurrent._main._int1setting+1);
// Settings step in 10-second units: a setting of 2 gives (2+1)*10000 = 30000 ms.
_idletimeout = (int) ((mostCurrent._main._int2setting+1)*10000);
_lastlogtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_idleflag = (int) (0);
_activitytype = mostCurrent._main._applabel;
// Opens GPT.db in internal storage, creating it if absent; the database stays open until
// service_destroy.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GPT.db",anywheresoftware.b4a.keywords.Common.True);
_queryrows = mostCurrent._dbutils._executememorytable(processBA,_database,"SELECT Id FROM newtab",(String[])(anywheresoftware.b4a.keywords.Common.Null),0);
// Continue numbering after the last stored record
if (_queryrows.getSize()>0) { 
// Takes the Id of the last row the query returns, parsed as a double and truncated. An empty table
// falls to the else branch, so the first new row gets Id 1.
_lastrow = (String[])(_queryrows.Get(_queryrows.getSize()-1));
_lastrecordid = (int) (Double.parseDouble(_lastrow[(int) (0)]));
 }else {
_lastrecordid = (int) (0);
 };
// Both locations start at 0,0 so DistanceTo has valid input before the first fix is logged.
_currentlocation.Initialize();
_currentlocation.setLatitude(0);
_currentlocation.setLongitude(0);
_lastloggedlocation.Initialize();
_lastloggedlocation.setLatitude(0);
_lastloggedlocation.setLongitude(0);
return "";
}
public static String  _service_destroy() throws Exception{
// Notification id 1 is shared by every Notify call, so cancelling it removes whichever message was
// posted last.
_notification.Cancel((int) (1));
_database.Close();
_gps.Stop();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper startingIntent) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("43932161","-------------------------------------------------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("43932162","Starting GPTService",0);
anywheresoftware.b4a.keywords.Common.LogImpl("43932163","wRate = "+BA.NumberToString(_lograte),0);
anywheresoftware.b4a.keywords.Common.LogImpl("43932164","wIdle = "+BA.NumberToString(_idletimeout),0);
// These copies of the settings are kept as a long and a float but are not read by the code below.
_idleinterval = _idletimeout;
_logratefloat = _lograte;
_gps.Initialize("wGPS1");
// Zero minimum time and distance request every update; all filtering by distance and time happens
// in wGPS1_LocationChanged.
_gps.Start(processBA,0L,0.0F);
_idleflag = (int) (1);
// The event prefixes "Location" and "LocationG" route callbacks to the _location_ and _locationg_
// handlers above, just as "wGPS1" routes to the fix handler below.
_locationmanager.Initialize(processBA,"Location");
_locationmanagerg.Initialize(processBA,"LocationG");
_notification.Initialize();
// An ongoing notification cannot be swiped away while the service runs; pressing it opens the
// resume module.
_notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification.setIcon("icon");
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Gold Prospecting Tools"),BA.ObjectToCharSequence("Has Started"),mostCurrent._resume.getObject());
_notification.Notify((int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("43932183","GPT Service started",0);
return "";
}
public static String  _wgps1_locationchanged(anywheresoftware.b4a.gps.LocationWrapper location1) throws Exception{
anywheresoftware.b4a.objects.collections.List rArgs = null;
anywheresoftware.b4a.objects.collections.Map rMap = null;
anywheresoftware.b4a.keywords.Common.LogImpl("44063233","AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",0);
anywheresoftware.b4a.keywords.Common.LogImpl("44063234",BA.NumberToString(location1.getAccuracy())+" Rate ="+BA.NumberToString(_lograte)+":Dist="+BA.NumberToString(_distance1),0);
// The incoming wrapper is stored by reference; a later assignment to _lastloggedlocation shares
// this same object.
_currentlocation = location1;
anywheresoftware.b4a.keywords.Common.LogImpl("44063236",BA.NumberToString(_lastloggedlocation.getLatitude())+" "+BA.NumberToString(_lastloggedlocation.getLongitude()),0);
rArgs = new anywheresoftware.b4a.objects.collections.List();
rMap = new anywheresoftware.b4a.objects.collections.Map();
// Set before the DateTime.Date and DateTime.Time calls below, so Text4 and Text5 follow these
// patterns.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy:MM:dd");
if ((_loggingstate).equals("Yes")) { 
// Measured from the last Start or Log row. Idle rows do not reset it, so _idleflag is what
// prevents repeats.
_elapsedtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_lastlogtime;
// No movement for longer than the idle timeout: store one idle record
if (_elapsedtime>_idletimeout && _idleflag==0) { 
_lastrecordid = (int) (_lastrecordid+1);
rArgs.Initialize();
rMap.Initialize();
rMap.Put((Object)("Id"),(Object)(_lastrecordid));
rMap.Put((Object)("Key"),(Object)(_sessionkey));
// Idle rows reuse the last logged position, accuracy and altitude, not the current fix.
rMap.Put((Object)("Text1"),(Object)(_lastloggedlocation.getLatitude()));
rMap.Put((Object)("Text2"),(Object)(_lastloggedlocation.getLongitude()));
rMap.Put((Object)("Text3"),(Object)("Idle"));
rMap.Put((Object)("Text4"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
rMap.Put((Object)("Text5"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// Text6 holds the cumulative track distance rounded up to whole meters.
rMap.Put((Object)("Text6"),(Object)(anywheresoftware.b4a.keywords.Common.Ceil(_totaldistance)));
rMap.Put((Object)("Text7"),(Object)("Normal"));
rMap.Put((Object)("Text8"),(Object)("1"));
rMap.Put((Object)("Text9"),(Object)("1"));
rMap.Put((Object)("Int1"),(Object)(anywheresoftware.b4a.keywords.Common.Ceil(_lastloggedlocation.getAccuracy())));
rMap.Put((Object)("Int2"),(Object)(anywheresoftware.b4a.keywords.Common.Ceil(_lastloggedlocation.getAltitude())));
rMap.Put((Object)("Int3"),(Object)(1));
rMap.Put((Object)("Int4"),(Object)(1));
rMap.Put((Object)("Int5"),(Object)(1));
rArgs.Add((Object)(rMap.getObject()));
// Inserts one row into NewTab from a list holding a single column map.
mostCurrent._dbutils._insertmaps(processBA,_database,"NewTab",rArgs);
_notification.Initialize();
_notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification.setIcon("icon");
_notification.setSound(anywheresoftware.b4a.keywords.Common.True);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
// Replaces the ongoing notification under id 1 with one showing the Idle record's Id.
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Gold Prospecting Tools"),BA.ObjectToCharSequence("Log an Idle : "+BA.NumberToString(_lastrecordid)),mostCurrent._resume.getObject());
_notification.Notify((int) (1));
_idleflag = (int) (1);
 };
// Moved further than the log rate: store a new track point
_distance1 = _currentlocation.DistanceTo((Object)(_lastloggedlocation.getObject()));
if (_distance1>_lograte) { 
// Example with a 6 m threshold: a 7.3 m step adds 7.3 to the total, and Text6 stores its ceiling.
_totaldistance = _totaldistance+_distance1;
_lastloggedlocation = _currentlocation;
_lastlogtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Movement re-arms the idle check and restarts the idle timer from this row.
_idleflag = (int) (0);
_lastrecordid = (int) (_lastrecordid+1);
rArgs.Initialize();
rMap.Initialize();
rMap.Put((Object)("Id"),(Object)(_lastrecordid));
rMap.Put((Object)("Key"),(Object)(_sessionkey));
rMap.Put((Object)("Text1"),(Object)(_lastloggedlocation.getLatitude()));
rMap.Put((Object)("Text2"),(Object)(_lastloggedlocation.getLongitude()));
rMap.Put((Object)("Text3"),(Object)("Log"));
rMap.Put((Object)("Text4"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
rMap.Put((Object)("Text5"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
rMap.Put((Object)("Text6"),(Object)(anywheresoftware.b4a.keywords.Common.Ceil(_totaldistance)));
rMap.Put((Object)("Text7"),(Object)("Normal"));
rMap.Put((Object)("Text8"),(Object)("1"));
rMap.Put((Object)("Text9"),(Object)("1"));
rMap.Put((Object)("Int1"),(Object)(anywheresoftware.b4a.keywords.Common.Ceil(_lastloggedlocation.getAccuracy())));
rMap.Put((Object)("Int2"),(Object)(anywheresoftware.b4a.keywords.Common.Ceil(_lastloggedlocation.getAltitude())));
rMap.Put((Object)("Int3"),(Object)(1));
rMap.Put((Object)("Int4"),(Object)(1));
rMap.Put((Object)("Int5"),(Object)(1));
rArgs.Add((Object)(rMap.getObject()));
mostCurrent._dbutils._insertmaps(processBA,_database,"NewTab",rArgs);
 };
 }else {
// Not logging yet: start once the fix is accurate enough
anywheresoftware.b4a.keywords.Common.LogImpl("44063334","acc :"+BA.NumberToString(_currentlocation.getAccuracy()),0);
// The accuracy is in meters; fixes at or beyond 300 are only logged to the console, and logging
// waits for a better fix.
if (_currentlocation.getAccuracy()<300) { 
_lastlogtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// From here DistanceTo on the next fix measures from this starting point, and the total distance
// restarts at zero.
_lastloggedlocation = _currentlocation;
_lastrecordid = (int) (_lastrecordid+1);
_altitude = _currentlocation.getAltitude();
_totaldistance = 0;
// Switching to "Yes" sends every later fix to the movement and idle branch instead of this one.
_loggingstate = "Yes";
rArgs.Initialize();
rMap.Initialize();
rMap.Put((Object)("Id"),(Object)(_lastrecordid));
rMap.Put((Object)("Key"),(Object)(_sessionkey));
rMap.Put((Object)("Text1"),(Object)(_lastloggedlocation.getLatitude()));
rMap.Put((Object)("Text2"),(Object)(_lastloggedlocation.getLongitude()));
// The Start row differs from movement rows: Text6 is "0", Text7 holds the app label, Text8 and
// Text9 are empty, and Int3 and Int4 are 5.
rMap.Put((Object)("Text3"),(Object)("Start"));
rMap.Put((Object)("Text4"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
rMap.Put((Object)("Text5"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
rMap.Put((Object)("Text6"),(Object)("0"));
rMap.Put((Object)("Text7"),(Object)(mostCurrent._main._applabel));
rMap.Put((Object)("Text8"),(Object)(""));
rMap.Put((Object)("Text9"),(Object)(""));
rMap.Put((Object)("Int1"),(Object)(anywheresoftware.b4a.keywords.Common.Ceil(_lastloggedlocation.getAccuracy())));
rMap.Put((Object)("Int2"),(Object)(anywheresoftware.b4a.keywords.Common.Ceil(_lastloggedlocation.getAltitude())));
rMap.Put((Object)("Int3"),(Object)(5));
rMap.Put((Object)("Int4"),(Object)(5));
rMap.Put((Object)("Int5"),(Object)(1));
rArgs.Add((Object)(rMap.getObject()));
mostCurrent._dbutils._insertmaps(processBA,_database,"NewTab",rArgs);
_notification.Initialize();
_notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification.setIcon("icon");
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.True);
// Replaces the "Has Started" notification under the same id 1.
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Gold Prospecting Tools"),BA.ObjectToCharSequence("Is logging location"),mostCurrent._resume.getObject());
_notification.Notify((int) (1));
 };
 };
return "";
}
}
