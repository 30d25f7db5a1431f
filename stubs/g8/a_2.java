// Stand-in for Material's BadgeDrawable (short name a_2 in g8): a badge drawn over an anchor view; k re-anchors it
// to the view it decorates (the custom parent may be null).
package g8;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class a_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The view the badge is anchored to, or null. */
    public View anchor;

    public a_2() {
        paint.setColor(0xFFE05A4F);
    }

    /** Anchors the badge to view: its bounds follow the view's drawing rect. */
    public void k(View view, FrameLayout customParent) {
        anchor = view;
        if (view != null) {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            setBounds(rect);
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        // A dot at the anchor's top end corner.
        float r = Math.min(b.width(), b.height()) / 8f;
        canvas.drawCircle(b.right - r, b.top + r, r, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
