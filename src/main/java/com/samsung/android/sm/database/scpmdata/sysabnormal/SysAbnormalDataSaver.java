package com.samsung.android.sm.database.scpmdata.sysabnormal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the system-abnormal policy rows in the app's "sysabnormal.db": prepare empties the table,
 * save writes the rows of the new policy, getPackageNames reads the packages it lists.
 */
public class SysAbnormalDataSaver {
    private static final String TAG = "DMT-SysAbnormalDataSaver";
    static final String TABLE = "sys_abnormal";

    private final DbHelper helper;

    public SysAbnormalDataSaver(Context context) {
        this.helper = new DbHelper(context.getApplicationContext());
    }

    public void prepare() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    public void save(List<SysAbnormalDataModel> models) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (SysAbnormalDataModel model : models) {
                ContentValues values = new ContentValues();
                values.put("item", model.item);
                values.put("category", model.category);
                values.put("code", model.code);
                values.put("package_name", model.packageName);
                values.put("period_type", model.periodType);
                values.put("period_count", model.periodCount);
                values.put("period_count_unit", model.periodCountUnit);
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        SemLog.secD(TAG, "saved " + models.size());
    }

    /** The package names the stored policy lists, each once. */
    public List<String> getPackageNames() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(true, TABLE, new String[]{"package_name"},
                "package_name IS NOT NULL", null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "sysabnormal.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, item TEXT,"
                    + " category TEXT, code TEXT, package_name TEXT, period_type TEXT, period_count TEXT,"
                    + " period_count_unit TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
