package effect;

import app.monitor.AnimationCallback;
import app.monitor.SystemStats;
import app.monitor.WelvoLioManager;

public final class CompleteRunnable implements Runnable {
    public final int type;
    public final SystemStats target;
    public final WelvoLioManager owner;
    public final float from;
    public final float to;
    public final AnimationCallback callback;

    public CompleteRunnable(SystemStats systemStats, int i) {
        this.type = i;
        this.target = systemStats;
        this.owner = null;
        this.from = 0.0f;
        this.to = 0.0f;
        this.callback = null;
    }

    /**
     * A cancelled now bar phase: the effect jumps to the size the phase ends at (type 2, the hide,
     * ends at from; types 1 and 3 end at to), then the callback is told.
     */
    public CompleteRunnable(WelvoLioManager owner, float from, float to, AnimationCallback callback, int i) {
        this.type = i;
        this.target = null;
        this.owner = owner;
        this.from = from;
        this.to = to;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner != null) {
            this.owner.applySize(this.type == 2 ? this.from : this.to);
            this.callback.onFinished();
            return;
        }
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
