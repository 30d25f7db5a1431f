/*
 * Cancels either one work id or every unfinished work spec with a tag. The cancellation runs
 * inside a single database transaction and is followed by a scheduler pass. kind decides how
 * argument is read.
 */
package app.work3;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.UUID;

import app.runner.Schedulers;
import app.runner.WorkManagerImpl;

public final class CancelWorkByIdOrTagRunnable extends CancelWorkRunnable
{
    public final Object argument;
    public final WorkManagerImpl workManager;
    /**
     * Must match the runtime type of argument. A mismatch throws ClassCastException in doWork,
     * which run then records as a failure.
     */
    public final int kind;

    public CancelWorkByIdOrTagRunnable(WorkManagerImpl workManager, Object identifier, int kind) {
        this.kind = kind;

        this.workManager = workManager;
        this.argument = identifier;
    }

    @Override
    public final void doWork()
    {
        // kind 0: the argument is a work id (UUID); otherwise it is a tag
        switch (kind) {
            case 0:
                WorkManagerImpl workManager = this.workManager;
                WorkDatabase databaseUtil = workManager.mWorkDatabase;
                // The whole cancellation, dependents included, commits together. If it throws,
                // endTransaction runs without a success mark, so nothing commits.
                databaseUtil.beginTransaction();
                try {
                    CancelWorkRunnable.cancelWorkRecursively(workManager, ((UUID) this.argument).toString());
                    databaseUtil.setTransactionSuccessful();
                } finally {
                    databaseUtil.endTransaction();
                }

                // Schedulers are called only after the transaction has ended.
                Schedulers.schedule(workManager.mConfiguration, databaseUtil, workManager.mSchedulers);

                return;

            default:
                workManager = this.workManager;
                databaseUtil = workManager.mWorkDatabase;
                databaseUtil.beginTransaction();
                try {
                    // The tag lookup runs inside the same transaction as the cancellations it
                    // drives.
                    for (String workSpecId : (ArrayList<String>) databaseUtil.workSpecDao().getUnfinishedWorkWithTag((String) argument)) {
                        CancelWorkRunnable.cancelWorkRecursively(workManager, workSpecId);
                    }

                    databaseUtil.setTransactionSuccessful();
                } finally {
                    databaseUtil.endTransaction();
                }

                Schedulers.schedule(workManager.mConfiguration, databaseUtil, workManager.mSchedulers);

        }
    }
}
