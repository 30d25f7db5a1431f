// Stand-in for the cloud SDK's fault barrier: runs a step and turns any throwable into a default
// value (get) or a logged no-op (run).
package com.samsung.scsp.error;

import android.util.Log;

public final class FaultBarrier {
    private FaultBarrier() {}

    public interface ThrowableSupplier<T> {
        T get() throws Throwable;
    }

    public interface ThrowableRunnable {
        void run() throws Throwable;
    }

    /** The outcome of a guarded step: its value (or the default) and the throwable, if any. */
    public static final class Response<T> {
        public final T obj;
        public final Throwable e;

        Response(T obj, Throwable e) {
            this.obj = obj;
            this.e = e;
        }
    }

    public static <T> Response<T> get(ThrowableSupplier<T> supplier, T defaultValue) {
        try {
            return new Response<>(supplier.get(), null);
        } catch (Throwable t) {
            Log.w("FaultBarrier", "get failed", t);
            return new Response<>(defaultValue, t);
        }
    }

    public static Response<Void> run(ThrowableRunnable runnable) {
        try {
            runnable.run();
            return new Response<>(null, null);
        } catch (Throwable t) {
            Log.w("FaultBarrier", "run failed", t);
            return new Response<>(null, t);
        }
    }
}
