/*
 * Runs when a spring animation ends and picks its widget by type: type 0 treats the target as a
 * NumberPicker and any other type as a PickerSpinner. Either way it clears the widget's spring
 * flag, force-finishes its fling scroller so no leftover fling keeps moving, then reports that
 * scrolling stopped.
 */
package androidx.picker.widget;

import animation.AnimationEndCallback;

public final class AnimationFinishListener implements AnimationEndCallback {

    public final Object target;
    public final int type;

    public AnimationFinishListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationFinished(float currentValue, boolean isComplete) {
        switch (type) {
            case 0: {
                NumberPicker picker = (NumberPicker) target;
                picker.springAnimating = false;
                picker.flingScroller.forceFinished(true);
                picker.onScrollStopped(true);
                break;
            }
            default: {
                PickerSpinner picker = (PickerSpinner) target;
                picker.springRunning = false;
                picker.spinnerScroller.forceFinished(true);
                picker.onSpinnerScrollStopped(true);
                break;
            }
        }
    }
}
