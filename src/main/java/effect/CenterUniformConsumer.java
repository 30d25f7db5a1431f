/*
 * Writes a stored point into the effect view's shader as a two-float uniform. Type 0 sets
 * uViewCenter; any other type sets uLightPos, which PointUpdater uses each frame to move the
 * light. The shader passed to accept is cast but not used. The view's own shader field is the one
 * written, and nothing happens while it is null.
 */
package effect;

import android.graphics.PointF;
import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class CenterUniformConsumer implements Consumer {
    public final int type;
    public final EffectView view;
    public final PointF point;

    public CenterUniformConsumer(EffectView effectView, PointF f, int i) {
        this.type = i;
        this.view = effectView;
        this.point = f;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.type;
        RuntimeShader runtimeShader = (RuntimeShader) obj;
        switch (i) {
            case 0:
                RuntimeShader runtimeShader2 = this.view.shader;
                if (runtimeShader2 != null) {
                    PointF pointF = this.point;
                    runtimeShader2.setFloatUniform("uViewCenter", pointF.x, pointF.y);
                    return;
                }
                return;
            default:
                RuntimeShader runtimeShader3 = this.view.shader;
                if (runtimeShader3 != null) {
                    PointF pointF2 = this.point;
                    runtimeShader3.setFloatUniform("uLightPos", pointF2.x, pointF2.y);
                    return;
                }
                return;
        }
    }
}
