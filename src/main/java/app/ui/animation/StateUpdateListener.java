/*
 * Reacts to an animation callback: kinds 0 to 3, one per rect edge, all tell the RamManager its
 * state changed. Any other kind treats the target as t_2 and, only while its t flag is set, calls
 * h(true) on its projection view and clears the flag, so that call runs once per setting.
 */
package app.ui.animation;

import u2.d_2;

import oneui.floatingtoolbar.t_2;

public final class StateUpdateListener implements d_2 {
    public final int kind;
    public final Object target;

    public StateUpdateListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // u2.d_2
    public final void a(float f, boolean z) {
        switch (this.kind) {
            case 0:
                RamManager.notifyStateChanged((RamManager) this.target);
                return;
            case 1:
                RamManager.notifyStateChanged((RamManager) this.target);
                return;
            case 2:
                RamManager.notifyStateChanged((RamManager) this.target);
                return;
            case 3:
                RamManager.notifyStateChanged((RamManager) this.target);
                return;
            default:
                t_2 controller = (t_2) this.target;
                if (controller.t) {
                    controller.getProjectionView$material_release().h(true);
                    controller.t = false;
                    return;
                }
                return;
        }
    }
}
