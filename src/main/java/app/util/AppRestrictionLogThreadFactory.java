/*
 * Creates the thread that runs app-restriction log writing, wrapping each task in PriorityRunnable
 * mode 0 so the thread lowers its priority before it runs the task.
 */
package app.util;

import java.util.concurrent.ThreadFactory;

public final class AppRestrictionLogThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(new PriorityRunnable(0, runnable), "AppRestrictionLogWriter");
    }
}
