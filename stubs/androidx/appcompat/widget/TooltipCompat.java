// Stand-in for AppCompat TooltipCompat: sets a view's tooltip text.
package androidx.appcompat.widget;

import android.view.View;

public final class TooltipCompat {
    private TooltipCompat() {
    }

    public static void setTooltipText(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
