package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Runtime replacement: an SQLite database on Android's SQLite. */
public class SQL {
	private SQLiteDatabase db;

	/** Opens dir/name, creating the file when create is true. An open database is closed first. */
	public void Initialize(String dir, String name, boolean create) {
		Close();
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, name).getPath(), null,
				create ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public void Close() {
		if (db != null)
			db.close();
		db = null;
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	public void ExecNonQuery2(String statement, Object[] args) {
		db.execSQL(statement, args);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return db.rawQuery(query, args);
	}

	public void BeginTransaction() {
		db.beginTransaction();
	}

	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void EndTransaction() {
		db.endTransaction();
	}
}
