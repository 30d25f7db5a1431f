package effect;

import android.content.Context;
import android.graphics.RuntimeShader;
import android.view.View;

import java.util.function.Consumer;

/**
 * The view of a light effect: the runtime shader it draws with, whether the light is shaped as a
 * rounded rectangle, and the effect's current animation value.
 */
public class EffectView extends View implements effectapi.GuidingEffect {
    public RuntimeShader shader;
    public boolean roundRectShape;
    public float animationValue;

    public EffectView(Context context) {
        super(context);
    }

    /** Lets {@code update} set the shader's uniforms, then redraws; nothing happens without a shader. */
    public void updateShader(Consumer<RuntimeShader> update) {
        RuntimeShader current = shader;
        if (current != null) {
            update.accept(current);
            invalidate();
        }
    }

    public void setAnimationValue(float value) {
        animationValue = value;
        invalidate();
    }

    /** Shows the light at once, without animation, or hides it. */
    @Override
    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : INVISIBLE);
    }
}
