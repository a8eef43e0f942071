/*
 * A layoutless activity; simpleactivity skips loading and only sets its mostCurrent field.
 */
package gmh.gpt.dev;

public class lines extends simpleactivity {
public static lines mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
public static Class<?> getObject() {
return lines.class;
}
protected String layoutName() {
return null;
}
}
