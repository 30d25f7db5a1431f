/*
 * Pairs the lightmap drawable id with a shared mutable bitmap slot, which is null until assigned.
 */
package app.shader;

import android.graphics.Bitmap;

import app.drawables.DrawableIds;

public abstract class LightmapCache
{
    public static final int lightmapResId = DrawableIds.lightmap;
    public static Bitmap lightmapBitmap;

}
