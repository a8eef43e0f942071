package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

/** Runtime replacement: the activity's root panel, which loads layouts into itself. */
public class ActivityWrapper extends PanelWrapper {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	/**
	 * Builds res/layout/name: binds each view to the activity's field _viewname, hooks its events
	 * under its name, then runs the layout's designer script.
	 */
	@SuppressWarnings({"deprecation", "unchecked"})
	public void LoadLayout(String name, BA ba) throws Exception {
		// This reads an Android XML layout from res/layout, while B4A's LoadLayout reads a
		// designer .bal file from the assets, so the name is lower-cased here to match a resource
		// name.
		String layout = name.toLowerCase(BA.cul);
		int id = ba.context.getResources().getIdentifier(layout, "layout", ba.context.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
			root.removeViewAt(0);
			AddView(v, lp.x, lp.y, lp.width, lp.height);
			String viewName = ba.context.getResources().getResourceEntryName(v.getId());
			ViewWrapper<View> wrapper = new ConcreteViewWrapper();
			try {
				Field f = ba.activity.getClass().getField("_" + viewName);
				if (f.get(ba.activity) == null)
					f.set(ba.activity, f.getType().getDeclaredConstructor().newInstance());
				wrapper = (ViewWrapper<View>) f.get(ba.activity);
			} catch (NoSuchFieldException e) {
				// handled by name only, as log's label7
			}
			wrapper.setObject(v);
			ViewWrapper.hookEvents(ba, v, viewName);
			views.put(viewName, new LayoutBuilder.ViewWrapperAndAnchor(wrapper));
		}
		Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + layout)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, getObject().getWidth(), getObject().getHeight(), Common.Density);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
