/*
 * Cancels every unfinished work spec with a given name, together with its dependents, in one
 * database transaction. It then runs the schedulers again only when asked to.
 */
package app.work3;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

import app.runner.Schedulers;
import app.runner.WorkManagerImpl;

public final class CancelWorkByNameRunnable extends CancelWorkRunnable
{
    public final String name;
    public final WorkManagerImpl workManager;
    /**
     * When this is false, the work is cancelled but no scheduler pass follows.
     */
    public final boolean rescheduleOnDone;

    public CancelWorkByNameRunnable(WorkManagerImpl workManager, String name, boolean rescheduleOnDone) {
        this.workManager = workManager;
        this.name = name;
        this.rescheduleOnDone = rescheduleOnDone;
    }

    @Override
    public final void doWork()
    {
        WorkManagerImpl workManager = this.workManager;
        WorkDatabase databaseUtil = workManager.mWorkDatabase;
        databaseUtil.beginTransaction();
        try {
            // An unknown name finds no specs, so the transaction commits empty.
            for (String workSpecId : (ArrayList<String>) databaseUtil.workSpecDao().getUnfinishedWorkWithName(this.name)) {
                CancelWorkRunnable.cancelWorkRecursively(workManager, workSpecId);
            }

            databaseUtil.setTransactionSuccessful();
        } finally {
            databaseUtil.endTransaction();
        }

        if (this.rescheduleOnDone)
        {
            Schedulers.schedule(workManager.mConfiguration, workManager.mWorkDatabase, workManager.mSchedulers);
        }
    }
}
