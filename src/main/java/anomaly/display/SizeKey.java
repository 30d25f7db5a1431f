package anomaly.display;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;

import app.monitor.WorkTag;

/**
 * Inserts work tags (and system ids of work) into the WorkManager database; a row already stored
 * for the same key is left as it is unless replace is set.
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

    public void insert(SystemIdInfo info) {
        ContentValues values = new ContentValues();
        values.put("work_spec_id", info.getWorkSpecId());
        values.put("generation", info.getGeneration());
        values.put("system_id", info.getSystemId());
        database.getDatabase().insertWithOnConflict("SystemIdInfo", null, values,
                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
    }
}
