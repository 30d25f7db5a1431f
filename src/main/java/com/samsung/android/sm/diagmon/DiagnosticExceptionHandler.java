package com.samsung.android.sm.diagmon;

import android.content.Context;

import com.samsung.android.util.SemLog;

/**
 * Logs an uncaught exception with the process it happened in, then hands it on to the handler
 * that was installed before.
 */
public class DiagnosticExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public DiagnosticExceptionHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.context = context;
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        SemLog.e("DiagMonLogging", "uncaught exception in " + context.getPackageName() + " thread " + thread.getName(), throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
