/*
 * Shows a diary of recorded outings as a scrolling list, one row per date, built from table NewTab
 * in GPT.db for the key held in main._enteredpin. Android lifecycle callbacks are forwarded to the
 * BA runtime, which raises named events such as "activity_create", "globals" and
 * "activity_resume"; the underscore methods below carry the same names. On create, _populatelist
 * calls _resetdata, which reads the rows and sums them into seven parallel lists (date, title,
 * activity, gold, distance, time, speed). It then turns each list index into a row panel through
 * _createrowpanel. Row clicks go back through _panelp_click, _button_click and _c_button_click,
 * which rebuild the list or open the Lines or Log activities. Shared state lives in static fields
 * and in the instance reached through mostCurrent.
 */
package gmh.gpt.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Single activity class: the instance members carry lifecycle plumbing, and the static underscore
 * methods carry the screen's behaviour and reach views only through mostCurrent.
 */
public class diary extends Activity implements B4AActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause, so the static handlers are only meant
	 * to run while some instance is in front.
	 */
	public static diary mostCurrent;
	/**
	 * Reset to false in each onCreate so that the next WaitForLayout poll finishes creation
	 * exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, then cleared, so only the first creation
	 * in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances; its being
	 * non-null is what tells onCreate that an earlier instance may still exist.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem and read by onCreateOptionsMenu; stays null when no items were
     * added, and then no options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Recorded by onPause when the activity is not finishing, so that a later onCreate can finish
     * that stale instance.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        // The process BA is built once; scale is set from the display density so later dip
        // conversions match the device.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "gmh.gpt.dev", "gmh.gpt.dev.diary");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (diary).");
                p.finish();
            }
        }
        // Stays paused until afterFirstLayout has raised create and resume, so events raised
        // meanwhile see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, so this comes before the layout
        // is attached.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Dropped here and restored in afterFirstLayout once the new activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // The layout poll is only scheduled here when startFromActivity returns true.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    // Polls until the layout has been measured, then completes the activity creation.
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of zero means the layout has not been measured yet, so the poll retries
            // every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured size is written into the layout params, which fixes the layout to the
            // first size measured.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Second half of creation, run once the layout has a size: builds the activity BA, sets up the
     * globals and raises create and then resume.
     */
    private void afterFirstLayout() {
        // A poll belonging to an instance that has since been replaced does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "gmh.gpt.dev", "gmh.gpt.dev.diary");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "gmh.gpt.dev.diary", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first because _activity_create opens _dbase, and per-activity
        // globals must exist before the create handler loads views into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (diary) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so the handler still sees true on the very first
		// creation.
		isFirst = false;
		// If this instance stopped being mostCurrent during the create handler, the resume step is
		// skipped.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (diary) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invoked through reflection on API 11 and up so the menu is rebuilt after items were
        // added during create; failures are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for the home click exists, through
            // reflection so older API levels do not fail.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }            
        } catch (Exception e) {
			e.printStackTrace();
        }
        boolean res;
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			res = true;
		else {
			// With no queued items the method returns false, so no options menu is shown.
			if (menuItems == null)
				return false;
			for (B4AMenuItem bmi : menuItems) {
				MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					try {
                        // Items flagged for the bar are shown in the action bar when there is
                        // room, only on API 11 and up.
                        if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
				// The event name is lowercased with the runtime's locale, so a click raises
				// "<name>_click" in lowercase.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			res = true;
		}
      
		return res;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only this item id is routed to activity_actionbarhomeclick; every other item goes to the
    // platform handler.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name of one menu item and raises its click event with the item's
	 * title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class passed to the custom list view as its event target, so list events come back to the
     * static handlers here.
     */
    public static Class<?> getObject() {
		return diary.class;
	}
    /**
     * Cached results of subExists, checked on the first key press and reused afterwards; null
     * means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the Back key is consumed at once and its event is raised later from
			// the handler queue.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys raise the event now, and the platform only sees the key if the
				// handler returned false.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either posted to the handler queue or called
	 * directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as handled; false on Back finishes the activity; false
			// on any other key returns false.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        // Open message boxes are closed before the pause event so none outlives the activity.
        Msgbox.dismiss(true);
        // UserClosed is taken from isFinishing, so it is true only when the activity is really
        // closing.
        BA.LogInfo("** Activity (diary) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so the static handlers and pending resume messages stop using this instance.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed activity weakly so a queued message does not keep a replaced activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	@Override
		public void run() {
            diary mc = mostCurrent;
			// The message does nothing if another instance became current or this one paused
			// before the handler ran it.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (diary) Resume **");
            // Checked again after logging so activity_resume is not raised for an instance that
            // stopped being current.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raises the "globals" event, which corresponds to _globals and creates the per-activity
     * fields.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, 
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * Looks up the package's main class by name and runs its process-global setup; any failure,
     * such as the class or method being absent, is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Database handle shared by all instances; each use calls Initialize again before querying.
 */
public static SQL _dbase = null;
/**
 * One query result row; the code reads column 0 as the record id, 4 type, 5 date, 6 time, 7
 * distance, 8 activity and 9 tag.
 */
public static String[] _currentrow = null;
/**
 * ID of the row last opened through _panelp_click, used as the key for the Text8 update.
 */
public static int _recordid = 0;
public static String _rowtime = "";
public static String _rowcomment = "";
public static String _rowtype = "";
public static String _rowdate = "";
public static String _rowspeed = "";
public static String _rownote = "";
public static String _rowactivity = "";
public static String _rowtag = "";
public static String _rowtitle = "";
public static String _rowdatekey = "";
public static int _tempnuma = 0;
public static int _tempnumb = 0;
/**
 * State of the date group being summed in _resetdata: its date, first activity and first time.
 */
public static String _lastdate = "";
public static String _lastactivity = "";
public static String _lasttime = "";
public static String _lastnote = "";
/**
 * Key used in both queries, copied from main._enteredpin on each _resetdata.
 */
public static String _querykey = "";
/**
 * Index of the last item of whichever list is being walked; -1 means that list is empty.
 */
public static int _lastindex = 0;
public static int _dateindex = 0;
public static int _tempcounta = 0;
public static int _tempcountb = 0;
public static int _tempcountc = 0;
/**
 * Distance reported by the most recent Log row of the current segment; Start rows fold it into
 * _totaldistance.
 */
public static int _segmentdistance = 0;
public static int _rowdistance = 0;
public static String _distancetext = "";
public static String _speedtext = "";
public static int _totaldistance = 0;
public static int _totaltime = 0;
public static String _timetext = "";
public static int _elapsed = 0;
public static String _segmenttext = "";
public static String _starttime = "";
public static String _endtime = "";
/**
 * 1 when the list is ready for a row click; _panelp_click sets it to 0 and only _populatelist arms
 * it again.
 */
public static int _clickarmed = 0;
public Common __c = null;
public customlistview _listview = null;
public ButtonWrapper _button1 = null;
public List _queryresults = null;
/**
 * The seven lists from here down are parallel: index i in each describes the same date group, in
 * the order _resetdata met them.
 */
public List _datelist = null;
public List _distancelist = null;
public List _goldlist = null;
public List _timelist = null;
public List _titlelist = null;
public List _activitylist = null;
public List _speedlist = null;
public SeekBarWrapper _seekbar1 = null;
public SeekBarWrapper _seekbar2 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label8 = null;
public ButtonWrapper _button2 = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public CanvasWrapper.BitmapWrapper _bitmap1 = null;
/**
 * Scratch list of seven values handed to _createrowpanel, refilled for each row.
 */
public List _rowvalues = null;
/**
 * Spinner for choosing an activity type; selecting one leads to _activitytype_itemclick.
 */
public SpinnerWrapper _activitytype = null;
public SpinnerWrapper _compasstartup = null;
public main _main = null;
public dbutils _dbutils = null;
public gptservice _gptservice = null;
public auto _auto = null;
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
 * Loads the "Diary" layout, opens or creates GPT.db in internal storage, fills the activity
 * spinner, loads the dialog icon and builds the list.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Diary",mostCurrent.activityBA);
_dbase.Initialize(File.getDirInternal(),"GPT.db",true);
// Spinner choices; _activitytype_itemclick compares the chosen text with the activity stored for
// each date.
mostCurrent._activitytype.AddAll(Common.ArrayToList(new String[]{"Gold","Hiking","Running","4wd","Walking the dog","Gems","Other"}));
mostCurrent._bitmap1.Initialize(File.getDirAssets(),"small_gptp.png");
_populatelist();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Shows only the dates whose first activity equals the chosen value, newest first, using the lists
 * from the last _resetdata without a new query.
 */
public static String  _activitytype_itemclick(int _position,Object _value) throws Exception{
int _index = 0;
// The chosen activity is also stored in main for other screens.
mostCurrent._main._activityfilter = BA.ObjectToString(_value);
// A new list view is set up and added over the activity from 20% of the height down, with the
// header row first.
mostCurrent._listview._initialize(mostCurrent.activityBA,diary.getObject(),"clv3");
mostCurrent._activity.AddView((View)(mostCurrent._listview._getlistpanel().getObject()),(int) (0),Common.PerYToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._rowvalues.Initialize();
mostCurrent._rowvalues.Add((Object)("All Dates"));
mostCurrent._rowvalues.Add((Object)("Title"));
mostCurrent._rowvalues.Add((Object)("Activity"));
mostCurrent._rowvalues.Add((Object)("Gold"));
mostCurrent._rowvalues.Add((Object)("Dist"));
mostCurrent._rowvalues.Add((Object)("Time"));
mostCurrent._rowvalues.Add((Object)("Speed"));
mostCurrent._listview._additem(_createrowpanel(mostCurrent._rowvalues,mostCurrent._listview._getlistpanel().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),"Item #" + BA.NumberToString(((int) (0))));
_lastindex = (int) (mostCurrent._datelist.getSize()-1);
Common.LogImpl("46553618","TSize :"+BA.NumberToString(_lastindex),0);
if (_lastindex>-1) { 
final int limit = _lastindex;
for (_index = 0; _index <= limit; _index++) {
_dateindex = (int) (_lastindex-_index);
// The comparison is on the activity of the first row of each date group, as recorded by
// _resetdata.
if ((mostCurrent._activitylist.Get(_dateindex)).equals(_value)) { 
Common.LogImpl("46553623","r = "+BA.NumberToString(_dateindex),0);
mostCurrent._rowvalues.Initialize();
mostCurrent._rowvalues.Add(mostCurrent._datelist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._titlelist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._activitylist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._goldlist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._distancelist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._timelist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._speedlist.Get(_dateindex));
// The item tag counts over all dates, so tags can skip numbers where dates were filtered out.
mostCurrent._listview._additem(_createrowpanel(mostCurrent._rowvalues,mostCurrent._listview._getlistpanel().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),"Item #" + BA.NumberToString(_index+1));
 };
 }
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Nothing to Show "),false);
 };
// Re-arms row clicks for the new list.
_clickarmed = (int) (1);
return "";
}
/**
 * Finds the row holding the pressed "Show" button and opens Lines with that row's first label
 * text.
 */
public static String  _button_click() throws Exception{
ConcreteViewWrapper _bt = null;
int _index = 0;
PanelWrapper _jp = null;
LabelWrapper _title = null;
_bt = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_index = mostCurrent._listview._getitemindex(_bt);
_jp = new PanelWrapper();
_jp = mostCurrent._listview._getpanel(_index);
_title = new LabelWrapper();
// Child view 0 is the date label, because _createrowpanel adds it first; the header row yields
// "All Dates".
_title.setObject((TextView)(_jp.GetView((int) (0)).getObject()));
mostCurrent._main._textsetting = _title.getText();
Common.StartActivity(processBA,"Lines");
return "";
}
/**
 * Opens Lines with the filter text "None" instead of a row's date.
 */
public static String  _button1_click() throws Exception{
mostCurrent._main._textsetting = "None";
Common.StartActivity(processBA,"Lines");
return "";
}
/**
 * Handler for the "Go" button; it does the same as _button_click, passing the row's date text to
 * Lines.
 */
public static String  _c_button_click() throws Exception{
ConcreteViewWrapper _bt = null;
int _index = 0;
PanelWrapper _jp = null;
LabelWrapper _title = null;
_bt = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_index = mostCurrent._listview._getitemindex(_bt);
_jp = new PanelWrapper();
_jp = mostCurrent._listview._getpanel(_index);
_title = new LabelWrapper();
_title.setObject((TextView)(_jp.GetView((int) (0)).getObject()));
mostCurrent._main._textsetting = _title.getText();
Common.StartActivity(processBA,"Lines");
return "";
}
/**
 * Splits seconds into h:m:s text without zero padding; for example 3725 gives hours 1, minutes
 * floor(125/60) = 2, seconds 5, so "1:2:5".
 */
public static String  _formatduration(int _secs) throws Exception{
int _hours = 0;
int _mins = 0;
String _result = "";
_hours = (int) (Common.Floor(_secs/(double)3600));
_mins = (int) (Common.Floor((_secs-(_hours*3600))/(double)60));
_result = BA.NumberToString(_hours)+":"+BA.NumberToString(_mins)+":"+BA.NumberToString((_secs-(_hours*3600+_mins*60)));
Common.LogImpl("46225930","CalcHours : "+BA.NumberToString(_secs)+"= "+_result,0);
return _result;
}
/**
 * Returns the seconds between two "h:m:s" times, as text. Each string needs at least three
 * colon-separated numeric parts. For example, "23:50:00" to "00:10:00" gives a start of 85800 s;
 * the end hour 0 becomes 24, so the end is 87000 s, and 87000 - 85800 = 1200.
 */
public static String  _calcelapsed(String _st,String _et) throws Exception{
int _hours = 0;
int _s1 = 0;
int _endhours = 0;
int _calctime = 0;
String[] _startparts = null;
String[] _endparts = null;
// The empty array is replaced at once by the result of splitting on colons.
_startparts = new String[(int) (0)];
java.util.Arrays.fill(_startparts,"");
_startparts = Regex.Split(":",_st);
_hours = (int)(Double.parseDouble(_startparts[(int) (0)]));
// Start in seconds: minutes times 60 plus hours times 3600 plus seconds, so "10:30:15" gives
// 37815.
_s1 = (int)(Double.parseDouble(_startparts[(int) (1)]))*60+_hours*3600+(int)(Double.parseDouble(_startparts[(int) (2)]));
_endparts = new String[(int) (0)];
java.util.Arrays.fill(_endparts,"");
_endparts = Regex.Split(":",_et);
_endhours = (int)(Double.parseDouble(_endparts[(int) (0)]));
// An end hour below the start hour means the period ran past midnight.
if (_hours>_endhours) { 
_endhours = (int) (_endhours+24);
 };
// End in seconds less the start; equal times give 0.
_calctime = _endhours*3600+(int)(Double.parseDouble(_endparts[(int) (1)]))*60+(int)(Double.parseDouble(_endparts[(int) (2)]))-_s1;
Common.LogImpl("46160413","Calctime : "+_st+" - "+_et+" = "+BA.NumberToString(_calctime),0);
return BA.NumberToString(_calctime);
}
/**
 * Builds one 50 dip row from seven values: date, title, activity, gold count, distance, time and
 * speed.
 */
public static PanelWrapper  _createrowpanel(List _items,int _width,int _height) throws Exception{
PanelWrapper _p = null;
ButtonWrapper _button = null;
ButtonWrapper _c_button = null;
LabelWrapper _date = null;
LabelWrapper _title = null;
LabelWrapper _activity = null;
LabelWrapper _gold = null;
LabelWrapper _distance = null;
LabelWrapper _time = null;
LabelWrapper _speed = null;
_p = new PanelWrapper();
// The panel's event prefix "Panelp" routes a tap on the row to _panelp_click.
_p.Initialize(mostCurrent.activityBA,"Panelp");
_p.setColor(Colors.Black);
_button = new ButtonWrapper();
// The "Show" and "Go" buttons raise button_click and c_button_click, which open Lines for that
// row.
_button.Initialize(mostCurrent.activityBA,"button");
_c_button = new ButtonWrapper();
_c_button.Initialize(mostCurrent.activityBA,"c_button");
_c_button.setTextColor(Colors.Yellow);
_date = new LabelWrapper();
_date.Initialize(mostCurrent.activityBA,"");
_date.setGravity(Bit.Or(Gravity.TOP,Gravity.LEFT));
_date.setTextSize((float) (14));
_date.setTextColor(Colors.Yellow);
_title = new LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
_title.setGravity(Bit.Or(Gravity.TOP,Gravity.CENTER));
_title.setTextSize((float) (14));
_title.setTextColor(Colors.Yellow);
_activity = new LabelWrapper();
_activity.Initialize(mostCurrent.activityBA,"");
_activity.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.LEFT));
_activity.setTextSize((float) (12));
_activity.setTextColor(Colors.LightGray);
_gold = new LabelWrapper();
_gold.Initialize(mostCurrent.activityBA,"");
_gold.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.CENTER_HORIZONTAL));
_gold.setTextSize((float) (12));
_gold.setTextColor(Colors.LightGray);
_distance = new LabelWrapper();
_distance.Initialize(mostCurrent.activityBA,"");
_distance.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.LEFT));
_distance.setTextSize((float) (12));
_distance.setTextColor(Colors.LightGray);
_time = new LabelWrapper();
_time.Initialize(mostCurrent.activityBA,"");
_time.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.LEFT));
_time.setTextSize((float) (12));
_time.setTextColor(Colors.LightGray);
_speed = new LabelWrapper();
_speed.Initialize(mostCurrent.activityBA,"");
_speed.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.LEFT));
_speed.setTextSize((float) (12));
_speed.setTextColor(Colors.LightGray);
_date.setText(BA.ObjectToCharSequence(_items.Get((int) (0))));
_title.setText(BA.ObjectToCharSequence(_items.Get((int) (1))));
// A date with no title shows a grey prompt instead of an empty label.
if ((_title.getText()).equals("")) { 
_title.setTextColor(Colors.LightGray);
_title.setText(BA.ObjectToCharSequence("Click here to change"));
 };
_activity.setText(BA.ObjectToCharSequence(_items.Get((int) (2))));
_gold.setText(BA.ObjectToCharSequence(_items.Get((int) (3))));
_distance.setText(BA.ObjectToCharSequence(_items.Get((int) (4))));
_time.setText(BA.ObjectToCharSequence(_items.Get((int) (5))));
_speed.setText(BA.ObjectToCharSequence(_items.Get((int) (6))));
_button.setText(BA.ObjectToCharSequence("Show"));
_c_button.setText(BA.ObjectToCharSequence("Go"));
// Date, title and the two buttons use top or centre gravity along the top; the other labels use
// bottom gravity, so the two groups share the row height without overlapping.
_p.AddView((View)(_date.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (80)),_height-Common.DipToCurrent((int) (4)));
_p.AddView((View)(_title.getObject()),Common.DipToCurrent((int) (90)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (150)),_height-Common.DipToCurrent((int) (4)));
_p.AddView((View)(_c_button.getObject()),Common.DipToCurrent((int) (270)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (60)),_height-Common.DipToCurrent((int) (4)));
_p.AddView((View)(_activity.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (65)),_height-Common.DipToCurrent((int) (4)));
_p.AddView((View)(_gold.getObject()),Common.DipToCurrent((int) (55)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (45)),_height-Common.DipToCurrent((int) (4)));
_p.AddView((View)(_distance.getObject()),Common.DipToCurrent((int) (95)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (45)),_height-Common.DipToCurrent((int) (4)));
_p.AddView((View)(_time.getObject()),Common.DipToCurrent((int) (140)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (60)),_height-Common.DipToCurrent((int) (4)));
_p.AddView((View)(_speed.getObject()),Common.DipToCurrent((int) (205)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (60)),_height-Common.DipToCurrent((int) (4)));
_p.AddView((View)(_button.getObject()),Common.DipToCurrent((int) (335)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (60)),_height-Common.DipToCurrent((int) (4)));
return _p;
}
/**
 * On a row tap, finds that row's date, looks up the matching NewTab row and shows a dialog that
 * can open Log or save a comment, then rebuilds the list.
 */
public static String  _panelp_click() throws Exception{
ConcreteViewWrapper _bt = null;
int _index = 0;
PanelWrapper _jp = null;
LabelWrapper _title = null;
Map _indata = null;
InputDialog _ifdialog = null;
int _res = 0;
// Taps are ignored until _populatelist has re-armed clicks.
if (_clickarmed==1) { 
_clickarmed = (int) (0);
_bt = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_index = mostCurrent._listview._getitemindex(_bt);
_jp = new PanelWrapper();
_jp = mostCurrent._listview._getpanel(_index);
_title = new LabelWrapper();
_title.setObject((TextView)(_jp.GetView((int) (0)).getObject()));
// The tapped row is hidden while the dialog is up and shown again afterwards.
_jp.setVisible(false);
mostCurrent._main._textsetting = _title.getText();
// The query matches the entry key and TEXT4 against the row's date text.
mostCurrent._queryresults = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,_dbase,"SELECT * FROM NewTab WHERE Key = ? AND TEXT4 = ?",new String[]{mostCurrent._querykey,_title.getText()},(int) (0));
// With no matching rows no dialog appears, but the list is still rebuilt below.
if (mostCurrent._queryresults.getSize()>0) { 
mostCurrent._currentrow = (String[])(mostCurrent._queryresults.Get((int) (0)));
// Column 0 is parsed as a number because the in-memory table returns text.
_recordid = (int)(Double.parseDouble(mostCurrent._currentrow[(int) (0)]));
mostCurrent._rowtag = mostCurrent._currentrow[(int) (9)];
_ifdialog = new InputDialog();
_ifdialog.setInput("");
_ifdialog.setHint("Enter a reference here");
_ifdialog.setHintColor(Colors.Gray);
_res = _ifdialog.Show("Please select Diary to add comments","GPT "+_title.getText(),"Diary","Update","Cancel",mostCurrent.activityBA,(android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
// POSITIVE opens Log with the date as filter, CANCEL stores the typed text in Text8 of this
// record, and NEGATIVE changes nothing.
switch (BA.switchObjectToInt(_res,DialogResponse.POSITIVE,DialogResponse.CANCEL,DialogResponse.NEGATIVE)) {
case 0: {
Common.LogImpl("46094884","Calling Log with FIlter = "+mostCurrent._main._textsetting,0);
Common.StartActivity(processBA,"Log");
 break; }
case 1: {
_indata = new Map();
_indata.Initialize();
_indata.Put((Object)("ID"),(Object)(_recordid));
// The map names the ID column and its value, so only the record found above is updated.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_dbase,"NewTab","Text8",_ifdialog.getInput(),_indata);
 break; }
default:
 break;
}
;
 };
_jp.setVisible(true);
// Rebuilding re-reads the table, so a saved comment shows at once and clicks are armed again.
_populatelist();
 };
return "";
}
/**
 * Recomputes the date groups, then builds a new list view with a header row and one row per group.
 */
public static String  _populatelist() throws Exception{
int _index = 0;
_resetdata();
// The list view gets the class object as its event target and is added at 0, 20% of the height,
// full width and 90% height.
mostCurrent._listview._initialize(mostCurrent.activityBA,diary.getObject(),"clv3");
mostCurrent._activity.AddView((View)(mostCurrent._listview._getlistpanel().getObject()),(int) (0),Common.PerYToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
// Header row; its date cell reads "All Dates", which the Show and Go buttons pass on as filter
// text.
mostCurrent._rowvalues.Initialize();
mostCurrent._rowvalues.Add((Object)("All Dates"));
mostCurrent._rowvalues.Add((Object)("Title"));
mostCurrent._rowvalues.Add((Object)("Activity"));
mostCurrent._rowvalues.Add((Object)("Gold"));
mostCurrent._rowvalues.Add((Object)("Dist"));
mostCurrent._rowvalues.Add((Object)("Time"));
mostCurrent._rowvalues.Add((Object)("Speed"));
mostCurrent._listview._additem(_createrowpanel(mostCurrent._rowvalues,mostCurrent._listview._getlistpanel().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),"Item #" + BA.NumberToString(((int) (0))));
// _lastindex is -1 when there are no dates.
_lastindex = (int) (mostCurrent._datelist.getSize()-1);
Common.LogImpl("45963796","TSize :"+BA.NumberToString(_lastindex),0);
if (_lastindex>-1) { 
final int limit = _lastindex;
// Newest date first.
for (_index = 0; _index <= limit; _index++) {
_dateindex = (int) (_lastindex-_index);
Common.LogImpl("45963800","r = "+BA.NumberToString(_dateindex),0);
mostCurrent._rowvalues.Initialize();
mostCurrent._rowvalues.Add(mostCurrent._datelist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._titlelist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._activitylist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._goldlist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._distancelist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._timelist.Get(_dateindex));
mostCurrent._rowvalues.Add(mostCurrent._speedlist.Get(_dateindex));
// Each row's height is 50 dip and its tag is "Item #" plus its position after the header.
mostCurrent._listview._additem(_createrowpanel(mostCurrent._rowvalues,mostCurrent._listview._getlistpanel().getWidth(),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),"Item #" + BA.NumberToString(_index+1));
 }
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Nothing to Show "),false);
 };
// Re-arms row clicks after the list is rebuilt.
_clickarmed = (int) (1);
return "";
}
/**
 * Only creates the shared SQL object; the database is opened later in _activity_create and
 * _resetdata.
 */
public static String  _process_globals() throws Exception{
_dbase = new SQL();
return "";
}
// Reads the entries for the current key and sums distance, time, gold count and titles per date.
public static String  _resetdata() throws Exception{
int _startcount = 0;
int _goldcount = 0;
int _index = 0;
Common.LogImpl("46029313","---------------------------------------------------------------",0);
Common.LogImpl("46029314","",0);
// "None" stands for no group yet; it is replaced by the first row's date before the loop starts.
mostCurrent._lastdate = "None";
Common.LogImpl("46029316","Initialise",0);
mostCurrent._datelist.Initialize();
mostCurrent._titlelist.Initialize();
mostCurrent._activitylist.Initialize();
mostCurrent._goldlist.Initialize();
mostCurrent._distancelist.Initialize();
mostCurrent._timelist.Initialize();
mostCurrent._speedlist.Initialize();
// The key is re-read from main each time, so a changed PIN takes effect on the next rebuild.
mostCurrent._querykey = mostCurrent._main._enteredpin;
_startcount = 0;
_goldcount = 0;
_tempnumb = (int) (0);
_tempnuma = (int) (0);
_tempcountc = (int) (0);
_tempcounta = (int) (0);
mostCurrent._rowtitle = "";
mostCurrent._rowdatekey = "";
_dbase.Initialize(File.getDirInternal(),"GPT.db",true);
// The table is read whole for this key in the order the query returns it, and groups are formed
// from runs of rows with the same date.
mostCurrent._queryresults = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,_dbase,"SELECT * FROM NewTab WHERE Key = ?",new String[]{mostCurrent._querykey},(int) (0));
_lastindex = (int) (mostCurrent._queryresults.getSize()-1);
Common.LogImpl("46029344","TSize :"+BA.NumberToString(_lastindex),0);
// One row is enough to build an entry; with no rows the lists stay empty.
if (_lastindex>-1) { 
// Seeding from row 0 makes row 0 fall into the same-date branch, so its type is processed like any
// other row.
mostCurrent._currentrow = (String[])(mostCurrent._queryresults.Get((int) (0)));
mostCurrent._lastdate = mostCurrent._currentrow[(int) (5)];
mostCurrent._lastactivity = mostCurrent._currentrow[(int) (8)];
mostCurrent._lasttime = mostCurrent._currentrow[(int) (6)];
mostCurrent._starttime = mostCurrent._lasttime;
mostCurrent._endtime = mostCurrent._starttime;
mostCurrent._segmenttext = BA.NumberToString(0);
_totaldistance = (int) (0);
mostCurrent._distancetext = BA.NumberToString(0);
_totaltime = (int) (0);
final int limit = _lastindex;
// For example, one date with Start 10:00:00, Log 10:30:00 at 2000, Log 11:00:00 at 4500, Start
// 11:10:00 and Log 11:40:00 at 1000 gives 4500 + 1000 = 5500 m as "5.5k", 3600 + 1800 s as
// "1:30:0", and 3.66 kph.
for (_index = 0; _index <= limit; _index++) {
mostCurrent._currentrow = (String[])(mostCurrent._queryresults.Get(_index));
mostCurrent._rowtype = mostCurrent._currentrow[(int) (4)];
mostCurrent._rowdate = mostCurrent._currentrow[(int) (5)];
mostCurrent._rowtime = mostCurrent._currentrow[(int) (6)];
_rowdistance = (int)(Double.parseDouble(mostCurrent._currentrow[(int) (7)]));
mostCurrent._rowactivity = mostCurrent._currentrow[(int) (8)];
mostCurrent._rowtag = mostCurrent._currentrow[(int) (9)];
// A new date closes the previous group: its totals are finished and appended to the seven lists,
// and then the state is reset to this row.
if ((mostCurrent._rowdate).equals(mostCurrent._lastdate) == false) { 
Common.LogImpl("46029372","------------------------------------------------",0);
Common.LogImpl("46029373","date mismatch detected",0);
Common.LogImpl("46029374",mostCurrent._lastdate+", "+mostCurrent._rowtitle,0);
// The last Log distance of the closing segment is added to the group total.
_totaldistance = (int) (_totaldistance+Double.parseDouble(mostCurrent._segmenttext));
if (_totaldistance>1000) { 
// Above 1000 m the distance is shown in kilometres, cut down to one decimal: 2345 gives
// floor(23.45) = 23, then 2.3, so "2.3k"; otherwise it is shown as metres, such as "800m ".
mostCurrent._distancetext = BA.NumberToString(Common.Floor(_totaldistance/(double)100)/(double)10)+"k";
 }else {
mostCurrent._distancetext = BA.NumberToString(_totaldistance)+"m ";
 };
// The open segment runs from the last Start time to the last row time and is added to the group's
// time.
_elapsed = (int)(Double.parseDouble(_calcelapsed(mostCurrent._starttime,mostCurrent._endtime)));
_totaltime = (int) (_totaltime+_elapsed);
mostCurrent._timetext = _formatduration(_totaltime);
// Speed is floor(metres / 10 / hours) / 100 in kph; 5000 m over 3600 s gives 500 / 1 = 500, so
// "5.0"-style 5 kph; zero time gives "0kph".
mostCurrent._speedtext = (_totaltime==0 ? "0" : BA.NumberToString((Common.Floor(_totaldistance/(double)10/(_totaltime/(double)3600))/(double)100)))+"kph";
Common.LogImpl("46029391"," Mis                 "+mostCurrent._lastdate+","+mostCurrent._lastactivity+","+mostCurrent._distancetext+", "+mostCurrent._timetext+", "+mostCurrent._speedtext,0);
// The values appended belong to the closing group; _goldcount goes in as a number.
mostCurrent._datelist.Add((Object)(mostCurrent._lastdate));
mostCurrent._titlelist.Add((Object)(mostCurrent._rowtitle));
mostCurrent._activitylist.Add((Object)(mostCurrent._lastactivity));
mostCurrent._goldlist.Add((Object)(_goldcount));
mostCurrent._distancelist.Add((Object)(mostCurrent._distancetext));
mostCurrent._timelist.Add((Object)(mostCurrent._timetext));
mostCurrent._speedlist.Add((Object)(mostCurrent._speedtext));
// The row that opens the new group starts its segment timing; its own type is not counted as
// Start, Gold or Log.
mostCurrent._starttime = mostCurrent._rowtime;
mostCurrent._lastdate = mostCurrent._rowdate;
mostCurrent._endtime = mostCurrent._rowtime;
mostCurrent._lastactivity = mostCurrent._rowactivity;
_goldcount = 0;
_startcount = 0;
mostCurrent._rowtitle = "";
mostCurrent._segmenttext = BA.NumberToString(0);
_segmentdistance = (int) (0);
_totaldistance = (int) (0);
mostCurrent._distancetext = BA.NumberToString(0);
_totaltime = (int) (0);
_elapsed = (int) (0);
_tempcounta = (int) (0);
_tempcountc = (int) (0);
// Tags that are empty or "1" are skipped; others are joined with ", " into the date's title.
if ((mostCurrent._rowtag).equals("") == false && (mostCurrent._rowtag).equals("1") == false) { 
if ((mostCurrent._rowtitle).equals("")) { 
mostCurrent._rowtitle = mostCurrent._rowtag;
 }else {
mostCurrent._rowtitle = mostCurrent._rowtitle+", "+mostCurrent._rowtag;
 };
 };
 }else {
// Start closes a segment, Gold adds one to the gold count, Log sets the segment distance, and
// other types only move the end time.
switch (BA.switchObjectToInt(mostCurrent._rowtype,"Start","Gold","Log")) {
case 0: {
// The finished segment's distance is added, and its time from the last Start to the previous row
// is added to the total.
_totaldistance = (int) (_totaldistance+Double.parseDouble(mostCurrent._segmenttext));
_segmentdistance = (int) (0);
_startcount = (int) (_startcount+1);
if ((mostCurrent._rowtag).equals("") == false && (mostCurrent._rowtag).equals("1") == false) { 
if ((mostCurrent._rowtitle).equals("")) { 
mostCurrent._rowtitle = mostCurrent._rowtag;
 }else {
mostCurrent._rowtitle = mostCurrent._rowtitle+", "+mostCurrent._rowtag;
 };
 };
// Because _endtime still holds the previous row's time, any gap before this Start is left out of
// the total.
_elapsed = (int)(Double.parseDouble(_calcelapsed(mostCurrent._starttime,mostCurrent._endtime)));
_totaltime = (int) (_totaltime+_elapsed);
mostCurrent._starttime = mostCurrent._rowtime;
break; }
case 1: {
_goldcount = (int) (_goldcount+1);
break; }
case 2: {
// The distance is replaced rather than added, so only the latest Log distance in a segment counts.
_segmentdistance = _rowdistance;
break; }
default:
break;
}
;
// The segment distance is kept as text and parsed again when the segment or group is closed.
mostCurrent._segmenttext = BA.NumberToString(Common.Ceil(_segmentdistance));
mostCurrent._endtime = mostCurrent._rowtime;
 };
 }
;
// After the loop the last group is closed the same way, because no further date change triggers
// it.
_totaldistance = (int) (_totaldistance+Double.parseDouble(mostCurrent._segmenttext));
if (_totaldistance>1000) { 
mostCurrent._distancetext = BA.NumberToString(Common.Floor(_totaldistance/(double)100)/(double)10)+"k";
 }else {
mostCurrent._distancetext = BA.NumberToString(_totaldistance)+"m ";
 };
Common.LogImpl("46029460","Total Distance = "+mostCurrent._distancetext,0);
_elapsed = (int)(Double.parseDouble(_calcelapsed(mostCurrent._starttime,mostCurrent._endtime)));
_totaltime = (int) (_totaltime+_elapsed);
mostCurrent._timetext = _formatduration(_totaltime);
mostCurrent._speedtext = (_totaltime==0 ? "0" : BA.NumberToString((Common.Floor(_totaldistance/(double)10/(_totaltime/(double)3600))/(double)100)))+"kph";
Common.LogImpl("46029469",mostCurrent._lastdate+","+mostCurrent._lastactivity+","+mostCurrent._distancetext+", "+mostCurrent._timetext+", "+mostCurrent._speedtext,0);
mostCurrent._datelist.Add((Object)(mostCurrent._lastdate));
mostCurrent._titlelist.Add((Object)(mostCurrent._rowtitle));
mostCurrent._activitylist.Add((Object)(mostCurrent._lastactivity));
mostCurrent._goldlist.Add((Object)(_goldcount));
mostCurrent._distancelist.Add((Object)(mostCurrent._distancetext));
mostCurrent._timelist.Add((Object)(mostCurrent._timetext));
mostCurrent._speedlist.Add((Object)(mostCurrent._speedtext));
 };
return "";
}
/**
 * Creates the per-activity lists and view wrappers and resets the counters and text state;
 * afterFirstLayout runs it before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._listview = new customlistview();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._queryresults = new List();
_currentrow = new String[(int) (0)];
java.util.Arrays.fill(_currentrow,"");
_recordid = 0;
mostCurrent._rowtime = "";
mostCurrent._rowcomment = "";
mostCurrent._rowtype = "";
mostCurrent._rowdate = "";
mostCurrent._rowspeed = "";
mostCurrent._rownote = "";
mostCurrent._rowactivity = "";
mostCurrent._rowtag = "";
mostCurrent._rowtitle = "";
mostCurrent._rowdatekey = "";
_tempnuma = 0;
_tempnumb = 0;
mostCurrent._lastdate = "";
mostCurrent._lastactivity = "";
mostCurrent._lasttime = "";
mostCurrent._lastnote = "";
mostCurrent._querykey = "";
mostCurrent._datelist = new List();
mostCurrent._distancelist = new List();
mostCurrent._goldlist = new List();
mostCurrent._timelist = new List();
mostCurrent._titlelist = new List();
mostCurrent._activitylist = new List();
mostCurrent._speedlist = new List();
_lastindex = 0;
_dateindex = 0;
mostCurrent._seekbar1 = new SeekBarWrapper();
mostCurrent._seekbar2 = new SeekBarWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._label8 = new LabelWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._bitmap1 = new CanvasWrapper.BitmapWrapper();
mostCurrent._rowvalues = new List();
_tempcounta = 0;
_tempcountb = 0;
_tempcountc = 0;
_segmentdistance = 0;
_rowdistance = 0;
mostCurrent._distancetext = "";
mostCurrent._speedtext = "";
_totaldistance = 0;
_totaltime = 0;
mostCurrent._timetext = "";
_elapsed = 0;
mostCurrent._segmenttext = "";
mostCurrent._starttime = "";
mostCurrent._endtime = "";
_clickarmed = 0;
mostCurrent._activitytype = new SpinnerWrapper();
mostCurrent._compasstartup = new SpinnerWrapper();
return "";
}
}
