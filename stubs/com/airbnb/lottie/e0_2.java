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

@SuppressWarnings({"rawtypes", "unchecked"})
public class e0_2 {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LottieListener> listeners = new ArrayList<>();
    private final List<LottieListener> failureListeners = new ArrayList<>();
    private boolean done;
    private Object result;
    private Throwable error;

    public e0_2(Callable<?> loader) {
        EXECUTOR.execute(() -> {
            Object value = null;
            Throwable failure = null;
            try {
                value = loader.call();
            } catch (Throwable t) {
                failure = t;
            }
            Object v = value;
            Throwable f = failure;
            // The result is kept at once, so that a listener added later gets it even where the
            // post is dropped (the host resets the main looper's queue between tests).
            List<LottieListener>[] waiting = finish(v, f);
            handler.post(() -> deliver(waiting, v, f));
        });
    }

    /** A task that already holds its result. */
    public e0_2(Object value) {
        done = true;
        result = value;
    }

    /** Keeps the result and returns the listeners added so far (results, then failures). */
    private synchronized List<LottieListener>[] finish(Object value, Throwable failure) {
        done = true;
        result = value;
        error = failure;
        return new List[] {new ArrayList<>(listeners), new ArrayList<>(failureListeners)};
    }

    private static void deliver(List<LottieListener>[] waiting, Object value, Throwable failure) {
        if (failure != null) {
            Log.w("LottieTask", "Unable to load composition", failure);
        }
        for (LottieListener l : waiting[failure != null ? 1 : 0]) {
            l.onResult(failure != null ? failure : value);
        }
    }

    /** Delivers the result to the listeners added so far. */
    public synchronized void c() {
        if (!done) {
            return;
        }
        if (error != null) {
            Log.w("LottieTask", "Unable to load composition", error);
            for (LottieListener l : new ArrayList<>(failureListeners)) {
                l.onResult(error);
            }
            return;
        }
        for (LottieListener l : new ArrayList<>(listeners)) {
            l.onResult(result);
        }
    }

    /** Adds a result listener; a finished task calls it at once. */
    public synchronized e0_2 b(LottieListener listener) {
        listeners.add(listener);
        if (done && error == null) {
            listener.onResult(result);
        }
        return this;
    }

    public e0_2 f(LottieListener listener) {
        return b(listener);
    }

    public synchronized e0_2 a(LottieListener listener) {
        failureListeners.add(listener);
        if (done && error != null) {
            listener.onResult(error);
        }
        return this;
    }
}
