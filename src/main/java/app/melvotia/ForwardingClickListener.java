package app.melvotia;

import android.view.View;

/**
 * A {@link View.OnClickListener} that forwards the click to the target fragment,
 * passing the switch selected by {@code kind}.
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final int kind;
    public final AutoRestartFragment target;

    public ForwardingClickListener(AutoRestartFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 forwards mAutoResetSwitchBar and any other kind forwards mScheduledAutoResetSwitchBar, both read
        // from the target when the click happens.
        switch (kind) {
            case 0:
                target.onClick(target.mAutoResetSwitchBar);
                return;
            default:
                target.onClick(target.mScheduledAutoResetSwitchBar);
                return;
        }
    }
}
