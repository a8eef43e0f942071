/*
 * A layoutless activity, started from the service's notification, whose mostCurrent simpleactivity
 * maintains.
 */
package gmh.gpt.dev;

public class resume extends simpleactivity {
public static resume mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
public static Class<?> getObject() {
return resume.class;
}
protected String layoutName() {
return null;
}
}
