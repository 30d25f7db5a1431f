/*
 * Wraps a Runnable and chooses, through an integer mode, whether to change the thread's priority
 * before running it. Mode 0 lowers the calling thread's priority and then runs the target. Every
 * other mode just runs the target if it is not null.
 */
package app.util;

import android.util.Log;

public final class PriorityRunnable implements Runnable {
    public final int mode;
    public final Runnable target;

    public PriorityRunnable(int mode, Runnable runnable) {
        this.mode = mode;
        this.target = runnable;
    }

    @Override
    public final void run() {
        // In mode 0 the target must not be null, because it is run without a check. In the other
        // modes a null target is skipped silently.
        switch (this.mode) {
            case 0:
                // run the log writer at background priority
                try {
                    // If the priority cannot be set, the failure is only logged and the target
                    // still runs at its current priority.
                    android.os.Process.setThreadPriority(10);
                } catch (IllegalArgumentException | SecurityException e) {
                    Log.w("DC.AppRestrictionLogManager", "Failed to set writer thread priority", e);
                }
                this.target.run();
                return;
            case 1:
                Runnable runnable = this.target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                Runnable defaultRunnable = this.target;
                if (defaultRunnable != null) {
                    defaultRunnable.run();
                    return;
                }
                return;
        }
    }
}
