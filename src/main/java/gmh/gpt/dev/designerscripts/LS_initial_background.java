/*
 * Sets the scale rate to 0.3, scales the views, then sizes mfragment to fill the parent.
 */
package gmh.gpt.dev.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

@SuppressWarnings("all")
public class LS_initial_background {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height ,float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Width is 100% minus 0% of the parent, so a width of 720 gives 720. Left and top are not set here
// and keep what scaleAll gave them.
views.get("mfragment").vw.setWidth((int)(100d / 100 * width) - (int)(0d / 100 * width));
views.get("mfragment").vw.setHeight((int)(100d / 100 * height) - (int)(0d / 100 * height));
}
}
