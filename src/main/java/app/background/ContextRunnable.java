package app.background;

import android.content.Context;

import app.testmenu.LoggingTestMenu;

/**
 * Background work of the logging test menu, run with the application context. Kind 2 reports the
 * weekly status log now.
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            LoggingTestMenu.runWeeklyStatusLog(context);
        }
    }
}
