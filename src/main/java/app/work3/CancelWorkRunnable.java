/*
 * Base class for cancellation tasks. run calls the subclass's doWork and records either success or
 * the thrown Throwable as a failure in the operation object. cancelWorkRecursively marks a work
 * spec and all its transitive dependents as cancelled in the database. It then stops only the root
 * id in the processor and in every scheduler.
 */
package app.work3;

import androidx.compose.runtime.a_2;
import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.LinkedList;

import anomaly.display.DispatchHelper;
import anomaly.display.SecurityAdapter;
import anomaly.display.WorkSpecDao;
import app.callback.SupportStatement;
import app.runner.ExecutionListener;
import app.runner.Processor;
import app.runner.StopResult;
import app.runner.WorkManagerImpl;
import app.work.Logger2;
import app.work.WorkInfoState;
import app.work.WorkerFailure;
import app.work.WorkerResult;

public abstract class CancelWorkRunnable implements Runnable {
    /**
     * Receives exactly one event per run call, either success or a failure that wraps the
     * exception.
     */
    public final SecurityAdapter operation = new SecurityAdapter();

    public static void cancelWorkRecursively(WorkManagerImpl workManager, String workSpecId) {
        WorkDatabase databaseUtil = workManager.mWorkDatabase;
        WorkSpecDao workSpecDao = databaseUtil.workSpecDao();
        DispatchHelper dispatchHelper = databaseUtil.dependencyDao();
        // A breadth-first queue that starts from the requested id.
        LinkedList workSpecIdsToCancel = new LinkedList();
        workSpecIdsToCancel.add(workSpecId);

        // Walk the dependents and mark every unfinished work spec as cancelled
        while(!workSpecIdsToCancel.isEmpty()) {
            String currentWorkId = (String)workSpecIdsToCancel.remove();
            WorkInfoState state = workSpecDao.getState(currentWorkId);
            // Specs already SUCCEEDED or FAILED keep their state, but their dependents are still
            // queued below.
            if (state != WorkInfoState.SUCCEEDED && state != WorkInfoState.FAILED) {
                WorkDatabase db = workSpecDao.__db;
                db.assertNotSuspendingTransaction();

                // The prepared statement is acquired here and always returned to its holder in the
                // finally block, even when the update fails.
                a_2 statement = workSpecDao.__preparedStmtOfSetCancelledState;
                SupportStatement acquiredStatement = statement.k();
                if (currentWorkId == null) {
                    acquiredStatement.bindNull(1);
                } else {
                    acquiredStatement.bindString(1, currentWorkId);
                }

                db.beginTransaction();

                try {
                    acquiredStatement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    statement.q(acquiredStatement);
                }
            }

            // A spec reached through two parents is visited twice, and the update simply runs
            // again.
            workSpecIdsToCancel.addAll(dispatchHelper.getDependentWorkSpecIds(currentWorkId));
        }

        // Only the root id is marked cancelled in the processor and passed to the schedulers.
        // Dependents are changed only in the database.
        Processor processor = workManager.mProcessor;
        StopResult stopResult;
        // Recording the cancelled id and cleaning up the worker happen together under the
        // processor lock. The interrupt runs after the lock is released.
        synchronized(processor.mLock) {
            Logger2 logger = Logger2.get();
            String tag = Processor.TAG;
            logger.debug(tag, "Processor cancelling " + workSpecId);
            processor.mCancelledIds.add(workSpecId);
            stopResult = processor.cleanUpWorkerUnsafe(workSpecId);
        }
        Processor.interrupt(workSpecId, stopResult, 1);

        Iterator stopListener = workManager.mSchedulers.iterator();

        while(stopListener.hasNext()) {
            ExecutionListener scheduler=(ExecutionListener) stopListener.next();
            scheduler.cancel(workSpecId);
        }

    }

    public abstract void doWork();

    /**
     * Catches Throwable, so errors from doWork are recorded rather than thrown to the executor.
     */
    @Override
    public final void run() {
        SecurityAdapter operation = this.operation;

        try {
            this.doWork();
            operation.applyProtocolEvent(WorkerResult.SUCCESS);
        } catch (Throwable ex) {
            operation.applyProtocolEvent(new WorkerFailure(ex));
        }

    }
}
