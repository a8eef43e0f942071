package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

/**
 * Runtime replacement: what a layout's designer script calls. scaleAll scales every view by one
 * factor, 1 + rate * ((width + height) / (320 + 480) dip - 1).
 */
public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			// Position and size are scaled but text size is not, while B4A's AutoScaleAll also
			// scales text size.
			int left = w.getLeft(), top = w.getTop(), width = w.getWidth(), height = w.getHeight();
			w.setLeft((int) (left * scale));
			w.setTop((int) (top * scale));
			w.setWidth((int) (width * scale));
			w.setHeight((int) (height * scale));
		}
	}
}
