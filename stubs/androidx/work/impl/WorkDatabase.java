// Stand-in for AndroidX WorkManager WorkDatabase (a Room database): transactions on WorkManager's SQLite file through
// android.database.sqlite. Members under short names are the same calls as their long names.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.room.InvalidationTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class WorkDatabase {
    public static final String DATABASE_NAME = "androidx.work.workdb";

    /** The open database as the open helper handed it over, once open. */
    public volatile Object a;
    /** Tracks which tables changed. */
    public final InvalidationTracker d = new InvalidationTracker();
    /** Callbacks run when the database is created or opened. */
    public List<Object> f = new ArrayList<>();

    protected SQLiteDatabase mDatabase;
    private z5.e_2 openHelper;

    /** Opens (creating if needed) the database file in the no-backup folder. */
    public void open(Context context) {
        File file = new File(context.getNoBackupFilesDir(), DATABASE_NAME);
        openHelper = new z5.e_2(context, file.getAbsolutePath(), this, null, false);
        mDatabase = openHelper.getWritableDatabase();
    }

    /** The open helper; null until open. */
    public final z5.e_2 h() {
        return openHelper;
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    public void assertNotMainThread() {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void assertNotSuspendingTransaction() {
        // Transactions here are plain thread-bound SQLite transactions; nothing can suspend inside one.
    }

    public void beginTransaction() {
        assertNotMainThread();
        mDatabase.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    public void endTransaction() {
        mDatabase.endTransaction();
    }

    public boolean inTransaction() {
        return mDatabase != null && mDatabase.inTransaction();
    }

    /** The work spec table's access object. */
    public androidx.work.impl.model.WorkSpecDao workSpecDao() {
        return new androidx.work.impl.model.WorkSpecDao(this);
    }

    /** Short name of workSpecDao. */
    public androidx.work.impl.model.WorkSpecDao t() {
        return workSpecDao();
    }

    /** query: runs a Room query on the open database. */
    public android.database.Cursor m(s5.RoomQuery query) {
        return mDatabase.rawQuery(query.sql, query.args);
    }

    /** Short name of assertNotMainThread. */
    public final void a() {
        assertNotMainThread();
    }

    /** Short name of assertNotSuspendingTransaction. */
    public final void b() {
        assertNotSuspendingTransaction();
    }

    /** Short name of beginTransaction. */
    public final void c() {
        beginTransaction();
    }

    /** Short name of setTransactionSuccessful. */
    public final void o() {
        setTransactionSuccessful();
    }

    /** Short name of endTransaction. */
    public final void k() {
        endTransaction();
    }
}
