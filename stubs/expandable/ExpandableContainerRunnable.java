// Stand-in for the Material SESL expandable container's posted follow-up: after the container
// applied its expanded flag, it tells accessibility that the content changed.
package expandable;

import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.chip.SeslExpandableContainer;

public final class ExpandableContainerRunnable implements Runnable {
    public final SeslExpandableContainer container;
    public final int kind;

    public ExpandableContainerRunnable(SeslExpandableContainer container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        container.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }
}
