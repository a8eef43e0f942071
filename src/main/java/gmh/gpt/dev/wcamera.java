/*
 * A layoutless activity; simpleactivity only tracks it through the mostCurrent field.
 */
package gmh.gpt.dev;

public class wcamera extends simpleactivity {
public static wcamera mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
public static Class<?> getObject() {
return wcamera.class;
}
protected String layoutName() {
return null;
}
}
