/*
 * Eight fixed 2-D points, some with coordinates outside 0 to 1, such as (1.2, 0.38). PointF fields
 * are public and mutable, so changing one of these constants changes it for every user.
 */
package app.shader;

import android.graphics.PointF;

public abstract class ShaderPoints
{
    public static final PointF controlPoint1 = new PointF(0.22F, 0.15F);
    public static final PointF controlPoint2 = new PointF(1.2F, 0.38F);
    public static final PointF controlPoint3 = new PointF(-0.1F, 0.75F);
    public static final PointF controlPoint4 = new PointF(0.72F, 1.32F);
    public static final PointF controlPoint5 = new PointF(0.28F, 0.77F);
    public static final PointF controlPoint6 = new PointF(1.39F, -0.27F);
    public static final PointF controlPoint7 = new PointF(0.1F, -0.09F);
    public static final PointF controlPoint8 = new PointF(0.9F, 0.62F);

}
