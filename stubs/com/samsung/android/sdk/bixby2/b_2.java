// Stand-in for the assistant SDK's action registry (short name b_2): the app registers a handler per
// action id. On this device no assistant sends actions, so handlers are only kept.
package com.samsung.android.sdk.bixby2;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class b_2 {
    private static volatile b_2 instance;

    private final Context context;
    private final Map<String, Object> handlers = new ConcurrentHashMap<>();

    private b_2(Context context) { this.context = context; }

    /** Sets up the registry for the application. */
    public static synchronized void a(Context context) {
        if (instance == null) instance = new b_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The registry; a(Context) must have run. */
    public static b_2 a() {
        b_2 r = instance;
        if (r == null) throw new IllegalStateException("b_2.a(Context) was not called");
        return r;
    }

    /** Registers the handler of an action id; a later handler for the same id replaces it. */
    public void a(String actionId, Object handler) {
        if (actionId == null || handler == null) throw new IllegalArgumentException("action id and handler are required");
        handlers.put(actionId, handler);
    }

    public Object b(String actionId) { return handlers.get(actionId); }
}
