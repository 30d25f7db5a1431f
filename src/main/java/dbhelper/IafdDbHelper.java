package dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * An SQLite database of the app-failure detection library. Kind 0 is the library's own database
 * ("iafd.db", one instance a process) with its two app-error tables, IAFD_TB and ThirdAppError,
 * both holding the error rows their readers and writers use (package, user id, version, error
 * type and time, cache cleanings and error count); any other kind is a plain database whose
 * tables the caller creates.
 */
public class IafdDbHelper extends SQLiteOpenHelper {
    private static final String ERROR_COLUMNS = " (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, uid INTEGER,"
            + " version_code INTEGER, version_name TEXT, type INTEGER, detect_time INTEGER,"
            + " clean_data_count INTEGER DEFAULT 0, error_count INTEGER DEFAULT 0)";

    private static IafdDbHelper instance;

    private final int kind;

    public IafdDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    public static synchronized IafdDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IafdDbHelper(context.getApplicationContext(), "iafd.db", null, 1, 0);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (kind != 0) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS IAFD_TB" + ERROR_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS ThirdAppError" + ERROR_COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
