// Stand-in for a shared animator-listener class under the short name x1_2: the kind picks the
// job. Kind 3 (the animated text view's finish listener): an ended animator leaves the view's list.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class x1_2 extends AnimatorListenerAdapter {
    private final int kind;
    private final Object target;

    public x1_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 3) {
            ((ui.textanim.AnimatedTextView) target).getAnimators().remove(animation);
        }
    }
}
