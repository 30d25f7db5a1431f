// Stand-in for the path animation library's set listener: passes the animator set's events on to
// the view's listeners of the running direction.
package com.alleno.path_animation;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

class ResetAnimatorListener implements Animator.AnimatorListener {
    private final PathLineAnimationView view;

    ResetAnimatorListener(PathLineAnimationView view) {
        this.view = view;
    }

    private List<Animator.AnimatorListener> targets() {
        return new ArrayList<>(view.reverse ? view.reverseListeners : view.listeners);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        for (Animator.AnimatorListener l : targets()) {
            l.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (Animator.AnimatorListener l : targets()) {
            l.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        for (Animator.AnimatorListener l : targets()) {
            l.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        for (Animator.AnimatorListener l : targets()) {
            l.onAnimationRepeat(animation);
        }
    }
}
