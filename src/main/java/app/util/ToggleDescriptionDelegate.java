/*
 * Role-description delegate that sets its host's content description from a supplied condition
 * each time the host gains accessibility focus, so the description reflects the condition at that
 * moment.
 */
package app.util;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class ToggleDescriptionDelegate extends RoleDescriptionDelegate {
    public final AnimationPlayingSupplier condition;
    public final CharSequence trueDescription, falseDescription;

    public ToggleDescriptionDelegate(final String roleDescription,
                              final AnimationPlayingSupplier condition,
                              final String trueDescription, final String falseDescription) {
        super(roleDescription);
        this.condition = condition;
        this.trueDescription = trueDescription;
        this.falseDescription = falseDescription;
    }

    @Override
    public final void sendAccessibilityEvent(final View host, final int eventType) {
        // Only the accessibility-focused event changes the description, and it is set before the
        // event is passed on; every event type still reaches the super call.
        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            host.setContentDescription(condition.getAsBoolean() ? trueDescription : falseDescription);
        }
        super.sendAccessibilityEvent(host, eventType);
    }
}
