package com.samsung.android.sm.ui.storage;

import android.view.View;
import android.view.animation.Animation;

/** When the size in the circle has faded out, the check mark takes its place. */
class DoneAnimationListener implements Animation.AnimationListener {
    private final StorageCleanAnimActivity activity;

    DoneAnimationListener(StorageCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.innerCircleText.setVisibility(View.GONE);
        activity.doneView.setVisibility(View.VISIBLE);
        activity.doneView.playCheckAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
