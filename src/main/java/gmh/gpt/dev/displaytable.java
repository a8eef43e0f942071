/*
 * An activity with no layout of its own; simpleactivity only keeps mostCurrent current for it.
 */
package gmh.gpt.dev;

public class displaytable extends simpleactivity {
public static displaytable mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
public static Class<?> getObject() {
return displaytable.class;
}
protected String layoutName() {
return null;
}
}
