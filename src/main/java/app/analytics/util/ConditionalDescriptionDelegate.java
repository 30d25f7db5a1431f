/*
 * Adds a role description through RoleDescriptionDelegate, using the constructor without the click
 * action. It also swaps the view's content description between two texts whenever the view gains
 * accessibility focus, choosing the text by the supplied condition.
 */
package app.analytics.util;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class ConditionalDescriptionDelegate extends RoleDescriptionDelegate {
    public final CharSequence disabledDescription;
    public final CharSequence enabledDescription;
    public final LottieBooleanSupplier condition;

    public ConditionalDescriptionDelegate(String roleDescription, LottieBooleanSupplier lottieBooleanSupplier, String enabledDescription, String disabledDescription) {
        super(roleDescription);
        this.condition = lottieBooleanSupplier;
        this.enabledDescription = enabledDescription;
        this.disabledDescription = disabledDescription;
    }

    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        // The description is set before the event goes out, so the event carries the current text.
        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            // The condition is read again at each focus, so a change between focuses shows on the
            // next one. Other event types leave the description as it is.
            boolean boolValue = this.condition.getAsBoolean();
            CharSequence charSequence = boolValue ? this.enabledDescription : this.disabledDescription;
            host.setContentDescription(charSequence);
        }
        super.sendAccessibilityEvent(host, eventType);
    }
}
