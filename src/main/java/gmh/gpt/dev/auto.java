/*
 * An activity that shows the Auto layout once simpleactivity's root layout is measured.
 */
package gmh.gpt.dev;

public class auto extends simpleactivity {
public static auto mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
public static Class<?> getObject() {
return auto.class;
}
protected String layoutName() {
return "Auto";
}
}
