/*
 * An activity that shows the Tools layout once simpleactivity's root layout is measured.
 */
package gmh.gpt.dev;

public class tools extends simpleactivity {
public static tools mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
public static Class<?> getObject() {
return tools.class;
}
protected String layoutName() {
return "Tools";
}
}
