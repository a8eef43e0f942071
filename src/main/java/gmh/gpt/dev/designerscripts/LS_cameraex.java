/*
 * Sets the scale rate to 0.3 and scales the views, then stretches panel1 over the full width and
 * height.
 */
package gmh.gpt.dev.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

@SuppressWarnings("all")
public class LS_cameraex {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height ,float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Each bound is a percent of the parent size: 0% gives 0, and 100% of a 1080-wide parent gives
// 1080. The map must hold a "panel1" entry, or get returns null and the call throws.
views.get("panel1").vw.setLeft((int)(0d / 100 * width));
views.get("panel1").vw.setWidth((int)(100d / 100 * width) - (int)(0d / 100 * width));
views.get("panel1").vw.setTop((int)(0d / 100 * height));
views.get("panel1").vw.setHeight((int)(100d / 100 * height) - (int)(0d / 100 * height));
}
}
