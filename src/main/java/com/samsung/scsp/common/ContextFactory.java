/*
 * Holds process-wide base and application contexts in one static holder, each wrapped in a
 * supplier that yields null until a context is attached.
 */
package com.samsung.scsp.common;

import android.content.Context;

import java.util.function.Supplier;

public class ContextFactory {


    private static final ContextHolder contextHolder = new ContextHolder();

    public static Context getBaseContext() {
        return contextHolder.baseContext.get();
    }

    public static Context getApplicationContext() {
        return contextHolder.applicationContext.get();
    }

    public static void attachBaseContext(Context context) {
        contextHolder.baseContext = () -> context;
    }
    public static void attachApplicationContext(Context context) {
        contextHolder.applicationContext = () -> context;
        // The base context follows the application context too, so calling attachBaseContext
        // afterwards is the only way to keep them apart.
        contextHolder.baseContext = () -> context;
    }

    public static class ContextHolder {
        private Supplier<Context> baseContext = () -> null;
        private Supplier<Context> applicationContext = () -> null;

        private ContextHolder() {
        }
    }
}
