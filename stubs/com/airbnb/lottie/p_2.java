// Stand-in for Lottie LottieCompositionFactory under its short name: one loading task per cache
// key, finished compositions kept in a cache.
package com.airbnb.lottie;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class p_2 {
    /** Tasks by cache key. */
    public static final HashMap a = new HashMap();
    public static final HashMap a_3 = a;

    private p_2() {
    }

    @SuppressWarnings("unchecked")
    public static e0_2 a(String cacheKey, Callable<LottieComposition> loader, Runnable onCached) {
        synchronized (a) {
            if (cacheKey != null) {
                e0_2 task = (e0_2) a.get(cacheKey);
                if (task != null) {
                    if (onCached != null) {
                        onCached.run();
                    }
                    return task;
                }
            }
            e0_2 task = new e0_2(loader);
            if (cacheKey != null) {
                a.put(cacheKey, task);
                task.a(error -> {
                    synchronized (a) {
                        a.remove(cacheKey);
                    }
                });
            }
            return task;
        }
    }
}
