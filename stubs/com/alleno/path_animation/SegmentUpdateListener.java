// Stand-in for the path animation library's per-segment update listener: moves the segment's
// progress with its animator (backwards when the view runs in reverse) and redraws the view.
package com.alleno.path_animation;

import android.animation.ValueAnimator;

class SegmentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PathLineAnimationView view;
    private final PathSegment segment;

    SegmentUpdateListener(PathLineAnimationView view, PathSegment segment) {
        this.view = view;
        this.segment = segment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        segment.progress = view.reverse ? 1f - value : value;
        view.invalidate();
    }
}
