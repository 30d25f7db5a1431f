package fixitems;

import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.sm.score.ui.fixlist.ManualFixAnimActivity;

import app.score.OptDataListener;

/**
 * The manual fix screen's listener on the score engine (kind 0): when a type has been fixed by
 * hand, its list leaves the screen's map, and the screen finishes once nothing is left.
 */
public final class ClickListener implements OptDataListener {
    public final Object owner;
    public final int kind;

    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onOptAdded(OptData optData) {
    }

    @Override
    public final void onOptRemoved(OptData optData) {
    }

    /** Runs on the screen's handler, so the map is only changed on the main thread. */
    @Override
    public final void onOptUpdated(OptData optData) {
        ManualFixAnimActivity activity = (ManualFixAnimActivity) this.owner;
        activity.handler.post(() -> {
            activity.manualFixItemMap.remove(optData.type);
            activity.finishIfDone();
        });
    }
}
