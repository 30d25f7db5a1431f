/*
 * Consumer that, for one spot index, writes a point into the owner's shared colors array and then
 * uploads the whole array to the owner's shader as uSpotPositions.
 */
package app.shader;

import android.graphics.PointF;
import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class SpotPositionConsumer implements Consumer {
    public final SpotShaderEffect owner;
    public final int index;
    public final PointF position;


    public SpotPositionConsumer(SpotShaderEffect spotShaderEffect, int i, PointF pointF) {
        this.owner = spotShaderEffect;
        this.index = i;
        this.position = pointF;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        RuntimeShader runtimeShader = (RuntimeShader) obj;
        SpotShaderEffect spotShaderEffect = this.owner;
        float[] fArr = spotShaderEffect.colors;
        // Each spot takes two floats: index 3 writes slots 6 and 7, so the array needs at least 2
        // * index + 2 entries.
        int i = this.index * 2;
        PointF pointF = this.position;
        fArr[i] = pointF.x;
        fArr[i + 1] = pointF.y;
        RuntimeShader runtimeShader2 = spotShaderEffect.shader;
        // With no shader yet, the values still stay in the array.
        if (runtimeShader2 != null) {
            runtimeShader2.setFloatUniform("uSpotPositions", fArr);
        }
    }
}
