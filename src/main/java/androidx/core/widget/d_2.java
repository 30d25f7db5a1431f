package androidx.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a status card's height animation: the views hidden while the card resized show again (the
 * description only when it has text). Kind 2 is the dashboard's status card, kind 3 the score
 * board's.
 */
public final class d_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final boolean hasDescription;

    public d_2(int kind, Object target, boolean hasDescription) {
        this.kind = kind;
        this.target = target;
        this.hasDescription = hasDescription;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            app.dashboard.StatusView view = (app.dashboard.StatusView) target;
            show(view.statusLayout, view.descriptionView, view.fixButton);
        } else if (kind == 3) {
            scoreboard.StatusView view = (scoreboard.StatusView) target;
            show(view.animation, view.descriptionView, view.fixButton);
        }
    }

    private void show(View status, View description, View fixButton) {
        status.setVisibility(View.VISIBLE);
        if (hasDescription) {
            description.setVisibility(View.VISIBLE);
        }
        fixButton.setVisibility(View.VISIBLE);
    }
}
