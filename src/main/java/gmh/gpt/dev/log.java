/*
 * Reads the session rows for the PIN entered in main and the text filter passed from main. It
 * totals distance and elapsed time across those rows and shows the results as distance, time and
 * speed labels. Notes and three slider values live in a LogTab row that shares the ID of the first
 * matching NewTab row; that row is created with defaults when it is missing. Edit-field Enter
 * presses and user slider moves write back to that row through dbutils. Static fields carry
 * _loadlog's working state, so _recordid must be set by a load before any write handler runs. The
 * lifecycle code raises globals, then activity_create (which loads), then activity_resume.
 */
package gmh.gpt.dev;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class log extends Activity implements B4AActivity{
	/**
	 * The instance in front. It is set in onCreate and onResume and cleared in onPause, and the
	 * static handlers reach their views and context through it.
	 */
	public static log mostCurrent;
	/**
	 * Makes WaitForLayout hand over to afterFirstLayout once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised, then false for the rest of the
	 * process; passed to activity_create as its first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, created by the first onCreate and reused by later instances;
	 * events and hooks are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context created in afterFirstLayout. It is null until the layout has been
	 * measured, and onResume tests this.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached check for an activity_keypress sub; null means it has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    /**
     * Cached check for an activity_keyup sub; null means it has not been looked up yet.
     */
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * SQL wrapper created in _process_globals and opened on GPT.db each time _loadlog runs.
 */
public static anywheresoftware.b4a.sql.SQL _database = null;
public static String[] _logrow = null;
/**
 * A NewTab row as strings. _loadlog reads column 0 as the ID, 4 as the type, 5 as the date, 6 as
 * an H:M:S time, 7 as the distance, 8 as the activity and 9 as the start time or title.
 */
public static String[] _currentrow = null;
public static String _activityname = "";
/**
 * ID of the first matching NewTab row; every update handler uses it as the key for both NewTab and
 * LogTab.
 */
public static int _recordid = 0;
public static String _description = "";
/**
 * Start and end of the session being timed, as H:M:S strings for _calcelapsed.
 */
public static String _calcstart = "";
public static String _calcend = "";
public static String _type = "";
public static String _date = "";
public static int _distance = 0;
public static int _logdistance = 0;
public static String _totaldistancetext = "";
public static String _speedtext = "";
public static int _totaldistance = 0;
public static int _totalseconds = 0;
public static String _totaltimetext = "";
public static int _elapsedseconds = 0;
/**
 * Distance of the most recent Log row in the current session, kept as text and added to the total
 * when a session closes.
 */
public static String _lastdistance = "";
public static String _sparetext1 = "";
public static String _starttime = "";
public static String _starttimes = "";
public static String _title = "";
public static int _spareint1 = 0;
public static int _spareint2 = 0;
public static String _sparetext2 = "";
/**
 * The PIN from main, used as the NewTab Key filter.
 */
public static String _querykey = "";
public static String _textsetting = "";
/**
 * Index of the last matching row; it is -1 when nothing matched.
 */
public static int _lastrowindex = 0;
/**
 * Slider values loaded from LogTab columns 11 and 12, or defaulted to 5 for a new row.
 */
public static int _int1value = 0;
public static int _int2value = 0;
public static String _conditionstext = "";
public static String _resultstext = "";
public anywheresoftware.b4a.objects.collections.List _tabrows = null;
public anywheresoftware.b4a.objects.collections.List _logrows = null;
public anywheresoftware.b4a.objects.collections.List _tablist = null;
public anywheresoftware.b4a.objects.collections.List _activitylist = null;
public anywheresoftware.b4a.objects.collections.List _datalist = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logobitmap = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbarconditions = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbarresults = null;
public anywheresoftware.b4a.objects.EditTextWrapper _conditions = null;
public anywheresoftware.b4a.objects.EditTextWrapper _results = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public static int _int3value = 0;
public static String _edittext1text = "";
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public main _main = null;
public dbutils _dbutils = null;
public gptservice _gptservice = null;
public auto _auto = null;
public diary _diary = null;
public lines _lines = null;
public tools _tools = null;
public export1 _export1 = null;
public resume _resume = null;
public wcamera _wcamera = null;
public starter _starter = null;
public settingspage _settingspage = null;
public cameraex _cameraex = null;
public dbconvert _dbconvert = null;

/**
 * Loads the Log layout, then the dialog icon, then copies the filter from main before _loadlog
 * runs. The layout has to come first because _loadlog writes into its views.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Log",mostCurrent.activityBA);
mostCurrent._logobitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"small_gptp.png");
_textsetting = mostCurrent._main._textsetting;
_loadlog();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Asks for a title only when _loadlog left _title empty. That happens when no NewTab row matched
 * or when column 9 of the first row is blank.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _winput = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
if ((mostCurrent._title).equals("")) { 
_winput = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_winput.setInput("");
_winput.setHint("Enter a new Title here");
_winput.setHintColor(Colors.Gray);
// "Update" is passed as the cancel button, so it answers with DialogResponse.CANCEL
switch (BA.switchObjectToInt(_winput.Show("Please select Update to change Title","GPT, Title is Blank","","Update","Cancel",mostCurrent.activityBA,(android.graphics.Bitmap)(mostCurrent._logobitmap.getObject())),DialogResponse.POSITIVE,DialogResponse.CANCEL,DialogResponse.NEGATIVE)) {
case 0: {
 break; }
case 1: {
// Empty input is ignored, so the stored Text8 and label5 keep their values.
if ((_winput.getInput()).equals("") == false) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(_recordid));
// Writes the title to Text8 of the NewTab row with ID _recordid, then shows it in label5 without
// reloading.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"NewTab","Text8",(Object)(_winput.getInput()),_map1);
mostCurrent._label5.setText(BA.ObjectToCharSequence(_winput.getInput()));
};
 break; }
case 2: {
 break; }
}
;
 };
return "";
}
/**
 * Saves the conditions text to LogTab Text1 on Enter; typing alone saves nothing, because
 * _conditions_textchanged is empty.
 */
public static String  _conditions_enterpressed() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(_recordid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"LogTab","Text1",(Object)(mostCurrent._conditions.getText()),_map1);
return "";
}
public static String  _conditions_textchanged(String _old,String _new) throws Exception{
return "";
}
/**
 * Saves the text of edittext1 to LogTab Text3 for _recordid when Enter is pressed.
 */
public static String  _edittext1_enterpressed() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(_recordid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"LogTab","Text3",(Object)(mostCurrent._edittext1.getText()),_map1);
return "";
}
/**
 * Resets per-instance state each time an instance lays out; initializeGlobals raises it before
 * activity_create. The view fields get fresh, empty wrappers here.
 */
public static String  _globals() throws Exception{
mostCurrent._tabrows = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._logrows = new anywheresoftware.b4a.objects.collections.List();
// Zero-length arrays keep the row fields non-null until _loadlog assigns real rows.
mostCurrent._logrow = new String[(int) (0)];
java.util.Arrays.fill(mostCurrent._logrow,"");
mostCurrent._currentrow = new String[(int) (0)];
java.util.Arrays.fill(mostCurrent._currentrow,"");
mostCurrent._activityname = "";
_recordid = 0;
mostCurrent._description = "";
mostCurrent._calcstart = "";
mostCurrent._calcend = "";
mostCurrent._type = "";
mostCurrent._date = "";
_distance = (int) (0);
_logdistance = (int) (0);
mostCurrent._totaldistancetext = "";
mostCurrent._speedtext = "";
_totaldistance = (int) (0);
_totalseconds = (int) (0);
mostCurrent._totaltimetext = "";
_elapsedseconds = (int) (0);
mostCurrent._lastdistance = "";
mostCurrent._sparetext1 = "";
mostCurrent._starttime = "";
mostCurrent._starttimes = "";
mostCurrent._title = "";
_spareint1 = (int) (0);
_spareint2 = (int) (0);
mostCurrent._sparetext2 = "";
mostCurrent._querykey = "";
mostCurrent._textsetting = "";
_lastrowindex = (int) (0);
mostCurrent._tablist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._activitylist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._datalist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._logobitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekbarconditions = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbarresults = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._conditions = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._results = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_int1value = (int) (0);
_int2value = (int) (0);
mostCurrent._conditionstext = "";
mostCurrent._resultstext = "";
mostCurrent._edittext1text = "";
_int3value = 0;
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Prompts for a new activity name, with the name read from column 8 in the caption. On Update with
 * non-empty input it stores the name in NewTab Text7 for _recordid and shows it in label4.
 */
public static String  _label6_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _winput = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_winput = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_winput.setInput("");
_winput.setHint("Enter a new activity here");
_winput.setHintColor(Colors.Gray);
// "Update" is passed as the cancel button, so it answers with DialogResponse.CANCEL
switch (BA.switchObjectToInt(_winput.Show("Please select Update to change Activity","GPT, Activity = "+mostCurrent._activityname,"","Update","Cancel",mostCurrent.activityBA,(android.graphics.Bitmap)(mostCurrent._logobitmap.getObject())),DialogResponse.POSITIVE,DialogResponse.CANCEL,DialogResponse.NEGATIVE)) {
case 0: {
 break; }
case 1: {
if ((_winput.getInput()).equals("") == false) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(_recordid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"NewTab","Text7",(Object)(_winput.getInput()),_map1);
mostCurrent._label4.setText(BA.ObjectToCharSequence(_winput.getInput()));
};
 break; }
case 2: {
 break; }
}
;
return "";
}
/**
 * Follows the same flow as the blank-title prompt in _activity_resume, but runs on demand and
 * shows the current title in the caption; it stores into NewTab Text8 and label5.
 */
public static String  _label7_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _winput = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_winput = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_winput.setInput("");
_winput.setHint("Enter a new title here");
_winput.setHintColor(Colors.Gray);
// "Update" is passed as the cancel button, so it answers with DialogResponse.CANCEL
switch (BA.switchObjectToInt(_winput.Show("Please select Update to change the title","GPT, Title = "+mostCurrent._title,"","Update","Cancel",mostCurrent.activityBA,(android.graphics.Bitmap)(mostCurrent._logobitmap.getObject())),DialogResponse.POSITIVE,DialogResponse.CANCEL,DialogResponse.NEGATIVE)) {
case 0: {
 break; }
case 1: {
if ((_winput.getInput()).equals("") == false) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(_recordid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"NewTab","Text8",(Object)(_winput.getInput()),_map1);
mostCurrent._label5.setText(BA.ObjectToCharSequence(_winput.getInput()));
};
 break; }
case 2: {
 break; }
}
;
return "";
}
/**
 * Creates the SQL wrapper that _loadlog opens; it is not opened here.
 */
public static String  _process_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Rebuilds every displayed value from the database. It selects NewTab rows for the PIN and filter,
 * takes the first row as the record, loads or creates its LogTab row, then walks all rows to total
 * distance and time. With rows Start 10:00:00, Log 500 at 10:05:00, Start 11:00:00 and Log 700 at
 * 11:10:00, the totals are 1200 m and 900 s, shown as 1.2k, 0:15:0 and 4.8kph.
 */
public static String  _loadlog() throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _wstart = 0;
int _wgold = 0;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("410813441","",0);
anywheresoftware.b4a.keywords.Common.LogImpl("410813442","==================================LOG ===========================",0);
anywheresoftware.b4a.keywords.Common.LogImpl("410813443","Filter = "+mostCurrent._textsetting,0);
mostCurrent._querykey = mostCurrent._main._enteredpin;
// The totals are static, so they are zeroed here; otherwise they would carry over from an earlier
// load.
_totaldistance = (int) (0);
_logdistance = (int) (0);
_totalseconds = (int) (0);
// number of meters since the last log entry
mostCurrent._lastdistance = BA.NumberToString(0);
// start times of all sessions
mostCurrent._starttimes = "";
mostCurrent._title = "";
// The third argument true lets SQL create GPT.db when the file is missing.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GPT.db",true);
mostCurrent._tabrows = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,_database,"SELECT * FROM NewTab WHERE Key = ? AND TEXT4 = ?",new String[] {mostCurrent._querykey,mostCurrent._textsetting},(int) (0));
// Size minus one gives -1 for no rows, which skips everything below and leaves the views as they
// were.
_lastrowindex = (int) (mostCurrent._tabrows.getSize()-1);
anywheresoftware.b4a.keywords.Common.LogImpl("410813463","TSize :"+BA.NumberToString(_lastrowindex),0);
if (_lastrowindex>-1) { 
mostCurrent._currentrow = (String[])(mostCurrent._tabrows.Get((int) (0)));
_recordid = (int)(Double.parseDouble(mostCurrent._currentrow[(int) (0)]));
// Both ends start at the first row's time, so the first Start row adds 0 seconds.
mostCurrent._calcstart = mostCurrent._currentrow[(int) (6)];
mostCurrent._calcend = mostCurrent._currentrow[(int) (6)];
mostCurrent._activityname = mostCurrent._currentrow[(int) (8)];
mostCurrent._title = mostCurrent._currentrow[(int) (9)];
// The LogTab companion row shares the NewTab ID.
mostCurrent._logrows = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,_database,"SELECT * FROM LogTab WHERE ID = '"+BA.NumberToString(_recordid)+"'",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("410813474","Test "+BA.NumberToString(mostCurrent._logrows.getSize()),0);
if (mostCurrent._logrows.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("410813476","exists",0);
mostCurrent._logrow = (String[])(mostCurrent._logrows.Get((int) (0)));
// Columns 11 to 13 are read as the three slider values, parsed as doubles and cut to int.
_int1value = (int)(Double.parseDouble(mostCurrent._logrow[(int) (11)]));
_int2value = (int)(Double.parseDouble(mostCurrent._logrow[(int) (12)]));
_int3value = (int)(Double.parseDouble(mostCurrent._logrow[(int) (13)]));
mostCurrent._conditionstext = mostCurrent._logrow[(int) (2)];
mostCurrent._resultstext = mostCurrent._logrow[(int) (3)];
mostCurrent._edittext1text = mostCurrent._logrow[(int) (4)];
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("410813485","Doesn't exist",0);
// With no companion row, one is inserted with empty texts and sliders at 5, and the same defaults
// are shown, so the screen matches the table.
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("Id"),(Object)(_recordid));
_map1.Put((Object)("Key"),(Object)("1"));
_map1.Put((Object)("Text1"),(Object)(""));
_map1.Put((Object)("Text2"),(Object)(""));
_map1.Put((Object)("Text3"),(Object)(""));
_map1.Put((Object)("Text4"),(Object)(""));
_map1.Put((Object)("Text5"),(Object)(""));
_map1.Put((Object)("Text6"),(Object)(""));
_map1.Put((Object)("Text7"),(Object)(""));
_map1.Put((Object)("Text8"),(Object)(""));
_map1.Put((Object)("Text9"),(Object)(""));
_map1.Put((Object)("Int1"),(Object)(5));
_map1.Put((Object)("Int2"),(Object)(5));
_map1.Put((Object)("Int3"),(Object)(5));
_map1.Put((Object)("Int4"),(Object)(0));
_map1.Put((Object)("Int5"),(Object)(0));
_list1.Add((Object)(_map1.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_database,"LogTab",_list1);
_int1value = (int) (5);
_int2value = (int) (5);
_int3value = (int) (5);
mostCurrent._conditionstext = "";
mostCurrent._resultstext = "";
mostCurrent._edittext1text = "";
 };
// These setValue calls do not write back, because the value-changed handlers save only user
// changes.
mostCurrent._seekbarconditions.setValue(_int1value);
mostCurrent._seekbarresults.setValue(_int2value);
mostCurrent._conditions.setText(BA.ObjectToCharSequence(mostCurrent._conditionstext));
mostCurrent._results.setText(BA.ObjectToCharSequence(mostCurrent._resultstext));
mostCurrent._seekbar1.setValue(_int3value);
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(mostCurrent._edittext1text));
{
// Each Start row closes the previous session: it adds that session's last Log distance and the
// time from the previous Start to the row before this one, then starts timing from its own time.
// Log rows only record the latest distance, and Gold rows are only counted.
final int step102 = 1;
final int limit102 = _lastrowindex;
_i = (int) (0) ;
for (;_i <= limit102 ;_i = _i + step102 ) {
mostCurrent._currentrow = (String[])(mostCurrent._tabrows.Get(_i));
mostCurrent._type = mostCurrent._currentrow[(int) (4)];
mostCurrent._date = mostCurrent._currentrow[(int) (5)];
mostCurrent._description = mostCurrent._currentrow[(int) (6)];
_distance = (int)(Double.parseDouble(mostCurrent._currentrow[(int) (7)]));
mostCurrent._starttime = mostCurrent._currentrow[(int) (9)];
anywheresoftware.b4a.keywords.Common.LogImpl("410813533",mostCurrent._type+", "+mostCurrent._description+"Dist = "+BA.NumberToString(_distance)+" Total Distance = "+BA.NumberToString(_totaldistance),0);
switch (BA.switchObjectToInt(mostCurrent._type,"Start","Gold","Log")) {
case 0:
_totaldistance = (int) (_totaldistance+(double)(Double.parseDouble(mostCurrent._lastdistance)));
_logdistance = (int) (0);
_wstart = (int) (_wstart+1);
// Blank start times and the value "1" are left out of the comma-joined list shown in label5.
if ((mostCurrent._starttime).equals("") == false && (mostCurrent._starttime).equals("1") == false) { 
if ((mostCurrent._starttimes).equals("")) { 
mostCurrent._starttimes = mostCurrent._starttime;
 }else {
mostCurrent._starttimes = mostCurrent._starttimes+", "+mostCurrent._starttime;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("410813546","**** wStart = "+mostCurrent._starttimes,0);
};
anywheresoftware.b4a.keywords.Common.LogImpl("410813549","Calc "+mostCurrent._calcstart+", "+mostCurrent._calcend,0);
// calcend still holds the previous row's time at this point, because it is updated only after the
// switch.
_elapsedseconds = (int)(Double.parseDouble(_calcelapsed(mostCurrent._calcstart,mostCurrent._calcend)));
_totalseconds = (int) (_totalseconds+_elapsedseconds);
anywheresoftware.b4a.keywords.Common.LogImpl("410813552",BA.NumberToString(_totalseconds)+","+BA.NumberToString(_elapsedseconds),0);
mostCurrent._calcstart = mostCurrent._description;
 break;
case 1:
_wgold = (int) (_wgold+1);
 break;
case 2:
_logdistance = _distance;
anywheresoftware.b4a.keywords.Common.LogImpl("410813558","LogDist = "+BA.NumberToString(_logdistance),0);
 break;
}
;
// Rounded up and kept as text. A Gold row leaves it unchanged, and a Start row sets it to 0.
mostCurrent._lastdistance = BA.NumberToString(Common.Ceil(_logdistance));
anywheresoftware.b4a.keywords.Common.LogImpl("410813562","LastDist = "+mostCurrent._lastdistance,0);
// Runs for every row type, so after the loop calcend holds the last row's time.
mostCurrent._calcend = mostCurrent._description;
 }
};
// Closes the final session, which no later Start row closed.
_totaldistance = (int) (_totaldistance+(double)(Double.parseDouble(mostCurrent._lastdistance)));
// Above 1000 m the total is shown in km, cut to one decimal: 1250 gives Floor(12.5)/10 = 1.2k. A
// total of 1000 or less stays in metres, for example 1000m.
if (_totaldistance>1000) { 
mostCurrent._totaldistancetext = BA.NumberToString(Common.Floor(_totaldistance/(double)100)/(double)10)+"k";
 }else {
mostCurrent._totaldistancetext = BA.NumberToString(_totaldistance)+"m ";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("410813574","Calc "+mostCurrent._calcstart+", "+mostCurrent._calcend,0);
// Adds the final session's time, from its Start row to the last row.
_elapsedseconds = (int)(Double.parseDouble(_calcelapsed(mostCurrent._calcstart,mostCurrent._calcend)));
_totalseconds = (int) (_totalseconds+_elapsedseconds);
mostCurrent._totaltimetext = _formatduration(_totalseconds);
// Speed in km/h cut to two decimals: metres/10 divided by hours gives hundredths. For 1200 m in
// 900 s, Floor(120/0.25)/100 = 4.8. Zero seconds shows 0 instead of dividing by zero.
mostCurrent._speedtext = (_totalseconds==0 ? "0" : BA.NumberToString(Common.Floor(_totaldistance/(double)10/(double)(_totalseconds/(double)3600))/(double)100))+"kph";
anywheresoftware.b4a.keywords.Common.LogImpl("410813579","Result "+mostCurrent._totaldistancetext+", "+mostCurrent._totaltimetext+", "+mostCurrent._speedtext,0);
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._textsetting));
mostCurrent._label4.setText(BA.ObjectToCharSequence(mostCurrent._activityname));
mostCurrent._label5.setText(BA.ObjectToCharSequence(mostCurrent._starttimes));
mostCurrent._label9.setText(BA.ObjectToCharSequence(mostCurrent._totaldistancetext));
mostCurrent._label10.setText(BA.ObjectToCharSequence(mostCurrent._totaltimetext));
mostCurrent._label11.setText(BA.ObjectToCharSequence(mostCurrent._speedtext));
 };
return "";
}
/**
 * Saves the results text to LogTab Text2 for _recordid when Enter is pressed.
 */
public static String  _results_enterpressed() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(_recordid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"LogTab","Text2",(Object)(mostCurrent._results.getText()),_map1);
return "";
}
public static String  _results_textchanged(String _old,String _new) throws Exception{
return "";
}
/**
 * Only user moves are saved, so the setValue calls in _loadlog do not write back; the value goes
 * to LogTab INT3.
 */
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
if (_userchanged) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(_recordid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"LogTab","INT3",(Object)(mostCurrent._seekbar1.getValue()),_map1);
 };
return "";
}
/**
 * Saves user moves of the conditions slider to LogTab INT1 for _recordid.
 */
public static String  _seekbarconditions_valuechanged(int _value,boolean _userchanged) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
if (_userchanged) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(_recordid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"LogTab","INT1",(Object)(mostCurrent._seekbarconditions.getValue()),_map1);
 };
return "";
}
/**
 * Saves user moves of the results slider to LogTab INT2 for _recordid.
 */
public static String  _seekbarresults_valuechanged(int _value,boolean _userchanged) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
if (_userchanged) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(_recordid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"LogTab","INT2",(Object)(mostCurrent._seekbarresults.getValue()),_map1);
 };
return "";
}
/**
 * Returns the seconds from one H:M:S time to another, as a string. Each input must split on ':'
 * into at least three numeric parts. For 23:50:00 to 00:10:00 the end hour is lower, so it counts
 * as 24, giving 86400 - 85800 = 600.
 */
public static String  _calcelapsed(String _fromtime,String _totime) throws Exception{
String[] _fromparts = Regex.Split(":",_fromtime);
int _fromhour = (int)(Double.parseDouble(_fromparts[0]));
int _fromseconds = (int)(Double.parseDouble(_fromparts[1]))*60+_fromhour*3600+(int)(Double.parseDouble(_fromparts[2]));
String[] _toparts = Regex.Split(":",_totime);
int _tohour = (int)(Double.parseDouble(_toparts[0]));
// an end hour below the start hour means the end lies on the next day
int _difference = ((_fromhour > _tohour) ? _tohour+24 : _tohour)*3600+(int)(Double.parseDouble(_toparts[1]))*60+(int)(Double.parseDouble(_toparts[2]))-_fromseconds;
Common.LogImpl("410879004","Calctime : "+_fromtime+" - "+_totime+" = "+BA.NumberToString(_difference),0);
return BA.NumberToString(_difference);
}
/**
 * Splits seconds into hours, minutes and seconds joined by colons, with no zero padding: 3725
 * gives 1:1:5 and 0 gives 0:0:0.
 */
public static String  _formatduration(int _seconds) throws Exception{
	String _caltime = "";
	int _hours = 0;
	int _minutes = 0;
_hours = (int) (Common.Floor((_seconds)/(double)3600));
_minutes = (int) (Common.Floor((_seconds-3600*_hours)/(double)60));
_caltime = BA.NumberToString(_hours)+":"+BA.NumberToString(_minutes)+":"+BA.NumberToString(_seconds-(3600*_hours+60*_minutes));
Common.LogImpl("410944520","CalcHours : "+BA.NumberToString(_seconds)+"Returns "+_caltime,0);
return _caltime;
}
/**
 * Hands process-global setup to main's initializeProcessGlobals through reflection; any reflection
 * failure is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
     try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
}

@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "gmh.gpt.dev", "gmh.gpt.dev.log");
			// Looks up this class's handler methods by reflection so events can reach them by
			// name.
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (log).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout clears the flag, just before activity_resume is
        // raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires requestFeature before setContentView, so this has to come first.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the shared link to any older activity context until afterFirstLayout sets the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is scheduled here only when this call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins its params to the measured
	 * size and runs afterFirstLayout. It stops early if that already ran or no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's context and activity wrapper, then raises globals, activity_create
	 * and activity_resume in that order. It returns early if another instance became current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "gmh.gpt.dev", "gmh.gpt.dev.log");
         
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the layout that is about to load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "gmh.gpt.dev.log", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then instance globals, so activity_create sees freshly reset
        // state.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (log) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become current during activity_create; if so, this one does
		// not resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (log) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection so that menu items added during create are shown.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
    }

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(
                            mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with the runtime locale to match the lowercase sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 

    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
            }
        @Override
         public boolean onPrepareOptionsMenu(android.view.Menu menu) {
            super.onPrepareOptionsMenu(menu);
		    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		    return true;
		    
        }
		@Override
		 protected void onStart() {
            super.onStart();
			processBA.runHook("onstart", this, null);
		}
		@Override
		 protected void onStop() {
		    super.onStop();
			processBA.runHook("onstop", this, null);
		}
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
       	super.onWindowFocusChanged(hasFocus);
       	if (processBA.subExists("activity_windowfocuschanged"))
       		processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * Raises eventName_click with the item title as sender when a menu item is clicked.
    	 */
    	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    		private final String eventName;
    		public B4AMenuItemsClickListener(String eventName) {
    			this.eventName = eventName;
    		}
    		@Override
    		public boolean onMenuItemClick(android.view.MenuItem item) {
                processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    			return true;
    		}
    	}
        public static Class<?> getObject() {
		return log.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From Jelly Bean MR2 on, Back is consumed right away and the handler runs on a later
			// message.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled. A false result lets Back finish the activity and
			// lets other keys reach the default handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the intent makes getIntent return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (log) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that pending resume messages for this instance do nothing.
        mostCurrent = null;
        // Kept only when not finishing, so the next onCreate can finish this instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the paused instance so a later onCreate does not try to finish it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again; the resume event itself is sent later through ResumeMessage.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delayed resume that holds the activity weakly and raises activity_resume only if that
     * activity is still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            log mc = mostCurrent;
			// Skips the resume for an instance that is no longer current, for example one paused
			// again before this message ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (log) Resume **");
            if (mc == mostCurrent)
		        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Passes results to the runtime, then to any hook; the hook gets the codes but not the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	
@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // Raises one activity_permissionresult event per permission, carrying its name and whether it
    // was granted.
    for (int i = 0;i < permissions.length;i++) {
        // Each permission is reported as true when granted.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
}
