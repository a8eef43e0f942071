/*
 * Upgrades GPT.db in the app's internal folder from version 2 to version 3, then closes the
 * activity. simpleactivity loads the DBConvert layout once the root layout has a width, and then
 * calls afterLayout. afterLayout runs _convert on the activity's BA and calls finish. _convert
 * uses dbutils to create each of FileTab, LogTab and NewTab that sqlite_master does not list,
 * gives each new table one seed row, and writes 3 into Settings.Version.
 */
package gmh.gpt.dev;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

// Brings a version 2 GPT.db to version 3, then closes ----------------------------------

public class dbconvert extends simpleactivity {
public static dbconvert mostCurrent;
public static SQL _database = null;
public static String  _process_globals() throws Exception{
_database = new SQL();
return "";
}
public static Class<?> getObject() {
return dbconvert.class;
}
protected String layoutName() {
return "DBConvert";
}
protected void afterLayout() throws Exception {
_convert(activityBA);
// finish only runs after _convert returns; if _convert throws, simpleactivity's Runnable rethrows
// the exception as a RuntimeException and the activity stays open.
finish();
}
/**
 * Adds FileTab, LogTab and NewTab, the version 3 tables, where the database lacks them, each with
 * the seed row that _initialisedb gives it, then stamps Settings as version 3.
 */
public static String  _convert(BA _ba) throws Exception{
// _map is initialised twice per table: first with the column types for _createtable, then with the
// seed values for _insertmaps.
Map _map = new Map();
Map _where = new Map();
_database.Initialize(Common.File.getDirInternal(),"GPT.db",Common.True);
Common.LogImpl("4dbconvert","DBConvert",0);
for (String _table : new String[] {"FileTab","LogTab","NewTab"}) {
// An existing table is skipped, so running the conversion again adds no second seed row.
if (dbutils._executememorytable(_ba,_database,"SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",new String[] {_table},0).getSize()>0) continue;
_map.Initialize();
_map.Put((Object)("Id"),(Object)(dbutils._db_integer));
_map.Put((Object)("Key"),(Object)(dbutils._db_text));
for (int _i = 1; _i <= 9; _i++) _map.Put((Object)("Text"+_i),(Object)(dbutils._db_text));
for (int _i = 1; _i <= 5; _i++) _map.Put((Object)("Int"+_i),(Object)(dbutils._db_integer));
dbutils._createtable(_ba,_database,_table,_map,"Id");
_map.Initialize();
// NewTab's seed row has Id 0 and Key 2345, while FileTab and LogTab get Id 1 and Key 1;
// DatabaseTest checks rows against these values.
_map.Put((Object)("Id"),(Object)(_table.equals("NewTab") ? 0 : 1));
_map.Put((Object)("Key"),(Object)(_table.equals("NewTab") ? "2345" : "1"));
for (int _i = 1; _i <= 9; _i++) _map.Put((Object)("Text"+_i),(Object)("1"));
for (int _i = 1; _i <= 5; _i++) _map.Put((Object)("Int"+_i),(Object)(1));
List _maplist = new List();
_maplist.Initialize();
_maplist.Add((Object)(_map.getObject()));
dbutils._insertmaps(_ba,_database,_table,_maplist);
}
_where.Initialize();
_where.Put((Object)("ID"),(Object)(1));
// Version is written as the text 3, and only in the Settings row with ID 1.
dbutils._updaterecord(_ba,_database,"Settings","Version","3",_where);
return "";
}
}
