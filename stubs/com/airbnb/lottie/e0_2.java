// Stand-in for Lottie LottieTask: runs a loader once on a worker thread and hands the result (or
// the failure) to its listeners on the main thread.
package com.airbnb.lottie;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class e0_2<T> {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LottieListener<T>> listeners = new ArrayList<>();
    private final List<LottieListener<Throwable>> failureListeners = new ArrayList<>();
    private boolean done;
    private T result;
    private Throwable error;

    public e0_2(Callable<T> loader) {
        EXECUTOR.execute(() -> {
            T value = null;
            Throwable failure = null;
            try {
                value = loader.call();
            } catch (Throwable t) {
                failure = t;
            }
            T v = value;
            Throwable f = failure;
            handler.post(() -> finish(v, f));
        });
    }

    /** A task that already holds its result. */
    public e0_2(T value) {
        done = true;
        result = value;
    }

    private synchronized void finish(T value, Throwable failure) {
        done = true;
        result = value;
        error = failure;
        c();
    }

    /** Delivers the result to the listeners added so far. */
    public synchronized void c() {
        if (!done) {
            return;
        }
        if (error != null) {
            Log.w("LottieTask", "Unable to load composition", error);
            for (LottieListener<Throwable> l : new ArrayList<>(failureListeners)) {
                l.onResult(error);
            }
            return;
        }
        for (LottieListener<T> l : new ArrayList<>(listeners)) {
            l.onResult(result);
        }
    }

    /** Adds a result listener; a finished task calls it at once. */
    public synchronized e0_2<T> b(LottieListener<T> listener) {
        listeners.add(listener);
        if (done && error == null) {
            listener.onResult(result);
        }
        return this;
    }

    public e0_2<T> f(LottieListener<T> listener) {
        return b(listener);
    }

    public synchronized e0_2<T> a(LottieListener<Throwable> listener) {
        failureListeners.add(listener);
        if (done && error != null) {
            listener.onResult(error);
        }
        return this;
    }
}
