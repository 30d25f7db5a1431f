// Stand-in for AndroidX SQLite SupportSQLiteDatabase (FrameworkSQLiteDatabase) as called under the name
// SupportDatabase: the android.database.sqlite database it wraps, with the calls Room makes on it.
package z5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SupportDatabase implements java.io.Closeable {
    public final SQLiteDatabase database;

    public SupportDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /** The wrapped database. */
    public SQLiteDatabase getDelegate() {
        return database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public Cursor query(String sql) {
        return database.rawQuery(sql, null);
    }

    public Cursor query(String sql, Object[] bindArgs) {
        String[] args = null;
        if (bindArgs != null) {
            args = new String[bindArgs.length];
            for (int i = 0; i < bindArgs.length; i++) {
                args[i] = bindArgs[i] == null ? null : String.valueOf(bindArgs[i]);
            }
        }
        return database.rawQuery(sql, args);
    }

    /** A query whose arguments the query object holds. */
    public Cursor query(coroutines.SqlQuery query) {
        return database.rawQuery(query.getSql(), query.boundArgs());
    }

    public h compileStatement(String sql) {
        return new h(database.compileStatement(sql));
    }

    /** Short name of compileStatement. */
    public h c(String sql) {
        return compileStatement(sql);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public String getPath() {
        return database.getPath();
    }

    @Override
    public void close() {
        database.close();
    }
}
