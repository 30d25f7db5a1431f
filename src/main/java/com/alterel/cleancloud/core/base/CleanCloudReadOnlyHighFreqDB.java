/*
 * A database wrapper whose file path is worked out each time by DbPathResolver from the stored
 * config, context and name. Its accessor is a ReadOnlyDbOpenHelper looked up by path in a static
 * DbInstanceRegistry. That helper's onCreate is empty, so it defines no schema of its own and
 * relies on the file at the resolved path.
 */
package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alterel.cleancloud.CleanCloudConfig;

public class CleanCloudReadOnlyHighFreqDB extends CleanCloudBaseDb {

    public static class ReadOnlyDbOpenHelper extends CleanCloudDbOpenHelper {
        private final static int VERSION = 1;

        public ReadOnlyDbOpenHelper(Context context, String path) {
            super(context, path, VERSION);
        }

        private static final DbInstanceRegistry instances = new DbInstanceRegistry(
                ReadOnlyDbOpenHelper.class);

        public static boolean isAvailable(Context context) {
            return instances.isAvailable(context.getApplicationContext());
        }

        public static ReadOnlyDbOpenHelper getInstance(String dbPath) {
            return (ReadOnlyDbOpenHelper) instances.getInstance(dbPath);
        }

        /**
         * No tables are created; after a version change the base migrate drops all tables and
         * calls this, which leaves the file with no tables.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

    }

    private CleanCloudConfig config;
    private Context context;
    private String dbName ;

    public CleanCloudReadOnlyHighFreqDB(Context context,
            CleanCloudConfig config, String dbName) {
        super(false);

        this.context = context;
        this.config = config;
        this.dbName = dbName;

        ReadOnlyDbOpenHelper.isAvailable(context);
    }

    public CleanCloudConfig getConfig() {
        return config;
    }

    @Override
    public DatabaseAccessor getAccessor(String dbPath) {
        return ReadOnlyDbOpenHelper.getInstance(dbPath);
    }

    @Override
    public String getDatabasePath() {
        // No path is cached; each call rebuilds it from config, context and dbName.
        return buildDatabasePath();
    }

    @Override
    public String buildDatabasePath() {
        return DbPathResolver.getDbPath(config, context, dbName);
    }
}
