/*
 * Sets the stored animation value on the owner's effect view, then closes the MultiDelegate. The
 * close always runs, even when the handler has no effect view yet.
 */
package effect;

import app.monitor.WelvoLioManager;
import app.restrict.MultiDelegate;

public final class ScaleAndCloseRunnable implements Runnable {
    public final MultiDelegate target;
    public final float value;
    public final WelvoLioManager owner;

    public ScaleAndCloseRunnable(WelvoLioManager welvoLioManager, float f, MultiDelegate multiDelegate) {
        this.owner = welvoLioManager;
        this.value = f;
        this.target = multiDelegate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The owner's handler must be an EffectViewHolder, or this cast throws before close is
        // reached.
        EffectView effectView = (EffectView) ((EffectViewHolder) this.owner.handler).getEffectView();
        if (effectView != null) {
            effectView.setAnimationValue(this.value);
        }
        this.target.close();
    }
}
