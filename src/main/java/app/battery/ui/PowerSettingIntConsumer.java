/*
 * Passes an int to an AppRestrictionView: kind 0 uses it as the selection adapter's base footer
 * height and recomputes the footer; any other kind posts a DispatchRunnable carrying the value to
 * the root view.
 */
package app.battery.ui;

import java.util.function.IntConsumer;

import app.ui.DispatchRunnable;

public final class PowerSettingIntConsumer implements IntConsumer {
    public final int kind;
    public final AppRestrictionView owner;

    @Override
    public final void accept(int value) {
        AppRestrictionView arv = owner;
        switch (kind) {
            case 0:
                arv.selectionAdapter.setBaseFooterHeight(value);
                arv.selectionAdapter.updateFooterHeight();
                break;
            default:
                DispatchRunnable runnable = new DispatchRunnable(value, 11, arv);
                arv.binding.root.post(runnable);
                break;
        }
    }

    public PowerSettingIntConsumer(AppRestrictionView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
