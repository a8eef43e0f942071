/*
 * An activity that shows the Export1 layout once simpleactivity's root layout is measured.
 */
package gmh.gpt.dev;

public class export1 extends simpleactivity {
public static export1 mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
public static Class<?> getObject() {
return export1.class;
}
protected String layoutName() {
return "Export1";
}
}
