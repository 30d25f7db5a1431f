package app.ui.textanim;

import android.view.View;

/**
 * Posted on a view that was set to zero alpha and scale: kind 0 grows and fades it in to its full
 * size over 400 ms.
 */
public final class ViewAnimationRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewAnimationRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400L).start();
    }
}
