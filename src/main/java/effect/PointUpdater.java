/*
 * Listens to an animation and, each frame, moves the effect's light position along a straight line
 * from start to end. The frame value is a percentage, and the x and y axes are scaled by it
 * independently. The result goes to the shader through a type 1 CenterUniformConsumer.
 */
package effect;

import android.graphics.PointF;

import animation.AnimationUpdateListener;
import animation.BaseAnimation;

public final class PointUpdater implements AnimationUpdateListener {
    public final PointF end;
    public final EffectViewHolder view;
    public final PointF start;

    public PointUpdater(PointF start, PointF end, EffectViewHolder holder) {
        this.start = start;
        this.end = end;
        this.view = holder;
    }

    @Override // AnimationUpdateListener
    public final void onUpdate(BaseAnimation anim, float value, float velocity) {
        PointF start = this.start;
        float startX = start.x;
        // value is a percentage between start and end
        float scaledDeltaX = (this.end.x - startX) * value;
        float x = (scaledDeltaX / 100.0f) + startX;
        float startY = start.y;
        // Both axes interpolate the same way: start (0,0), end (100,50) and value 25 give
        // (25, 12.5).
        float y = (((this.end.y - startY) * value) / 100.0f) + startY;
        // A new point is made each frame, so the consumer never shares a PointF it might see
        // change later.
        PointF pointF = new PointF(x, y);
        EffectView effectView = this.view.effectView;
        // Frames that arrive before the holder has an effect view are skipped, not queued.
        if (effectView != null) {
            effectView.updateShader(new CenterUniformConsumer(effectView, pointF, 1));
        }
    }
}
