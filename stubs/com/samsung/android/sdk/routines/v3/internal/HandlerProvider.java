// Stand-in for the routines SDK's handler provider: one background thread per name, and a Handler on it.
package com.samsung.android.sdk.routines.v3.internal;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public final class HandlerProvider {
    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    private HandlerProvider() {}

    public static synchronized Handler a(String name) {
        Handler handler = HANDLERS.get(name);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
            HANDLERS.put(name, handler);
        }
        return handler;
    }
}
