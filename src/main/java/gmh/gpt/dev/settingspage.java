/*
 * An activity without a layout; simpleactivity sets and clears its mostCurrent as it resumes and
 * pauses.
 */
package gmh.gpt.dev;

public class settingspage extends simpleactivity {
public static settingspage mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
public static Class<?> getObject() {
return settingspage.class;
}
protected String layoutName() {
return null;
}
}
