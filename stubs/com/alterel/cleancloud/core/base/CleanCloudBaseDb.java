// Stand-in for the cleaning SDK's cloud database base: a database reached through an accessor at a
// path.
package com.alterel.cleancloud.core.base;

public abstract class CleanCloudBaseDb {
    protected final boolean writable;

    public CleanCloudBaseDb(boolean writable) {
        this.writable = writable;
    }

    public abstract DatabaseAccessor getAccessor(String dbPath);

    public abstract String getDatabasePath();

    public abstract String buildDatabasePath();

    /** The accessor of this database's path. */
    public DatabaseAccessor getAccessor() {
        return getAccessor(getDatabasePath());
    }
}
