/*
 * Binds a bitmap as a light map input to the effect view's shader and sends its pixel size as a
 * uniform. Type 0 fills lightMapShader and uLightMapSize; any other type fills lightMapGlowShader
 * and uLightMapGlowSize. The constructor's bitmap takes priority, and when it is null the shared
 * EffectConfig.lightMap is used instead. If both are null the shader is left unchanged. As in the
 * other consumers, the shader passed to accept is only cast, and the view's shader field is what
 * gets written.
 */
package effect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.RuntimeShader;
import android.graphics.Shader;

import java.util.function.Consumer;

public final class LightMapConsumer implements Consumer {
    public final Bitmap bitmap;
    public final int type;
    public final EffectView view;

    public LightMapConsumer(Bitmap bitmap, EffectView effectView, int i) {
        this.type = i;
        this.bitmap = bitmap;
        this.view = effectView;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.type;
        RuntimeShader runtimeShader = (RuntimeShader) obj;
        switch (i) {
            case 0:
                Bitmap bitmap = this.bitmap;
                EffectView effectView = this.view;
                // The shader field is read and checked for null again before each of the two
                // writes, so the buffer and the size uniform are each skipped on their own if the
                // shader is missing.
                if (bitmap != null) {
                    RuntimeShader runtimeShader2 = effectView.shader;
                    if (runtimeShader2 != null) {
                        // DECAL samples outside the bitmap as transparent black instead of
                        // repeating or stretching its edges.
                        Shader.TileMode tileMode = Shader.TileMode.DECAL;
                        runtimeShader2.setInputBuffer("lightMapShader", new BitmapShader(bitmap, tileMode, tileMode));
                    }
                    RuntimeShader runtimeShader3 = effectView.shader;
                    if (runtimeShader3 != null) {
                        // The size goes in as floats, so a 256 by 128 bitmap gives (256.0, 128.0),
                        // matching the buffer just bound.
                        runtimeShader3.setFloatUniform("uLightMapSize", (float) bitmap.getWidth(), (float) bitmap.getHeight());
                        return;
                    }
                    return;
                }
                // fall back to the shared light map
                Bitmap bitmap2 = EffectConfig.lightMap;
                // A null shared map means neither the input nor the size is set for this type.
                if (bitmap2 != null) {
                    RuntimeShader runtimeShader4 = effectView.shader;
                    if (runtimeShader4 != null) {
                        Shader.TileMode tileMode2 = Shader.TileMode.DECAL;
                        runtimeShader4.setInputBuffer("lightMapShader", new BitmapShader(bitmap2, tileMode2, tileMode2));
                    }
                    RuntimeShader runtimeShader5 = effectView.shader;
                    if (runtimeShader5 != null) {
                        runtimeShader5.setFloatUniform("uLightMapSize", (float) bitmap2.getWidth(), (float) bitmap2.getHeight());
                        return;
                    }
                    return;
                }
                return;
            // Same steps as type 0, including the fallback, but writes the glow input and the glow
            // size.
            default:
                Bitmap bitmap3 = this.bitmap;
                EffectView effectView2 = this.view;
                if (bitmap3 != null) {
                    RuntimeShader runtimeShader6 = effectView2.shader;
                    if (runtimeShader6 != null) {
                        Shader.TileMode tileMode3 = Shader.TileMode.DECAL;
                        runtimeShader6.setInputBuffer("lightMapGlowShader", new BitmapShader(bitmap3, tileMode3, tileMode3));
                    }
                    RuntimeShader runtimeShader7 = effectView2.shader;
                    if (runtimeShader7 != null) {
                        runtimeShader7.setFloatUniform("uLightMapGlowSize", (float) bitmap3.getWidth(), (float) bitmap3.getHeight());
                        return;
                    }
                    return;
                }
                Bitmap bitmap4 = EffectConfig.lightMap;
                if (bitmap4 != null) {
                    RuntimeShader runtimeShader8 = effectView2.shader;
                    if (runtimeShader8 != null) {
                        Shader.TileMode tileMode4 = Shader.TileMode.DECAL;
                        runtimeShader8.setInputBuffer("lightMapGlowShader", new BitmapShader(bitmap4, tileMode4, tileMode4));
                    }
                    RuntimeShader runtimeShader9 = effectView2.shader;
                    if (runtimeShader9 != null) {
                        runtimeShader9.setFloatUniform("uLightMapGlowSize", (float) bitmap4.getWidth(), (float) bitmap4.getHeight());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
