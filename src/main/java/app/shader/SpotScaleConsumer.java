/*
 * Consumer that stores one spot's scale in the owner's offsets array at its index and, if the
 * owner has a shader, uploads the whole array as uSpotScales.
 */
package app.shader;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class SpotScaleConsumer implements Consumer
{
    public final SpotShaderEffect owner;
    public final int index;
    public final float scale;

    public SpotScaleConsumer(SpotShaderEffect owner, int index, float scale)
    {
        this.owner = owner;
        this.index = index;
        this.scale = scale;
    }

    @Override
    public final void accept(Object o)
    {
        // The argument must be a RuntimeShader or the cast throws. The upload goes to the owner's
        // shader field.
        RuntimeShader runtimeShader = (RuntimeShader) o;
        SpotShaderEffect spotShaderEffect = owner;
        spotShaderEffect.offsets[index] = scale;
        RuntimeShader newRuntimeShader = spotShaderEffect.shader;
        if (newRuntimeShader != null)
        {
            newRuntimeShader.setFloatUniform("uSpotScales", spotShaderEffect.offsets);
        }
    }
}
