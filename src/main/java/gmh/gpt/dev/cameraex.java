/*
 * An activity that shows the CameraEx layout after simpleactivity sees the root layout measured.
 */
package gmh.gpt.dev;

public class cameraex extends simpleactivity {
public static cameraex mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
public static Class<?> getObject() {
return cameraex.class;
}
protected String layoutName() {
return "CameraEx";
}
}
