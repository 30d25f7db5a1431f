package com.samsung.android.sm.ui.visualeffect.circle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of a CircleContainer: message 1 (a progress or ripple round has ended) tells
 * the container's listener, while the container is on screen.
 */
class CircleHandler extends Handler {
    private final CircleContainer container;

    CircleHandler(CircleContainer container) {
        super(Looper.getMainLooper());
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ProgressRingView.MSG_ROUND_END && container.circleListener != null
                && container.isAttachedToWindow()) {
            container.circleListener.onAnimationEnd();
        }
    }
}
