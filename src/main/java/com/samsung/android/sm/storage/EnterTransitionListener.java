package com.samsung.android.sm.storage;

import android.transition.Transition;

/** When the clean screen's circle has come in from the caller's, the size count's tail starts. */
class EnterTransitionListener implements Transition.TransitionListener {
    private final StorageCleanAnimActivity activity;

    EnterTransitionListener(StorageCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        activity.scheduleStart();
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
