// Stand-in for AndroidX WorkManager WorkSpecDao: reads the work specs kept in the WorkManager database. The
// stand-in WorkManager keeps its work in memory, so its database holds no work spec.
package androidx.work.impl.model;

import androidx.work.impl.WorkDatabase;

public final class WorkSpecDao {
    private final WorkDatabase database;

    public WorkSpecDao(WorkDatabase database) {
        this.database = database;
    }

    public WorkDatabase getDatabase() {
        return database;
    }

    /** The stored spec with this id, or null when there is none. */
    public WorkSpec getWorkSpec(String id) {
        return null;
    }

    /** Short name of getWorkSpec. */
    public WorkSpec l(String id) {
        return getWorkSpec(id);
    }
}
