/*
 * Copies each animation frame's value into a number picker field and redraws it. Type 0 stores a
 * float into M0, any other type stores an integer into r0, and both invalidate view b so the next
 * draw uses it.
 */
package androidx.picker.widget;

import android.animation.ValueAnimator;

public final class o0_2 implements ValueAnimator.AnimatorUpdateListener {
    public final t0_2 b;
    public final int a;

    public o0_2(t0_2 numberPicker, int type) {
        this.a = type;
        this.b = numberPicker;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.a) {
            case 0:
                float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                t0_2 numberPicker = this.b;
                numberPicker.M0 = value;
                numberPicker.b.invalidate();
                break;
            default:
                // The animator must produce Integer values for this type, or the cast fails.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                t0_2 numberPicker2 = this.b;
                numberPicker2.r0 = intValue;
                numberPicker2.b.invalidate();
                break;
        }
    }
}
