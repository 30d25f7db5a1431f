package app.chip;

import com.google.android.material.chip.SeslExpandableContainer;

/**
 * Posted after an expandable container's state flips: kind 1 redraws the container in its new
 * state once the click has been handled.
 */
public final class ExpandRunnable implements Runnable {
    public final SeslExpandableContainer container;
    public final int kind;

    public ExpandRunnable(SeslExpandableContainer container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final void run() {
        container.invalidate();
    }
}
