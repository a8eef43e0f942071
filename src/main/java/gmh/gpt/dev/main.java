/*
 * Runs the app's start screen as an Android activity whose lifecycle callbacks are passed through
 * processBA as named events (activity_create, activity_resume, key presses, clicks) to the static
 * underscore handlers further down. At startup the screen asks for storage and location
 * permission, starts GPS, shows the Splash layout and counts down on AdTimer until the
 * interstitial ad is shown or six seconds pass. Pressing Enter makes sure GPT.db exists and is at
 * the current version, loads SetTab into static settings fields and starts the Auto activity. When
 * the screen resumes with screenstate "Auto", it shows the ad or polls for it on AdTimer2, then
 * finishes. mostCurrent, processBA and the static settings are shared with the app's other
 * modules.
 */
package gmh.gpt.dev;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Main screen ----------------------------------

public class main extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it and onPause clears it. Every
	 * static handler reaches views, timers and the ad through it, so those handlers depend on a
	 * resumed instance.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a laid-out root view. It stops the first-layout step
	 * from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that value is passed as
	 * firsttime.
	 */
	static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals run every module's process globals a single time per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances. It carries
	 * events, hooks, the paused flag and the weak link to the current activity BA.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout. It is created in afterFirstLayout and stays null until
	 * then, which onResume relies on.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Applied in onCreate before setContentView, because window features can't be requested after
	 * content is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it so two
     * main screens never stay alive together.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Handle on GPT.db in the internal directory. initialisedb, buttonenter_click and readsettab each
 * open it with the create flag set.
 */
public static SQL _database = null;
/**
 * Digits typed on the keypad in order, e.g. pressing 2, 3, 4 gives "234". The status label shows
 * one asterisk per digit instead.
 */
public static String _enteredpin = "";
/**
 * Int1 to Int3 of the SetTab row land in these three fields through readsettab. Before a row is
 * read, readsettab sets defaults of 1 and 10 for the first two.
 */
public static int _int1setting = 0;
public static int _int2setting = 0;
public static int _int3setting = 0;
public static String _textsetting = "";
public static String _activityfilter = "";
public static String _text1setting = "";
public static String _pendingtext = "";
public static String _applabel = "";
public static GPS _gps = null;
public static int _tipscount = 0;
/**
 * Screen phase: "Start", "Auto" or "Ad". activity_resume branches on it, and buttonenter_click
 * sets "Auto" just before starting Auto so the return leg shows the ad.
 */
public static String _screenstate = "";
public static String _pendingname = "";
public static double _latitude = 0.0;
public static double _longitude = 0.0;
/**
 * Seconds left to wait for the ad after returning from Auto. It is set to 6 at create, and quit or
 * Back only exit while it still equals 6, that is, before AdTimer2 has ticked.
 */
public static int _adwaitseconds = 0;
/**
 * Splash countdown in seconds, starting at 6. AdTimer lowers it by one per tick.
 */
public static int _adtimerseconds = 0;
/**
 * Interstitial ad. It is initialized and loaded during create and reloaded after each close, so a
 * later Show can find it ready.
 */
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public ButtonWrapper _buttonattribution = null;
public ImageViewWrapper _buttonquit = null;
public MapFragmentWrapper _mfragment = null;
public ImageViewWrapper _button1 = null;
public ImageViewWrapper _button2 = null;
public ImageViewWrapper _button3 = null;
public ImageViewWrapper _button4 = null;
public ImageViewWrapper _button5 = null;
public ImageViewWrapper _button6 = null;
public ImageViewWrapper _button7 = null;
public ImageViewWrapper _button8 = null;
public ImageViewWrapper _button9 = null;
public ImageViewWrapper _button0 = null;
public ImageViewWrapper _buttonclear = null;
public ImageViewWrapper _buttonenter = null;
public ImageViewWrapper _imageview1 = null;
public ImageViewWrapper _imageview2 = null;
public LabelWrapper _status = null;
/**
 * Compass image read from the assets folder during create.
 */
public CanvasWrapper.BitmapWrapper _compassbitmap = null;
public ButtonWrapper _buttonsettings = null;
public SeekBarWrapper _seekbar2 = null;
public ImageViewWrapper _setbutton = null;
public ImageViewWrapper _infobutton = null;
public ImageViewWrapper _compass_north = null;
public ImageViewWrapper _compass_random = null;
public ImageViewWrapper _compasshome = null;
public ImageViewWrapper _imageview3 = null;
public ImageViewWrapper _compassimage = null;
public LabelWrapper _label2 = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public ButtonWrapper _ad_button = null;
public ButtonWrapper _ad_button2 = null;
public ButtonWrapper _ad_button3 = null;
public Timer _adtimer2 = null;
public Timer _adtimer = null;
/**
 * Handles to the app's other modules. The code below uses dbutils table helpers, the starter and
 * gptservice permission objects, starter's PDF directory and gptservice's StartGPS through them.
 */
public dbutils _dbutils = null;
public gptservice _gptservice = null;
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
    	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so WaitForLayout and the static handlers see this instance, even before layout
		// is done.
		mostCurrent = this; 
        // Only the first creation in the process builds processBA, loads this class's handler
        // methods and records the display density used for layout scaling. Later creations reuse
        // all three.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "gmh.gpt.dev", "gmh.gpt.dev.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// Finishes the instance onPause kept when it paused without finishing, unless that
			// instance is this one.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Held paused until afterFirstLayout clears the flag after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// The no-title request has to come before setContentView or the window rejects it.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
        
        // Cleared so nothing reaches an earlier instance's activity BA until afterFirstLayout
        // stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the layout poll runs the first-layout step again for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here, 5 ms out, only when the starter helper returns true.
        // In the false case wl stays with the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the root layout has a non-zero width, then runs
	 * afterFirstLayout once. It stops early if that step already ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured size into the layout params, so the root keeps these fixed
			// dimensions from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over during the wait; only the current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "gmh.gpt.dev", "gmh.gpt.dev.main");
        
        // Held weakly so other modules can reach this activity's BA without keeping the activity
        // alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before any layout is loaded for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised on the first creation, CREATE on each creation, and
        // the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "gmh.gpt.dev.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters. Process globals such as _gps and _database must exist before globals
        // creates this instance's view wrappers, and activity_create uses both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // activity_create starts ResumableSub_Activity_Create, which returns at its first WaitFor.
        // The resume steps below therefore run before the storage permission is answered.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If create led to another screen, onPause may already have cleared mostCurrent; resume is
		// then skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection on API 11 and above so the options menu is rebuilt with items added
        // during create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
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
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled, by reflection, only when a handler for the
            // home click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace(); 
		} 
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no registered items, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
			}
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased once here and "_click" is added on each click, e.g. an
			// item with event "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override 
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is the one routed to activity_actionbarhomeclick; it is consumed there and
    // never reaches the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Hooks may change the menu here. The method returns true regardless, so the menu is still
    // shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only pass the lifecycle step on to any registered hook.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises the stored event from the UI thread, with the item title as sender, and reports every
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached lookups of whether keypress and keyup handlers exist. null means not yet checked; the
     * lookup happens on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any handler runs.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and the handler runs later from the
			// main handler; its answer then decides whether to finish. Other keys run the handler
			// synchronously and fall through to the default handling when it returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
	/**
	 * Turns the activity_keypress answer into key handling. A true or null result consumes the
	 * key, false on Back finishes the activity, and false on any other key lets the caller use the
	 * default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing result counts as handled, so a handler that returns nothing swallows the
			// key.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: true or null consumes the key up, and false falls through to
			// the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the pause comes before the first layout finished; nothing
        // was created, so nothing is paused.
        if (_activity == null)
            return;
        // An older instance paused after a newer one took over raises no events.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so they don't outlive this window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so static handlers and any queued ResumeMessage see no current instance.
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
		// Nothing further is kept for onCreate to finish once this instance is gone.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Reclaims mostCurrent before the deferred resume event checks it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted so activity_resume runs after the platform has finished resuming. The first
        	// resume after creation is raised by afterFirstLayout instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for the instance it was created for, but only if that instance is
     * still current when the message runs. A weak link avoids keeping a dead activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again just before raising, so a pause in between stops the event.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // The result goes to processBA first; hooks then get only the request and result codes,
         // not the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Runs _globals, which creates this instance's view, timer and ad wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // permissions and grantResults are walked together by index, e.g. a denied storage request
        // yields the pair (WRITE_EXTERNAL_STORAGE, false).
        for (int i = 0;i < permissions.length;i++) {
            // Each permission is reported as its own (name, granted) event. Each WaitFor in
            // Activity_Create consumes one such event.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                    
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * True when any of the twelve listed activities has a non-null mostCurrent.
 */
public static boolean isAnyActivityVisible() {
boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (auto.mostCurrent != null);
vis = vis | (diary.mostCurrent != null);
vis = vis | (lines.mostCurrent != null);
vis = vis | (log.mostCurrent != null);
vis = vis | (tools.mostCurrent != null);
vis = vis | (export1.mostCurrent != null);
vis = vis | (resume.mostCurrent != null);
vis = vis | (wcamera.mostCurrent != null);
vis = vis | (settingspage.mostCurrent != null);
vis = vis | (cameraex.mostCurrent != null);
vis = vis | (dbconvert.mostCurrent != null);
return vis;}
public static void  _activity_create(boolean _firsttime) throws Exception{
// The sub has no parent instance and runs from state 0 until its first WaitFor, then returns to
// the caller.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for startup. Each resume continues from state until it returns at a WaitFor or
 * reaches -1. Flow: 0 asks for storage permission, 23 unpacks the answer, 1 and 3 warn if it was
 * denied, 4 starts GPS and ad objects, 5 branches on GPS enabled, 9 asks for location permission
 * via 24, 12 starts the service, 16 loads the splash and starts AdTimer, 17 creates GPT.db if
 * missing, 22 ends.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(gmh.gpt.dev.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
gmh.gpt.dev.main parent;
boolean _firsttime;
/**
 * Kept as fields because each WaitFor returns from resume, and locals would be lost before the
 * answer arrives.
 */
String _permission = "";
boolean _presult = false;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // Final state; any later resume returns at once.
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("4131074","Activity_create",0);
_screenstate = "Start";
mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// Registers this sub to wait. The next activity_permissionresult calls resume with result holding
// (permission, granted), landing in state 23.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 23;
return;
case 1:
this.state = 4;
// A denied storage permission only shows a message; startup goes on to state 4 either way.
if (_presult==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("No permission to access external storage"),BA.ObjectToCharSequence(""),processBA);
break;

case 4:
this.state = 5;
_gps.Initialize(BA.ObjectToString(_gps));
// The interstitial starts loading here so it can be ready by the time the splash countdown ends.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
mostCurrent._iad.LoadAd();
break;

case 5:
this.state = 16;
// With GPS off, state 7 opens location settings and jumps to 16 without asking for location
// permission.
if (_gps.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_gps.getLocationSettingsIntent()));
break;

case 9:
this.state = 10;
mostCurrent._gptservice._permissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 24;
return;
case 10:
this.state = 15;
// The service's StartGPS is queued only when location access was granted.
if (_result) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._gptservice.getObject()),"StartGPS");
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 17;
// Location updates at most every 2000 ms and after moving at least 2 metres.
_gps.Start(processBA,(long) (2000),(float) (2));
// LoadLayout binds the wrappers to the layout's views, so it must run before buttonenter and
// status are touched.
mostCurrent._activity.LoadLayout("Splash",mostCurrent.activityBA);
mostCurrent._buttonenter.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._status.setText(BA.ObjectToCharSequence("Waiting for ad"));
mostCurrent._compassbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Compass.PNG");
_applabel = "Gold";
_pendingtext = "";
// Both countdowns start at 6. adwaitseconds staying at 6 is what quit and Back test before
// exiting.
_adtimerseconds = (int) (6);
_adwaitseconds = (int) (6);
_enteredpin = "";
mostCurrent._adtimer.Initialize(processBA,"AdTimer",(long) (1000));
mostCurrent._adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("4131122","Waiting for Enter",0);
break;

case 17:
this.state = 22;
// Only a missing file is built here; an existing database is upgraded later by checkversion when
// Enter is pressed.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GPT.db")) { 
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
_initialisedb();
break;

case 22:
this.state = -1;
break;

case 23:
this.state = 1;
// Index 0 is the permission name and index 1 the grant flag, matching the pair built in
// onRequestPermissionsResult.
_permission = (String) result[0];
_presult = (Boolean) result[1];
break;

case 24:
this.state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;
            }
        }
    }
}
/**
 * Empty; permission answers reach the startup sub through its WaitFor.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Back exits only while adwaitseconds is still 6: it stops the service, GPS and both timers and
 * finishes. Otherwise it shows the remaining seconds. Back is always reported as processed, so the
 * default handling never finishes the screen. Menu opens Tools and returns false, so the default
 * key handling also runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _processed = false;
_processed = anywheresoftware.b4a.keywords.Common.False;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_adwaitseconds==6) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._gptservice.getObject()));
_gps.Stop();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Exiting Gold Prospecting Tools"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adtimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_screenstate = "Start";
mostCurrent._activity.Finish();
}else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Waiting for ad "+BA.NumberToString(_adwaitseconds)+" Seconds"),anywheresoftware.b4a.keywords.Common.False);
 };
_processed = anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Tools"));
 };
return _processed;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on each resume after the first. Its branches depend on screenstate.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4196609","Resume "+_screenstate+" : "+BA.NumberToString(_adwaitseconds),0);
// "Ad" phase: re-creates the ad object if needed and stops both timers.
if ((_screenstate).equals("Ad")) { 
if (mostCurrent._iad.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
 };
mostCurrent._adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adtimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// Back from Auto: a ready ad is shown and the screen finishes. Otherwise the ad is reloaded and
// AdTimer2 polls each second, using adwaitseconds as the limit.
if ((_screenstate).equals("Auto")) { 
if (mostCurrent._iad.getReady()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4196620","just show ad and close",0);
mostCurrent._iad.Show();
_screenstate = "Start";
mostCurrent._adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adtimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("4196627","Ad not ready",0);
mostCurrent._iad.LoadAd();
mostCurrent._adtimer2.Initialize(processBA,"AdTimer2",(long) (1000));
mostCurrent._adtimer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._status.setText(BA.ObjectToCharSequence("Waiting for Ad : "+BA.NumberToString(_adwaitseconds)+" Seconds"));
 };
 };
return "";
}
/**
 * Splash countdown, one tick per second. Starting at 6, ticks leave 5, 4, 3, 2 and 1; the sixth
 * leaves 0, which is below 1, so Enter is shown and the timer stops. A ready ad ends the countdown
 * early by showing the ad and offering Enter.
 */
public static String  _adtimer_tick() throws Exception{
_adtimerseconds = (int) (_adtimerseconds-1);
anywheresoftware.b4a.keywords.Common.LogImpl("42818050","In Ad Timer "+BA.NumberToString(_adtimerseconds),0);
if (_adtimerseconds<1) { 
mostCurrent._status.setText(BA.ObjectToCharSequence("Press ENTER to launch GPT"));
mostCurrent._buttonenter.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("42818055","Adtimer done",0);
 }else {
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();
mostCurrent._status.setText(BA.ObjectToCharSequence("Press ENTER to login"));
mostCurrent._buttonenter.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._status.setText(BA.ObjectToCharSequence("Waiting for Ad : "+BA.NumberToString(_adtimerseconds)+" Seconds"));
// While no ad is ready, the timer is set up again with the same 1000 ms interval.
mostCurrent._adtimer.Initialize(processBA,"AdTimer",(long) (1000));
 };
 };
return "";
}
/**
 * Post-Auto ad wait. Each tick lowers adwaitseconds before checking the ad, so from 6 with no ad
 * the ticks leave 5 to 0, and the sixth finishes the screen. A ready ad is shown, the count is set
 * to 0, and the screen finishes.
 */
public static String  _adtimer2_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("41048577","At Adtimer2:"+BA.NumberToString(_adwaitseconds),0);
_adwaitseconds = (int) (_adwaitseconds-1);
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();
_adwaitseconds = (int) (0);
mostCurrent._adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adtimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_screenstate = "Start";
mostCurrent._activity.Finish();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("41048589","In Ad Timer2 "+BA.NumberToString(_adwaitseconds),0);
// After a shown ad, adwaitseconds is 0, so this branch runs on the same tick as well.
if (_adwaitseconds<1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("41048591","Adtimer2 done",0);
_screenstate = "Start";
mostCurrent._adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adtimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
mostCurrent._status.setText(BA.ObjectToCharSequence("Waiting for Ad : "+BA.NumberToString(_adwaitseconds)+" Seconds"));
mostCurrent._adtimer2.Initialize(processBA,"AdTimer2",(long) (1000));
mostCurrent._adtimer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Digit buttons 0 to 9 share one pattern: append the digit to enteredpin and add an asterisk to
 * status, so the PIN is never displayed.
 */
public static String  _button0_click() throws Exception{
_enteredpin = _enteredpin+"0";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
public static String  _button1_click() throws Exception{
_enteredpin = _enteredpin+"1";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
public static String  _button2_click() throws Exception{
_enteredpin = _enteredpin+"2";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
public static String  _button3_click() throws Exception{
_enteredpin = _enteredpin+"3";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
public static String  _button4_click() throws Exception{
_enteredpin = _enteredpin+"4";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
public static String  _button5_click() throws Exception{
_enteredpin = _enteredpin+"5";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
public static String  _button6_click() throws Exception{
_enteredpin = _enteredpin+"6";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
public static String  _button7_click() throws Exception{
_enteredpin = _enteredpin+"7";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
public static String  _button8_click() throws Exception{
_enteredpin = _enteredpin+"8";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
public static String  _button9_click() throws Exception{
_enteredpin = _enteredpin+"9";
mostCurrent._status.setText(BA.ObjectToCharSequence(mostCurrent._status.getText()+"*"));
return "";
}
/**
 * Opens the store listing through a VIEW intent.
 */
public static String  _buttonattribution_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _inst = null;
_inst = new anywheresoftware.b4a.objects.IntentWrapper();
_inst.Initialize("android.intent.action.VIEW","market://details?id=gmh.gpt.pro");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_inst.getObject()));
return "";
}
public static String  _buttonclear_click() throws Exception{
// Empties the PIN and restores the prompt, dropping the asterisks.
_enteredpin = "";
mostCurrent._status.setText(BA.ObjectToCharSequence("Press ENTER when finished : "));
return "";
}
/**
 * Hides Enter so it can't be pressed twice. It then makes sure GPT.db exists and is at the current
 * version, loads settings, and starts Auto.
 */
public static String  _buttonenter_click() throws Exception{
mostCurrent._buttonenter.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GPT.db")) { 
 }else {
_initialisedb();
 };
// Opened with the create flag, so the handle works whether or not the file was just built.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GPT.db",anywheresoftware.b4a.keywords.Common.True);
_checkversion();
_readsettab();
anywheresoftware.b4a.keywords.Common.LogImpl("4983059","Calling Auto",0);
// Set before Auto starts so the resume on return takes the ad path. StartActivity doesn't block,
// so the next log line runs before Auto appears.
_screenstate = "Auto";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Auto"));
anywheresoftware.b4a.keywords.Common.LogImpl("4983062","Back from Auto",0);
return "";
}
public static String  _buttonquit_click() throws Exception{
// Same exit rule as Back: leaving is allowed only before AdTimer2 has lowered adwaitseconds from
// 6.
if (_adwaitseconds==6) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._gptservice.getObject()));
_gps.Stop();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Exiting Gold Prospecting Tools"),anywheresoftware.b4a.keywords.Common.False);
_screenstate = "Start";
mostCurrent._adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adtimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Waiting for ad "+BA.NumberToString(_adwaitseconds)+" Seconds"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Unchecked shows the full keypad and status. Checked hides the digits, Clear and status but keeps
 * Enter visible. enteredpin is left unchanged in both cases.
 */
public static String  _checkbox1_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button6.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button7.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button8.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button9.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button0.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttonenter.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttonclear.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label2.setText(BA.ObjectToCharSequence("Check to not use pin (Optional)"));
mostCurrent._status.setText(BA.ObjectToCharSequence("Press ENTER when finished : "));
mostCurrent._status.setVisible(anywheresoftware.b4a.keywords.Common.True);
}else {
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button6.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button7.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button8.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button9.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button0.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttonenter.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttonclear.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label2.setText(BA.ObjectToCharSequence("Uncheck to use pin (Optional)"));
mostCurrent._status.setText(BA.ObjectToCharSequence("Press ENTER when finished : "));
mostCurrent._status.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Reads Settings row 1 and upgrades by version. If the table has no row, version stays 0 and
 * nothing happens. Version 1 gets a SetTab table and is marked 2. Version 2 starts DBConvert and
 * shows a blocking notice. A database built by initialisedb is marked 3, so neither branch runs.
 * The method returns "true" as text.
 */
public static String  _checkversion() throws Exception{
String[] _sql1 = null;
anywheresoftware.b4a.objects.collections.List _res = null;
int _id = 0;
int _version = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_sql1 = new String[(int) (0)];
java.util.Arrays.fill(_sql1,"");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GPT.db")) { 
 }else {
_initialisedb();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("41966094","CheckVersion",0);
_res = new anywheresoftware.b4a.objects.collections.List();
// Each row comes back as a String array in column order, so index 0 is Id and index 1 is Version.
_res = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,_database,"SELECT * FROM Settings WHERE ID = '1'",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
_version = 0;
{
final anywheresoftware.b4a.BA.IterableList group6 = _res;
final int groupLen6 = group6.getSize()
;int index6 = 0;
;
for (; index6 < groupLen6;index6++){
_sql1 = (String[])(group6.Get(index6));
// Parsing through double accepts stored text such as "1" or "1.0". If several rows matched, the
// last one's values win.
_id = (int) (Double.parseDouble(_sql1[(int) (0)]));
_version = (int) (Double.parseDouble(_sql1[(int) (1)]));
 }
};
// version 1 databases get the SetTab table and are marked as version 2
if (_version==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("41966106","Int1 is 1",0);
// Example: version "1" parses to 1, SetTab is created and seeded, Version is stored as "2", and
// the next check then starts DBConvert.
_createsettab();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(1));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"Settings","Version","2",_map1);
_version = (int) (2);
 };
if (_version==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("DBConvert"));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("DB needs upgrade"),BA.ObjectToCharSequence("Gold prospecting tools"),mostCurrent.activityBA);
 };
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
}
/**
 * Builds a File for extdir/name and asks the support FileProvider for a content URI under the
 * authority package name plus ".provider", e.g. gmh.gpt.dev.provider. A provider with that
 * authority must be declared in the manifest, or the call fails.
 */
public static Object  _createuritoshare(String _extdir,String _name) throws Exception{
JavaObject _f = null;
JavaObject _c = null;
JavaObject _file = null;
_f = new JavaObject();
_c = new JavaObject();
_c.InitializeContext(processBA);
_f.InitializeStatic("android.support.v4.content.FileProvider");
_file = new JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_extdir),(Object)(_name)});
return _f.RunMethod("getUriForFile",new Object[]{_c.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_file.getObject()});
}
/**
 * Creates SetTab with the same schema and seed row that initialisedb uses: Id 1, text columns "1",
 * Int2 10 and the other ints 1. It is used when upgrading version-1 databases.
 */
public static String  _createsettab() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _maplist = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_maplist = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.keywords.Common.LogImpl("42031620","CreateSetTab",0);
_map.Initialize();
_map.Put((Object)("Id"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Version"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text1"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text2"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text3"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text4"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text5"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Int1"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int2"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int3"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int4"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int5"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,_database,"SetTab",_map,"Id");
_maplist.Initialize();
// Initialize empties the map, so the column types just used for the schema don't leak into the
// seed row.
_map.Initialize();
_map.Put((Object)("Id"),(Object)(1));
_map.Put((Object)("Version"),(Object)("1"));
_map.Put((Object)("Text1"),(Object)("1"));
_map.Put((Object)("Text2"),(Object)("1"));
_map.Put((Object)("Text3"),(Object)("1"));
_map.Put((Object)("Text4"),(Object)("1"));
_map.Put((Object)("Text5"),(Object)("1"));
_map.Put((Object)("Int1"),(Object)(1));
_map.Put((Object)("Int2"),(Object)(10));
_map.Put((Object)("Int3"),(Object)(1));
_map.Put((Object)("Int4"),(Object)(1));
_map.Put((Object)("Int5"),(Object)(1));
_maplist.Add((Object)(_map.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_database,"SetTab",_maplist);
return "";
}
/**
 * Copies the bundled PDF to the external root, then to starter's PDF directory, and opens it with
 * a viewer through a content URI. If no viewer is installed, it shows an error with the exception
 * text. If the first copy didn't produce the file, it only logs.
 */
public static String  _displaypdfrules() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GPT.pdf",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"GPT.pdf");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"GPT.pdf")) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"GPT.pdf",mostCurrent._starter._pdfdir,"GPT.pdf");
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize(_intent1.ACTION_VIEW,BA.ObjectToString(_createuritoshare(mostCurrent._starter._pdfdir,"GPT.pdf")));
_intent1.SetType("application/pdf");
// The read grant lets the viewer app open the content URI this app owns.
_intent1.setFlags(_intent1.FLAG_GRANT_READ_URI_PERMISSION);
try { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent1.getObject()));
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("No App to display PDF files is installed on your device...."+"\n\n"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error PDF"),processBA);
 };
}else {
anywheresoftware.b4a.keywords.Common.LogImpl("42424850","file not there",0);
 };
return "";
}
/**
 * Creates fresh wrappers for this instance; LoadLayout then binds them to views. It also resets
 * screenstate, pendingname, position, both countdowns and tipscount each time the activity is
 * created.
 */
public static String  _globals() throws Exception{
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._buttonattribution = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonquit = new anywheresoftware.b4a.objects.ImageViewWrapper();
_screenstate = "";
_pendingname = "";
mostCurrent._mfragment = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button8 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button9 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button0 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._buttonclear = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._buttonenter = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._status = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._compassbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_latitude = 0;
_longitude = 0;
mostCurrent._buttonsettings = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._seekbar2 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._setbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._infobutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._compass_north = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._compass_random = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._compasshome = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._compassimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._checkbox1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._ad_button = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ad_button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ad_button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._adtimer2 = new anywheresoftware.b4a.objects.Timer();
_adwaitseconds = 0;
mostCurrent._adtimer = new anywheresoftware.b4a.objects.Timer();
_adtimerseconds = 0;
_tipscount = (int) (0);
return "";
}
/**
 * After the ad closes, it is re-created if needed and loaded again, so a later Show can find it
 * ready.
 */
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("42686977","test Ad - "+BA.ObjectToString(mostCurrent._iad.IsInitialized()),0);
if (mostCurrent._iad.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
 };
mostCurrent._iad.LoadAd();
anywheresoftware.b4a.keywords.Common.LogImpl("42686982","Iad Closed",0);
return "";
}
public static String  _iad_adleftapplication() throws Exception{
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("42752513","$$$$$$$$$$$$ad loaded$$$$$$$$$$$$$$$$$$$$$$",0);
return "";
}
public static String  _imageview1_click() throws Exception{
return "";
}
public static String  _infobutton_click() throws Exception{
_displaypdfrules();
return "";
}
/**
 * Builds GPT.db from scratch. It creates Settings with version row 1, Main with one start record,
 * SetTab with defaults, and FileTab, LogTab and NewTab sharing one schema. FileTab and LogTab get
 * the same seed row with Id 1; NewTab gets Id 0 with key "2345". Finally Settings is marked
 * version 3.
 */
public static String  _initialisedb() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _maplist = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_maplist = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.keywords.Common.LogImpl("41900548","Initialising Database",0);
// Opens or creates the file before any table is made.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GPT.db",anywheresoftware.b4a.keywords.Common.True);
// Settings table
_map.Initialize();
_map.Put((Object)("Id"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Version"),(Object)(mostCurrent._dbutils._db_text));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,_database,"Settings",_map,"Id");
_maplist.Initialize();
_map.Initialize();
_map.Put((Object)("Id"),(Object)("1"));
_map.Put((Object)("Version"),(Object)("1"));
_maplist.Add((Object)(_map.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_database,"Settings",_maplist);
// Main table
_map.Initialize();
_map.Put((Object)("Id"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Key"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Lat"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Long"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Type"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Time"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Other"),(Object)(mostCurrent._dbutils._db_text));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,_database,"Main",_map,"Id");
// These formats apply process-wide. The start record's Time is stored as date, " - ", then time,
// using the patterns yyyy:MM:dd and HH:mm:ss.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy:MM:dd");
_maplist.Initialize();
_map.Initialize();
_map.Put((Object)("Id"),(Object)("0"));
_map.Put((Object)("Key"),(Object)("2345"));
// Whatever position is stored in the static fields at this moment; both are 0 until set elsewhere.
_map.Put((Object)("Lat"),(Object)(_latitude));
_map.Put((Object)("Long"),(Object)(_longitude));
_map.Put((Object)("Type"),(Object)("Start"));
_map.Put((Object)("Time"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_map.Put((Object)("Other"),(Object)("Blank"));
_maplist.Add((Object)(_map.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_database,"Main",_maplist);
// SetTab table
_map.Initialize();
_map.Put((Object)("Id"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Version"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text1"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text2"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text3"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text4"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text5"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Int1"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int2"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int3"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int4"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int5"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,_database,"SetTab",_map,"Id");
_maplist.Initialize();
_map.Initialize();
_map.Put((Object)("Id"),(Object)(1));
_map.Put((Object)("Version"),(Object)("1"));
_map.Put((Object)("Text1"),(Object)("1"));
_map.Put((Object)("Text2"),(Object)("1"));
_map.Put((Object)("Text3"),(Object)("1"));
_map.Put((Object)("Text4"),(Object)("1"));
_map.Put((Object)("Text5"),(Object)("1"));
_map.Put((Object)("Int1"),(Object)(1));
_map.Put((Object)("Int2"),(Object)(10));
_map.Put((Object)("Int3"),(Object)(1));
_map.Put((Object)("Int4"),(Object)(1));
_map.Put((Object)("Int5"),(Object)(1));
_maplist.Add((Object)(_map.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_database,"SetTab",_maplist);
// File, Log and New tables
_map.Initialize();
_map.Put((Object)("Id"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Key"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text1"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text2"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text3"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text4"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text5"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text6"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text7"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text8"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Text9"),(Object)(mostCurrent._dbutils._db_text));
_map.Put((Object)("Int1"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int2"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int3"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int4"),(Object)(mostCurrent._dbutils._db_integer));
_map.Put((Object)("Int5"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,_database,"FileTab",_map,"Id");
// One map serves all three tables because their columns are identical.
mostCurrent._dbutils._createtable(mostCurrent.activityBA,_database,"LogTab",_map,"Id");
mostCurrent._dbutils._createtable(mostCurrent.activityBA,_database,"NewTab",_map,"Id");
anywheresoftware.b4a.keywords.Common.LogImpl("41900647","CreateFileTab Complete",0);
_maplist.Initialize();
_map.Initialize();
_map.Put((Object)("Id"),(Object)(1));
_map.Put((Object)("Key"),(Object)("1"));
_map.Put((Object)("Text1"),(Object)("1"));
_map.Put((Object)("Text2"),(Object)("1"));
_map.Put((Object)("Text3"),(Object)("1"));
_map.Put((Object)("Text4"),(Object)("1"));
_map.Put((Object)("Text5"),(Object)("1"));
_map.Put((Object)("Text6"),(Object)("1"));
_map.Put((Object)("Text7"),(Object)("1"));
_map.Put((Object)("Text8"),(Object)("1"));
_map.Put((Object)("Text9"),(Object)("1"));
_map.Put((Object)("Int1"),(Object)(1));
_map.Put((Object)("Int2"),(Object)(1));
_map.Put((Object)("Int3"),(Object)(1));
_map.Put((Object)("Int4"),(Object)(1));
_map.Put((Object)("Int5"),(Object)(1));
_maplist.Add((Object)(_map.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_database,"FileTab",_maplist);
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_database,"LogTab",_maplist);
anywheresoftware.b4a.keywords.Common.LogImpl("41900673","Write to FileTab Complete",0);
_maplist.Initialize();
_map.Initialize();
_map.Put((Object)("Id"),(Object)(0));
_map.Put((Object)("Key"),(Object)("2345"));
_map.Put((Object)("Text1"),(Object)("1"));
_map.Put((Object)("Text2"),(Object)("1"));
_map.Put((Object)("Text3"),(Object)("1"));
_map.Put((Object)("Text4"),(Object)("1"));
_map.Put((Object)("Text5"),(Object)("1"));
_map.Put((Object)("Text6"),(Object)("1"));
_map.Put((Object)("Text7"),(Object)("1"));
_map.Put((Object)("Text8"),(Object)("1"));
_map.Put((Object)("Text9"),(Object)("1"));
_map.Put((Object)("Int1"),(Object)(1));
_map.Put((Object)("Int2"),(Object)(1));
_map.Put((Object)("Int3"),(Object)(1));
_map.Put((Object)("Int4"),(Object)(1));
_map.Put((Object)("Int5"),(Object)(1));
_maplist.Add((Object)(_map.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_database,"NewTab",_maplist);
anywheresoftware.b4a.keywords.Common.LogImpl("41900698","Hello",0);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("ID"),(Object)(1));
// Version 3 is past both upgrade branches in checkversion, so a fresh database is left alone.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"Settings","Version","3",_map1);
return "";
}
/**
 * Runs the process globals of main and every other module once per process, in the order listed. A
 * checked exception from any of them is rethrown unchecked, and the remaining modules are skipped.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
dbutils._process_globals();
gptservice._process_globals();
auto._process_globals();
diary._process_globals();
lines._process_globals();
log._process_globals();
tools._process_globals();
export1._process_globals();
resume._process_globals();
wcamera._process_globals();
starter._process_globals();
settingspage._process_globals();
cameraex._process_globals();
dbconvert._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Objects created here, the SQL handle and GPS among them, live for the process and survive
 * activity re-creation, unlike those made in _globals.
 */
public static String  _process_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_enteredpin = "";
_int1setting = 0;
_int2setting = 0;
_int3setting = 0;
_textsetting = "";
_text1setting = "";
_pendingtext = "";
_applabel = "";
_gps = new anywheresoftware.b4a.gps.GPS();
return "";
}
/**
 * Opens the database, sets the defaults 1, 10 and "None", then overwrites them from SetTab row 1
 * if it exists. Columns are read by position: Id, Version, Text1 to Text5, then Int1 to Int5. With
 * the seeded row this gives int1setting 1, int2setting 10, int3setting 1, tipscount 1 and
 * text1setting "1".
 */
public static String  _readsettab() throws Exception{
String[] _sql1 = null;
anywheresoftware.b4a.objects.collections.List _res = null;
int _id = 0;
String _version = "";
String _text1 = "";
String _text2 = "";
String _text3 = "";
String _text4 = "";
String _text5 = "";
int _int1 = 0;
int _int2 = 0;
int _int3 = 0;
int _int4 = 0;
int _int5 = 0;
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GPT.db",anywheresoftware.b4a.keywords.Common.True);
_sql1 = new String[(int) (0)];
java.util.Arrays.fill(_sql1,"");
_int1setting = (int) (1);
_int2setting = (int) (10);
_textsetting = "None";
anywheresoftware.b4a.keywords.Common.LogImpl("42097169","ReadSetTab",0);
_res = new anywheresoftware.b4a.objects.collections.List();
_res = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,_database,"SELECT * FROM SetTab WHERE ID = '1'",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("42097171","ReadSetTab2",0);
{
final anywheresoftware.b4a.BA.IterableList group17 = _res;
final int groupLen17 = group17.getSize()
;int index17 = 0;
;
for (; index17 < groupLen17;index17++){
_sql1 = (String[])(group17.Get(index17));
_id = (int) (Double.parseDouble(_sql1[(int) (0)]));
_version = _sql1[(int) (1)];
_text1 = _sql1[(int) (2)];
_text2 = _sql1[(int) (3)];
_text3 = _sql1[(int) (4)];
_text4 = _sql1[(int) (5)];
_text5 = _sql1[(int) (6)];
// Int4 feeds tipscount, the counter tipsnrate writes back to this same column.
_int1 = (int) (Double.parseDouble(_sql1[(int) (7)]));
_int2 = (int) (Double.parseDouble(_sql1[(int) (8)]));
_int3 = (int) (Double.parseDouble(_sql1[(int) (9)]));
_int4 = (int) (Double.parseDouble(_sql1[(int) (10)]));
_int5 = (int) (Double.parseDouble(_sql1[(int) (11)]));
_text1setting = _version;
_int1setting = _int1;
_int2setting = _int2;
_int3setting = _int3;
_tipscount = _int4;
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("42097197","SetTab: "+BA.NumberToString(_int1setting)+", "+BA.NumberToString(_int2setting),0);
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
}
/**
 * The settings button opens the Tools activity.
 */
public static String  _setbutton_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Tools"));
return "";
}
/**
 * Tapping the status label opens the DisplayTable activity.
 */
public static String  _status_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("DisplayTable"));
return "";
}
/**
 * Counts calls and saves the count to SetTab Int4 every time. At 2 it shows a blocking power-usage
 * note. At 5 it asks for a rating: Rate opens the store listing, Cancel resets the count to 0.
 * Example: a stored 4 becomes 5 and prompts; after Cancel, 0 is saved, so the prompt returns five
 * calls later. After Rate the count moves past 5 and that prompt doesn't come back.
 */
public static String  _tipsnrate() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _inst = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.keywords.Common.LogImpl("42621441","TipsNRate"+BA.NumberToString(_tipscount),0);
_tipscount = (int) (_tipscount+1);
if (_tipscount==2) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Have made some significant improvements to Power usuage. Increasing the distance between data points will increase battery life even further (don't forget to lock your phone)"),BA.ObjectToCharSequence("Gold Prospecting Pro"),mostCurrent.activityBA);
 };
if (_tipscount==5) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("If you like this app and think it is useful then please Rate it to support us."),BA.ObjectToCharSequence("Like this App?"),"Rate","Cancel","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_inst = new anywheresoftware.b4a.objects.IntentWrapper();
_inst.Initialize("android.intent.action.VIEW","market://details?id=gmh.gpt.pro");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_inst.getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Thanks for rating this app"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_tipscount = (int) (0);
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("42621462","TipsNRate - end "+BA.NumberToString(_tipscount),0);
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("ID"),(Object)(1));
// The same map form as the other updates matches row ID 1, so only that SetTab row changes.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_database,"SetTab","Int4",_tipscount,_map);
return "";
}
}
