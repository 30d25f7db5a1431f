// Stand-in for AndroidX SQLite FrameworkSQLiteOpenHelper (short name f_2): an open helper (y5.b_2) holding what it is
// built from (the configuration's context, name, callback and flags).
package z5;

import android.content.Context;

public final class f_2 implements y5.b_2 {
    public final Context a;
    /** The database name, or null for an in-memory database. */
    public final String b;
    /** The open callback. */
    public final Object c;
    /** Whether a named database goes into the no-backup folder. */
    public final boolean d;
    /** Whether data may be lost to recover from a corrupt file. */
    public final boolean t;
    /** Whether write-ahead logging is on. */
    public boolean v;

    public f_2(Context context, String name, Object callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        a = context;
        b = name;
        c = callback;
        d = useNoBackupDirectory;
        t = allowDataLossOnRecovery;
    }

    public Context getContext() {
        return a;
    }

    public String getName() {
        return b;
    }

    public Object getCallback() {
        return c;
    }

    public boolean getUseNoBackupDirectory() {
        return d;
    }

    public boolean getAllowDataLossOnRecovery() {
        return t;
    }

    public boolean getWriteAheadLoggingEnabled() {
        return v;
    }
}
