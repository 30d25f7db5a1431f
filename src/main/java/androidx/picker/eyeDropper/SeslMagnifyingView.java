/*
 * Draws a circular magnifier over bitmap `a`. When `a` is set, `onDraw` takes a region around
 * point (`b`, `c`) that is one third of the view's width and height, and scales it to fill the
 * view, which magnifies it three times. On top of that region it draws a 15×15 grid, a rounded
 * square on the center cell, an inner border ring and an outer ring painted with color `d`. The
 * paints and stroke widths are set up once in the constructor. `a`, `b`, `c` and `d` are public
 * and are read on every draw. Nothing is drawn while `a` is null.
 */
package androidx.picker.eyeDropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.picker.resources.ColorResources;
import app.picker.resources.DimenRes;

public class SeslMagnifyingView extends View {
    /**
     * Number of grid cells per side, so each cell is width/15; on a 300 px view the cells are 20
     * px wide.
     */
    private static final int GAP_NUM = 15;
    // Paint for the magnified bitmap
    public final Paint t;
    // Bitmap being magnified
    public Bitmap a;
    // Paint for the inner border circle
    public final Paint v;
    // Stroke width of the outer color ring
    public final int y;
    // Paint for the center square
    public final Paint x;
    // Magnified point in bitmap coordinates
    public float b;
    /**
     * Y counterpart of `b`; the two together are the center of the source rectangle in `onDraw`.
     */
    public float c;
    // Paint for the outer ring showing the picked color
    public final Paint u;
    // Paint for the grid lines
    public final Paint w;
    // Stroke width of the inner border, also the center square's corner radius
    public final int z;
    // Currently picked color
    public int d;

    public SeslMagnifyingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        t = new Paint();
        v = new Paint();
        u = new Paint();
        w = new Paint();
        x = new Paint();
        int borderStrokeWidth = getResources().getDimensionPixelSize(DimenRes.sesl_eyedropper_color_border_stroke_width);
        this.y = borderStrokeWidth;
        int dividersStrokeWidth = getResources().getDimensionPixelSize(DimenRes.sesl_eyedropper_dividers_stroke_width);
        int innerBorderStrokeWidth = getResources().getDimensionPixelSize(DimenRes.sesl_eyedropper_inner_border_stroke_width);
        this.z = innerBorderStrokeWidth;
        // This width is used only by the center-square paint `x`.
        int centerSquareStrokeWidth = getResources().getDimensionPixelSize(DimenRes.sesl_eyedropper_center_square_stroke_width);
        t.setAntiAlias(true);
        t.setStyle(Paint.Style.FILL);
        // All paints except `t` stroke outlines, and only `t` draws the bitmap.
        Paint.Style storke = Paint.Style.STROKE;
        u.setStyle(storke);
        u.setAntiAlias(true);
        u.setStrokeWidth((float) borderStrokeWidth);
        v.setStyle(storke);
        // `v` and `x` share the cursor stroke color; `u` gets no color here because `onDraw` sets
        // it from `d` each time.
        v.setColor(getResources().getColor(ColorResources.sesl_color_picker_cursor_stroke_color));
        v.setAntiAlias(true);
        v.setStrokeWidth((float) innerBorderStrokeWidth);
        w.setStyle(storke);
        w.setColor(getResources().getColor(ColorResources.sesl_color_picker_swatch_cursor_color));
        w.setAntiAlias(true);
        w.setStrokeWidth((float) dividersStrokeWidth);
        x.setStyle(storke);
        x.setColor(getResources().getColor(ColorResources.sesl_color_picker_cursor_stroke_color));
        x.setAntiAlias(true);
        x.setStrokeWidth((float) centerSquareStrokeWidth);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (a != null) {
            float mViewWidth = (float) getWidth();
            float mViewHeight = (float) getHeight();
            // The radius comes from the smaller side so the circle fits inside a non-square view.
            float mViewRadius = Math.min(mViewWidth, mViewHeight) / 2.0f;
            // The source is one third of the view size centered on (`b`, `c`). For a 300×300 view
            // with `b`=100 and `c`=200 it is (50,150)-(150,250), and those 100 px are drawn across
            // 300.
            RectF src = new RectF(b - (mViewWidth / 3.0f / 2.0f), c - (mViewHeight / 3.0f / 2.0f), b + (mViewWidth / 3.0f / 2.0f), c + (mViewHeight / 3.0f / 2.0f));
            RectF dest = new RectF(0.0f, 0.0f, mViewWidth, mViewHeight);
            Rect src_rect = new Rect();
            // Rounded to an integer `Rect` for the `drawBitmap(Bitmap, Rect, Rect, Paint)`
            // overload.
            src.round(src_rect);
            Rect dest_rect = new Rect();
            dest.round(dest_rect);
            // The save is paired with the `restore` at the end, so the circular clip does not
            // outlast this draw.
            canvas.save();
            Path path = new Path();
            path.addCircle(mViewWidth / 2.0f, mViewHeight / 2.0f, mViewRadius, Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawBitmap(a, src_rect, dest_rect, t);
            float divisionX = mViewWidth / ((float) GAP_NUM);
            float divisionY = mViewHeight / ((float) GAP_NUM);
            // Lines go at i·width/15 for i from 0 to 14, so on 300 px they sit at 0, 20 … 280.
            for (int i = 0; i < GAP_NUM; i++) {
                canvas.drawLine(((float) i) * divisionX, 0.0f, ((float) i) * divisionX, mViewHeight, w);
            }
            for (int i2 = 0; i2 < GAP_NUM; i2++) {
                canvas.drawLine(0.0f, ((float) i2) * divisionY, mViewWidth, ((float) i2) * divisionY, w);
            }
            // This is half of one cell. Since 15 is odd, the square covers exactly the middle
            // cell: 140 to 160 on a 300 px view, which lines up with two grid lines.
            float centerSquareLeft = ((mViewWidth / ((float) GAP_NUM)) / 2.0f);
            float centerSquareTop = ((mViewHeight / ((float) GAP_NUM)) / 2.0f);
            canvas.drawRoundRect(mViewWidth / 2.0f - centerSquareLeft, mViewHeight / 2.0f - centerSquareTop, (mViewWidth / 2.0f) + centerSquareLeft, (mViewHeight / 2.0f) + centerSquareTop, (float) z, (float) z, x);
            // The ring is inset by the outer ring's width `y` plus half its own stroke `z`, so it
            // sits just inside the outer ring. With radius 150, `y`=8 and `z`=2, it is drawn at
            // 141 and covers 140–142, while the outer ring covers 142–150.
            canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, mViewRadius - ((((float) z) / 2.0f) + ((float) y)), v);
            u.setColor(d);
            // The ring is centered at radius − `y`/2 so its whole stroke stays inside the clip
            // circle.
            canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, mViewRadius - (((float) y) / 2.0f), u);
            canvas.restore();
        }
    }
}
