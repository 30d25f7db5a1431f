package effect;

import android.graphics.PointF;

import animation.AnimationUpdateListener;
import animation.BaseAnimation;

public final class PointUpdater implements AnimationUpdateListener {
    public final PointF end;
    public final EffectViewHolder view;
    public final PointF start;

    public PointUpdater(PointF f, PointF f2, EffectViewHolder holder) {
        this.start = f;
        this.end = f2;
        this.view = holder;
    }

    @Override // AnimationUpdateListener
    public final void onUpdate(BaseAnimation anim, float f, float f2) {
        PointF f3 = this.start;
        float f4 = f3.x;
        // f is a percentage between start and end
        float f5 = (this.end.x - f4) * f;
        float f6 = (f5 / 100.0f) + f4;
        float f7 = f3.y;
        // Both axes interpolate the same way: start (0,0), end (100,50) and f 25 give (25, 12.5).
        float f8 = (((this.end.y - f7) * f) / 100.0f) + f7;
        PointF pointF = new PointF(f6, f8);
        EffectView effectView = this.view.effectView;
        // Skipped while the holder's view is null.
        if (effectView != null) {
            effectView.updateShader(new CenterUniformConsumer(effectView, pointF, 1));
        }
    }
}
