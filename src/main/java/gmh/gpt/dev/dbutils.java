package gmh.gpt.dev;

import android.database.Cursor;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;

// Database helpers ----------------------------------

public class dbutils {
public static String _db_text = "";
public static String _db_integer = "";
public static String  _process_globals() throws Exception{
_db_text = "TEXT";
_db_integer = "INTEGER";
return "";
}
/**
 * Creates the table with the map's keys as columns, in the map's order, and the map's values as
 * their types. The named field is the primary key.
 */
public static String  _createtable(BA _ba,SQL _sql,String _tablename,Map _fieldsandtypes,String _primarykey) throws Exception{
StringBuilder _sb = new StringBuilder("CREATE TABLE IF NOT EXISTS [" + _tablename + "] (");
for (java.util.Map.Entry<Object, Object> _field : _fieldsandtypes.getObject().entrySet()) {
if (_sb.charAt(_sb.length() - 1) != '(') _sb.append(", ");
_sb.append("[").append(_field.getKey()).append("] ").append(_field.getValue());
if (String.valueOf(_field.getKey()).equalsIgnoreCase(_primarykey)) _sb.append(" PRIMARY KEY");
}
_sql.ExecNonQuery(_sb.append(")").toString());
return "";
}
/**
 * Inserts one row per map of the list, the values bound as parameters, all in one transaction.
 */
public static String  _insertmaps(BA _ba,SQL _sql,String _tablename,List _listofmaps) throws Exception{
_sql.BeginTransaction();
try {
for (int _i = 0; _i < _listofmaps.getSize(); _i++) {
java.util.Map<?, ?> _m = (java.util.Map<?, ?>) _listofmaps.Get(_i);
StringBuilder _columns = new StringBuilder(), _marks = new StringBuilder();
for (Object _key : _m.keySet()) {
_columns.append(_columns.length() == 0 ? "[" : ", [").append(_key).append("]");
_marks.append(_marks.length() == 0 ? "?" : ", ?");
}
_sql.ExecNonQuery2("INSERT INTO [" + _tablename + "] (" + _columns + ") VALUES (" + _marks + ")", _m.values().toArray());
}
_sql.TransactionSuccessful();
} finally {
_sql.EndTransaction();
}
return "";
}
/**
 * Sets one field to the new value in the rows that match every field of the where map.
 */
public static String  _updaterecord(BA _ba,SQL _sql,String _tablename,String _field,Object _newvalue,Map _wherefieldequals) throws Exception{
StringBuilder _where = new StringBuilder();
ArrayList<Object> _args = new ArrayList<Object>();
_args.add(_newvalue);
for (java.util.Map.Entry<Object, Object> _e : _wherefieldequals.getObject().entrySet()) {
_where.append(_where.length() == 0 ? " WHERE [" : " AND [").append(_e.getKey()).append("] = ?");
_args.add(_e.getValue());
}
_sql.ExecNonQuery2("UPDATE [" + _tablename + "] SET [" + _field + "] = ?" + _where, _args.toArray());
return "";
}
/**
 * Runs the query with its arguments bound and returns the rows as String[] in column order. A
 * limit of 0 returns them all.
 */
public static List  _executememorytable(BA _ba,SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
List _table = new List();
_table.Initialize();
Cursor _cur = _sql.ExecQuery2(_query, _stringargs);
try {
while (_cur.moveToNext() && (_limit <= 0 || _table.getSize() < _limit)) {
String[] _values = new String[_cur.getColumnCount()];
for (int _col = 0; _col < _values.length; _col++) _values[_col] = _cur.getString(_col);
_table.Add((Object)(_values));
}
} finally {
_cur.close();
}
return _table;
}
}
