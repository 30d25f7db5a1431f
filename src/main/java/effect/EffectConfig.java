/*
 * Constants shared by the effect classes: a (0.5, 0.5) center, scale 1, white, and the light map
 * resource id. It also holds a mutable static lightMap that LightMapConsumer falls back to.
 */
package effect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import app.drawables.DrawableIds;

public abstract class EffectConfig {
    public static final PointF CENTER = new PointF(0.5f, 0.5f);
    public static final float DEFAULT_SCALE;
    public static final int LIGHTMAP_RES_ID = DrawableIds.lightmap;
    public static final int WHITE = Color.parseColor("#FFFFFF");
    public static Bitmap lightMap;

    static {
        DEFAULT_SCALE = 1.0f;
    }
}
