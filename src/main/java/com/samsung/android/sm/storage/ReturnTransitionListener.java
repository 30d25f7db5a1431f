package com.samsung.android.sm.storage;

import android.transition.Transition;

/** When the clean screen's circle goes back to the caller's, the clean's pending steps stop. */
class ReturnTransitionListener implements Transition.TransitionListener {
    private final StorageCleanAnimActivity activity;

    ReturnTransitionListener(StorageCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        activity.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
