/*
 * Maps each frame's percentage value linearly from start to end and sends the result to the effect
 * shader through a type 6 FloatUniformConsumer.
 */
package effect;

import animation.AnimationUpdateListener;
import animation.BaseAnimation;

public final class ValueUpdater implements AnimationUpdateListener {
    public final float end;
    public final EffectViewHolder target;
    public final float start;

    public ValueUpdater(float f, float f2, EffectViewHolder holder) {
        this.start = f;
        this.end = f2;
        this.target = holder;
    }

    @Override // AnimationUpdateListener
    public final void onUpdate(BaseAnimation anim, float f, float f2) {
        float f3 = this.end;
        float f4 = this.start;
        // f is a percentage between start and end
        float f5 = ((f3 - f4) * f) / 100.0f;
        // With start 0.2, end 1.0 and f 50: (1.0 - 0.2) * 50 / 100 + 0.2 = 0.6.
        float f6 = f5 + f4;
        EffectView effectView = this.target.effectView;
        // Frames with no effect view are dropped.
        if (effectView != null) {
            effectView.updateShader(new FloatUniformConsumer(effectView, f6, 6));
        }
    }
}
