package handlers;

import android.os.Handler;

/**
 * Schedules runnables on one handler.
 */
public class HandlerScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }
}
