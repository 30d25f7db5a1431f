package com.samsung.android.sm.ui.storage;

import com.samsung.android.sm.visualeffect.circle.BounceAnimation;
import com.samsung.android.sm.visualeffect.circle.BounceAnimationListener;

/** When the circle's done bounce is over, the description shows how much was cleared. */
class CircleAnimListener implements BounceAnimationListener {
    private final StorageCleanAnimActivity activity;
    private final BounceAnimation bouncer;

    CircleAnimListener(StorageCleanAnimActivity activity, BounceAnimation bouncer) {
        this.activity = activity;
        this.bouncer = bouncer;
    }

    @Override
    public void onBounceUpEnd() {
    }

    @Override
    public void onBounceFinished() {
        bouncer.setBounceListener(null);
        activity.cleanDescText.clearAnimation();
        activity.showClearedSummary();
    }
}
