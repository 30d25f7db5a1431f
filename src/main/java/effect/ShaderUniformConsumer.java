/*
 * Writes one uniform into the effect view's shader. Type 0 copies the view's roundRectShape flag;
 * any other type sets uStretchDirLit to 0. Nothing is written while the view's shader field is
 * null.
 */
package effect;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class ShaderUniformConsumer implements Consumer {
    public final int type;
    public final EffectView view;

    public ShaderUniformConsumer(EffectView effectView, int i) {
        this.type = i;
        this.view = effectView;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.type;
        RuntimeShader runtimeShader = (RuntimeShader) obj;
        switch (i) {
            case 0:
                EffectView effectView = this.view;
                RuntimeShader runtimeShader2 = effectView.shader;
                if (runtimeShader2 != null) {
                    // The flag goes in as an int uniform, 1 for true and 0 for false, and is read
                    // from the view at call time.
                    runtimeShader2.setIntUniform("uRoundRectShape", effectView.roundRectShape ? 1 : 0);
                    return;
                }
                return;
            default:
                RuntimeShader runtimeShader3 = this.view.shader;
                if (runtimeShader3 != null) {
                    runtimeShader3.setFloatUniform("uStretchDirLit", 0.0f);
                    return;
                }
                return;
        }
    }
}
