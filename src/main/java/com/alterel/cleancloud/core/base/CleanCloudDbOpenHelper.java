package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.alterel.cleancloud.core.util.DatabaseUtil;

/**
 * Base helper that adds index creation and version migration, and routes connection handling
 * through DbConnectionManager.
 */
abstract public class CleanCloudDbOpenHelper extends SQLiteOpenHelper
        implements DatabaseAccessor {

    protected DbConnectionManager connector;

    private boolean readOnly = false;

    public CleanCloudDbOpenHelper(Context context, String name, int DB_VERSION) {
        super(context, name, null, DB_VERSION);
        connector = new DbConnectionManager(context, name);
    }

    /**
     * Indexes creation method. Overridden method should perform creation
     * indexes on provided database as its argument.
     * 
     * @throws SQLiteException
     *             or other errors - when indexes creation is failed.
     */
    protected void createIndexes(SQLiteDatabase db) {
    }

    /**
     * Ensure indexes are created on provided database, unless read-only.
     */
    protected void ensureIndexes(SQLiteDatabase db) {
        // Read-only helpers never create indexes, because that would write to the file.
        if (!readOnly) {
            createIndexes(db);
        }

    }

    /**
     * Create indexes in transaction.
     * 
     * This method used in getWritableDatabase.
     */
    protected void createIndexesInTransaction(SQLiteDatabase db) {
        if (readOnly || null == db) {
            return;
        }
        // Failures are caught here so an index problem does not stop the database from opening.
        try {
            db.beginTransaction();

            createIndexes(db);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            try {
                // If setTransactionSuccessful was not reached, ending the transaction rolls back
                // any partial index creation.
                db.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Perform database migration task. The default behavior is to drop all
     * tables and recreate table structure. Whether it is proper to drop all
     * tables depends on overriding implementation.
     */
    protected void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal versions do nothing.
        if (oldVersion > newVersion) {
            downgrade(db, oldVersion, newVersion);
        } else if (oldVersion < newVersion) {
            // Any upgrade drops every table, so upgrading loses all stored rows.
            dropAndRecreate(db, oldVersion, newVersion);
        }
    }

    protected void dropAndRecreate(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        DatabaseUtil.dropAllTables(db);
        onCreate(db);
    }

    /**
     * Downgrade the database table structure. Can be implemented by
     * overridden method.
     */
    protected void downgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrate(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overridden so a downgrade goes through migrate instead of SQLiteOpenHelper's default,
        // which throws.
        migrate(db, oldVersion, newVersion);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = super.getWritableDatabase();
            // Runs on every call, so the indexes are rechecked each time a writable handle is
            // opened.
            createIndexesInTransaction(db);
        } catch (SQLiteException se) {
        }

        // Null if opening failed with SQLiteException; callers must check for it.
        return db;
    }

    @Override
    public SQLiteDatabase openDatabase() {
        return connector.openDatabase(this);
    }

    @Override
    public SQLiteDatabase openWritableDatabase() {
        return connector.openWritableDatabase(this);
    }

    @Override
    public SQLiteDatabase currentDatabase() {
        return connector.currentDatabase();
    }

    @Override
    public void acquire() {
        connector.acquire(this);
    }

    @Override
    public void release() {
        connector.release(this);
    }

    @Override
    public void releaseAll() {
        connector.releaseAll(this);
    }
}
