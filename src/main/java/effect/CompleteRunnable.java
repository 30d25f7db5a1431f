package effect;

import app.monitor.SystemStats;

public final class CompleteRunnable implements Runnable {
    public final int type;
    public final SystemStats target;

    public CompleteRunnable(SystemStats systemStats, int i) {
        this.type = i;
        this.target = systemStats;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        SystemStats systemStats = this.target;
        // All type values, including unknown ones, lead to the same shortcut callback on the
        // target.
        switch (i) {
            case 0:
                systemStats.onNowBarShortcut();
                return;
            case 1:
                systemStats.onNowBarShortcut();
                return;
            default:
                systemStats.onNowBarShortcut();
                return;
        }
    }
}
