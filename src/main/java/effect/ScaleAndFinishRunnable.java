/*
 * Applies the two stored animator values to the WelvoLioManager, then calls onNowBarShortcut on
 * the SystemStats, in that order. A failure in the first call stops the second.
 */
package effect;

import app.monitor.WelvoLioManager;
import app.monitor.SystemStats;

public final class ScaleAndFinishRunnable implements Runnable {
    public final WelvoLioManager owner;
    public final SystemStats target;
    public final float x;
    public final float y;

    public ScaleAndFinishRunnable(WelvoLioManager welvoLioManager, float f, float f2, SystemStats systemStats) {
        this.owner = welvoLioManager;
        this.x = f;
        this.y = f2;
        this.target = systemStats;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.applyAnimatorValues(this.x, this.y);
        this.target.onNowBarShortcut();
    }
}
