// Stand-in for AndroidX WorkManager ListenableWorker: the base of every worker and its Result.
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;
import java.util.concurrent.Future;

public abstract class ListenableWorker {
    public final Context mAppContext;
    public final WorkerParameters mWorkerParams;
    /** Short names of mAppContext and mWorkerParams. */
    public final Context a;
    public final WorkerParameters b;
    private volatile boolean stopped;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        mAppContext = appContext;
        mWorkerParams = workerParams;
        a = appContext;
        b = workerParams;
    }

    public final Context getApplicationContext() {
        return mAppContext;
    }

    public final UUID getId() {
        return mWorkerParams.mId;
    }

    public final Data getInputData() {
        return mWorkerParams.mInputData;
    }

    public final boolean isStopped() {
        return stopped;
    }

    /** Asks the worker to stop; WorkManager calls this when its work is cancelled. */
    public final void stop() {
        stopped = true;
        onStopped();
    }

    public void onStopped() {
    }

    /** Starts the work; the future completes with the worker's Result. */
    public abstract Future<Result> startWork();

    /** Short name of startWork, as a future that takes listeners. */
    public final SettableFuture<Result> b() {
        Future<Result> started = startWork();
        if (started instanceof SettableFuture) {
            @SuppressWarnings("unchecked")
            SettableFuture<Result> settable = (SettableFuture<Result>) started;
            return settable;
        }
        SettableFuture<Result> future = SettableFuture.create();
        future.setFuture(started);
        return future;
    }

    public abstract static class Result {
        protected Result() {
        }

        public static Result success() {
            return new Success(Data.EMPTY);
        }

        public static Result success(Data outputData) {
            return new Success(outputData);
        }

        public static Result failure() {
            return new Failure(Data.EMPTY);
        }

        public static Result failure(Data outputData) {
            return new Failure(outputData);
        }

        public static Result retry() {
            return new Retry();
        }

        public abstract Data getOutputData();

        public static class Success extends Result {
            private final Data output;

            public Success(Data output) {
                this.output = output;
            }

            @Override
            public Data getOutputData() {
                return output;
            }

            @Override
            public String toString() {
                return "Success {mOutputData=" + output + "}";
            }
        }

        public static class Failure extends Result {
            private final Data output;

            public Failure() {
                this(Data.EMPTY);
            }

            public Failure(Data output) {
                this.output = output;
            }

            @Override
            public Data getOutputData() {
                return output;
            }

            @Override
            public String toString() {
                return "Failure {mOutputData=" + output + "}";
            }
        }

        public static class Retry extends Result {
            @Override
            public Data getOutputData() {
                return Data.EMPTY;
            }

            @Override
            public String toString() {
                return "Retry";
            }
        }
    }
}
