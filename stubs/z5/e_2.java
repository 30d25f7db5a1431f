// Stand-in for AndroidX SQLite FrameworkSQLiteOpenHelper.OpenHelper (short name e_2): an SQLiteOpenHelper that hands
// its database to the callback as a SupportDatabase.
package z5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class e_2 extends SQLiteOpenHelper {
    /** The database holder given by the caller. */
    public final Object holder;
    /** The open callback. */
    public final Object callback;
    public final boolean allowDataLossOnRecovery;
    private SupportDatabase wrapped;

    public e_2(Context context, String name, Object holder, Object callback, boolean allowDataLossOnRecovery) {
        super(context, name, null, 1);
        this.holder = holder;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    /** The writable database, wrapped once. */
    public synchronized SupportDatabase s() {
        SQLiteDatabase database = getWritableDatabase();
        if (wrapped == null || wrapped.database != database) {
            wrapped = new SupportDatabase(database);
        }
        return wrapped;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
