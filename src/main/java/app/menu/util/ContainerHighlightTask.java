package app.menu.util;

import android.view.View;

import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut33;

/**
 * Posted to a view laid out hidden (transparent, scaled to zero): kind 0 grows and fades it in to
 * its full size over 400 ms.
 */
public final class ContainerHighlightTask implements Runnable {
    public final int kind;
    public final View view;

    public ContainerHighlightTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400L)
                .setInterpolator(new SineInOut33()).start();
    }
}
