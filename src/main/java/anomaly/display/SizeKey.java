package anomaly.display;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;

import app.monitor.WorkTag;

/**
 * Inserts work tags into the WorkManager database; a tag already stored for the same work is left
 * as it is.
 */
public final class SizeKey {
    public final WorkDatabase database;
    public final boolean replace;
    public final int kind;

    public SizeKey(WorkDatabase database, boolean replace, int kind) {
        this.database = database;
        this.replace = replace;
        this.kind = kind;
    }

    public void insert(WorkTag tag) {
        ContentValues values = new ContentValues();
        values.put("tag", tag.tag);
        values.put("work_spec_id", tag.workSpecId);
        database.getDatabase().insertWithOnConflict("WorkTag", null, values,
                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
    }
}
