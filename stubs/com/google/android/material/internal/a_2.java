// Stand-in for AndroidX SQLite SupportSQLiteOpenHelper.Configuration under the short name a_2 (as one version of the
// code names it, in com.google.android.material.internal): what an open-helper factory builds a helper from — c
// the context, d the database name, e the open callback, a whether a named database goes into the no-backup folder
// and b whether data may be lost to recover from a corrupt file.
package com.google.android.material.internal;

public final class a_2 {
    public final boolean a;
    public final boolean b;
    public final Object c;
    public final Object d;
    public final Object e;

    public a_2(Object context, Object name, Object callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.c = context;
        this.d = name;
        this.e = callback;
        this.a = useNoBackupDirectory;
        this.b = allowDataLossOnRecovery;
    }
}
