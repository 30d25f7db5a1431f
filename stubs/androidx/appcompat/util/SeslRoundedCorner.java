// Stand-in for the SESL rounded corner helper: paints the chosen corners (1 top-left, 2 top-right,
// 4 bottom-left, 8 bottom-right) of a canvas or view area in a corner colour, outside a quarter circle.
package androidx.appcompat.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.graphics.Insets;

public class SeslRoundedCorner {
    public static final int ROUNDED_CORNER_NONE = 0;
    public static final int ROUNDED_CORNER_TOP_LEFT = 1;
    public static final int ROUNDED_CORNER_TOP_RIGHT = 2;
    public static final int ROUNDED_CORNER_BOTTOM_LEFT = 4;
    public static final int ROUNDED_CORNER_BOTTOM_RIGHT = 8;
    public static final int ROUNDED_CORNER_ALL = 15;

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int corners = ROUNDED_CORNER_ALL;
    private int radius;

    public SeslRoundedCorner(Context context) {
        this(context, false);
    }

    public SeslRoundedCorner(Context context, boolean isMutate) {
        this.context = context;
        this.radius = Math.round(26 * context.getResources().getDisplayMetrics().density);
        boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        paint.setColor(night ? Color.BLACK : Color.rgb(0xf2, 0xf2, 0xf2));
    }

    public void setRoundedCorners(int corners) {
        if ((corners & ~ROUNDED_CORNER_ALL) != 0) {
            throw new IllegalArgumentException("Use wrong rounded corners to the param, corners = " + corners);
        }
        this.corners = corners;
    }

    public int getRoundedCorners() {
        return corners;
    }

    public void setRoundedCornerColor(int corners, int color) {
        paint.setColor(color);
    }

    public int getRoundedCornerColor(int corner) {
        return paint.getColor();
    }

    public int getRoundedCornerRadius() {
        return radius;
    }

    public void drawRoundedCorner(Canvas canvas) {
        Rect bounds = canvas.getClipBounds();
        drawCorners(canvas, new RectF(bounds));
    }

    public void drawRoundedCorner(Canvas canvas, Insets insets) {
        Rect bounds = canvas.getClipBounds();
        if (insets != null) {
            bounds.left += insets.left;
            bounds.top += insets.top;
            bounds.right -= insets.right;
            bounds.bottom -= insets.bottom;
        }
        drawCorners(canvas, new RectF(bounds));
    }

    private void drawCorners(Canvas canvas, RectF r) {
        float d = radius * 2f;
        if ((corners & ROUNDED_CORNER_TOP_LEFT) != 0) {
            drawCorner(canvas, r.left, r.top, new RectF(r.left, r.top, r.left + d, r.top + d), 180);
        }
        if ((corners & ROUNDED_CORNER_TOP_RIGHT) != 0) {
            drawCorner(canvas, r.right, r.top, new RectF(r.right - d, r.top, r.right, r.top + d), 270);
        }
        if ((corners & ROUNDED_CORNER_BOTTOM_LEFT) != 0) {
            drawCorner(canvas, r.left, r.bottom, new RectF(r.left, r.bottom - d, r.left + d, r.bottom), 90);
        }
        if ((corners & ROUNDED_CORNER_BOTTOM_RIGHT) != 0) {
            drawCorner(canvas, r.right, r.bottom, new RectF(r.right - d, r.bottom - d, r.right, r.bottom), 0);
        }
    }

    private void drawCorner(Canvas canvas, float cornerX, float cornerY, RectF oval, float startAngle) {
        Path path = new Path();
        path.moveTo(cornerX, cornerY);
        path.arcTo(oval, startAngle, 90);
        path.close();
        canvas.drawPath(path, paint);
    }
}
