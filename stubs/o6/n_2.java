// Stand-in for AndroidX WorkManager's WorkManagerImpl (short name n_2 in o6): A0 gives the process-wide instance,
// i is its database, j its task executor and p its constraint trackers; C enqueues a request.
package o6;

import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class n_2 {
    private static n_2 instance;

    private final Context context;

    public final WorkDatabase i;
    public final TaskExecutor j;
    public final Trackers p;

    private n_2(Context context) {
        this.context = context;
        WorkDatabase database = new WorkDatabase_Impl();
        database.open(context);
        i = database;
        j = new TaskExecutor(Executors.newSingleThreadExecutor());
        p = new Trackers(context);
    }

    public static synchronized n_2 A0(Context context) {
        if (instance == null) {
            instance = new n_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** enqueue: the request runs through the work manager after its initial delay. */
    public void C(WorkRequest request) {
        WorkManager.getInstance(context).enqueue(request);
    }

    /** WorkManager's serial task executor: b runs the tasks, c is the same as a coroutine dispatcher. */
    public static final class TaskExecutor {
        public final Executor b;
        public final CoroutineDispatcher c;

        TaskExecutor(Executor executor) {
            b = executor;
            c = ExecutorsKt.from(executor);
        }
    }

    /** WorkManager's constraint trackers: they read the device state (battery, storage, network) through context. */
    public static final class Trackers {
        public final Context context;

        Trackers(Context context) {
            this.context = context;
        }
    }
}
