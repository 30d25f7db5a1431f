package androidx.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a status card's height animation: the views hidden while the height changed are shown
 * again (the status layout, the description when it has text, and the fix button). Kind 2 is the
 * dashboard's status view, kind 3 the score board's.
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
    public final void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            app.dashboard.StatusView statusView = (app.dashboard.StatusView) target;
            statusView.statusLayout.setVisibility(View.VISIBLE);
            if (hasDescription) {
                statusView.descriptionView.setVisibility(View.VISIBLE);
            }
            statusView.fixButton.setVisibility(View.VISIBLE);
        } else {
            scoreboard.StatusView statusView = (scoreboard.StatusView) target;
            statusView.animation.setVisibility(View.VISIBLE);
            if (hasDescription) {
                statusView.descriptionView.setVisibility(View.VISIBLE);
            }
            statusView.fixButton.setVisibility(View.VISIBLE);
        }
    }
}
