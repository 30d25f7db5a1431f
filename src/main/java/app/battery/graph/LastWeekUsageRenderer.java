/*
 * Fills the area under the "lastWeekDailyUsage" data set with diagonal stripes in barPaint's color
 * and leaves every other set to super.M0. When phaseY is exactly 1 the striped area is drawn once
 * into a bitmap per set. That bitmap is redrawn while the entry count, index range and rounded
 * content rect stay the same. At other phases the stripes are clipped straight onto the canvas
 * chunk by chunk. buildSegmentPath supplies the clip outline, buildStripePath the pattern, and
 * isCacheValid decides when the bitmap can be reused.
 */
package app.battery.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;

import java.util.IdentityHashMap;


public final class LastWeekUsageRenderer extends a8.i_2 {

    public final RectF bounds = new RectF();
    public final Path stripePath = new Path();
    /**
     * Starts at -1 so the first build always happens, because every size passed in is at least 1.
     */
    public int cachedStripeWidth = -1;
    public int cachedStripeHeight = -1;

    /**
     * Holds one ProtectBitmapCache per data set object, found by identity rather than equals.
     */
    public final IdentityHashMap bitmapCache = new IdentityHashMap<>();

    public final float stripeSkew = b8.h.c(1.5f);
    /**
     * stripeSpacing is the period of the pattern: a stripe stripeSkew wide, then a gap of
     * b8.h.c(3f).
     */
    public final float stripeSpacing = b8.h.c(3f) + stripeSkew;

    public final Paint barPaint;

    public LastWeekUsageRenderer(Context context, CombinedChart chart, ChartAnimator animator, b8.i_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(context.getColor(R.color.daily_usage_graph_last_week_bg_color_theme));
    }

    @Override
    public final void M0(Canvas canvas, u7.j_2 dataSet, b8.g_2 trans, a8.c_2 bounds) {

        // The name match ignores case, and a set whose c is null goes straight to super.M0.
        if ((dataSet.c != null) && dataSet.c.equalsIgnoreCase("lastWeekDailyUsage")) {
            final int lastWeekXMin = bounds.b;
            // The result is used as an inclusive last index.
            final int lastWeekXMax = lastWeekXMin + bounds.d;

            if (c.getPhaseY() == 1f) {
                // Animation complete — bitmap cache path

                ProtectBitmapCache cache = (ProtectBitmapCache) bitmapCache.get(dataSet);

                // On a hit the bitmap is drawn at its stored origin and F is not rebuilt.
                if (isCacheValid(cache, dataSet, lastWeekXMin, lastWeekXMax)) {
                    canvas.drawBitmap(cache.bitmap, cache.left, cache.top, null);

                } else {
                    buildSegmentPath(dataSet, lastWeekXMin, lastWeekXMax, F);
                    trans.h(F);

                    F.computeBounds(this.bounds, true);
                    // The box grows by stripeSpacing on every side. A 50 × 20 outline with
                    // stripeSpacing 6 becomes 62 × 32.
                    this.bounds.inset(-stripeSpacing, -stripeSpacing);

                    int bw = Math.max(1, (int) Math.ceil(this.bounds.width()));
                    int bh = Math.max(1, (int) Math.ceil(this.bounds.height()));
                    // The origin is rounded, and the clip copy is shifted by the same l and t, so
                    // the stripes and the clip line up in the bitmap.
                    int l = Math.round(this.bounds.left);
                    int t = Math.round(this.bounds.top);

                    cache = (ProtectBitmapCache) bitmapCache.get(dataSet);
                    // The bitmap is rebuilt when the size or origin has moved, even if the index
                    // range and content rect have not.
                    if (!isCacheValid(cache, dataSet, lastWeekXMin, lastWeekXMax)
                            || cache.width != bw || cache.height != bh
                            || cache.left != l || cache.top != t) {
                        b8.i_2 vpHandler = b;
                        if (cache == null) {
                            cache = new ProtectBitmapCache();
                        }
                        // A bitmap of matching size is erased and reused. Otherwise the old bitmap
                        // is recycled before a new one replaces it.
                        if (cache.bitmap == null || cache.bitmap.isRecycled() || cache.width != bw || cache.height != bh) {
                            if (cache.bitmap != null && !cache.bitmap.isRecycled()) {
                                cache.bitmap.recycle();
                            }
                            cache.bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
                            cache.width = bw;
                            cache.height = bh;
                        } else {
                            cache.bitmap.eraseColor(Color.TRANSPARENT);
                        }

                        buildStripePath(bw, bh);

                        Canvas bc = new Canvas(cache.bitmap);
                        // The copy carries the clip into bitmap coordinates and leaves F in chart
                        // coordinates.
                        Path shifted = new Path(F);
                        shifted.offset(-l, -t);
                        int sc = bc.save();
                        bc.clipPath(shifted);
                        bc.drawPath(stripePath, barPaint);
                        bc.restoreToCount(sc);

                        cache.left = l;
                        cache.top = t;
                        // Only the entry count is watched, not the entry values.
                        cache.pointCount = dataSet.o.size();
                        cache.fromIndex = lastWeekXMin;
                        cache.toIndex = lastWeekXMax;
                        cache.boundsLeft = Math.round(vpHandler.contentRect.left);
                        cache.boundsTop = Math.round(vpHandler.contentRect.top);
                        cache.boundsRight = Math.round(vpHandler.contentRect.right);
                        cache.boundsBottom = Math.round(vpHandler.contentRect.bottom);
                        bitmapCache.put(dataSet, cache);
                    }

                    canvas.drawBitmap(cache.bitmap, cache.left, cache.top, null);
                }

            } else {
                // Animating — live path drawn in chunks of up to 128 entries
                for (int c = 0; c <= (lastWeekXMax - lastWeekXMin); c += 128) {
                    int minx = c + lastWeekXMin;
                    // The second operand simplifies to lastWeekXMax, so no chunk goes past the
                    // range end.
                    int maxx = Math.min(minx + 128, lastWeekXMin + (lastWeekXMax - lastWeekXMin));

                    if (minx > maxx)
                        continue;

                    buildSegmentPath(dataSet, minx, maxx, F);
                    trans.h(F);

                    F.computeBounds(this.bounds, true);
                    this.bounds.inset(-stripeSpacing, -stripeSpacing);

                    // Rounding is used here, but the cached branch uses ceil, so one box can give
                    // two widths.
                    int bw = Math.max(1, Math.round(this.bounds.width()));
                    int bh = Math.max(1, Math.round(this.bounds.height()));

                    buildStripePath(bw, bh);

                    int sc = canvas.save();
                    // The clip is applied before the translate, so the stripe path drawn from (0,
                    // 0) lands at the box corner inside the unshifted clip.
                    canvas.clipPath(F);
                    canvas.translate(this.bounds.left, this.bounds.top);
                    canvas.drawPath(stripePath, barPaint);
                    canvas.restoreToCount(sc);
                }
            }

        } else {
            super.M0(canvas, dataSet, trans, bounds);
        }
    }

    public final void buildStripePath(int tw, int th) {
        // The stripe path is rebuilt only when the requested size changes.
        if (cachedStripeWidth == tw && cachedStripeHeight == th) return;
        stripePath.reset();
        // Starting at -diagonal and stopping at tw + diagonal covers the whole box. For tw 40 and
        // th 30 the diagonal is 50, so x runs from -50 up to 90.
        float diagonal = (float) Math.sqrt(th * th + tw * tw);
        float startX = -diagonal;
        float endX = tw + diagonal;
        for (float x = startX; x < endX; x += stripeSpacing) {
            // tr is the stripe's right x on the top edge and br its right x on the bottom edge, th
            // further left, which gives a 45-degree slant.
            float tr = tw - x;
            float br = tr - th;
            stripePath.moveTo(tr, 0f);
            stripePath.lineTo(tr - stripeSkew, 0f);
            stripePath.lineTo(br - stripeSkew, (float) th);
            stripePath.lineTo(br, (float) th);
            stripePath.close();
        }
        cachedStripeWidth = tw;
        cachedStripeHeight = th;
    }

    public final void buildSegmentPath(u7.j_2 set, int segmentMin, int segmentMax, Path outputPath) {
        // The outline starts and ends on the baseline from set.H.o(x, set), and each y is scaled
        // by phaseY.
        float fillMin = set.H.o(x, set);
        float phaseY = c.getPhaseY();
        outputPath.reset();
        Entry e = set.g(segmentMin);
        outputPath.moveTo(e.getX(), fillMin);
        outputPath.lineTo(e.getX(), e.getY() * phaseY);
        // The loop is inclusive. For indices 3 to 5 the points are (x3, base), (x3, y3), (x4, y4),
        // (x5, y5), (x5, base).
        for (int i = segmentMin + 1; i <= segmentMax; i++) {
            e = set.g(i);
            outputPath.lineTo(e.getX(), e.getY() * phaseY);
        }
        e = set.g(segmentMax);
        outputPath.lineTo(e.getX(), fillMin);
        outputPath.close();
    }

    public final boolean isCacheValid(ProtectBitmapCache cache, u7.j_2 dataSet, int minx, int maxx) {
        b8.i_2 vpHandler = b;
        // Bitmap size and origin are not compared here; M0 checks them separately after a miss.
        return cache != null && cache.bitmap != null && !cache.bitmap.isRecycled()
                && cache.pointCount == dataSet.o.size()
                && cache.fromIndex == minx && cache.toIndex == maxx
                && cache.boundsLeft == Math.round(vpHandler.contentRect.left)
                && cache.boundsTop == Math.round(vpHandler.contentRect.top)
                && cache.boundsRight == Math.round(vpHandler.contentRect.right)
                && cache.boundsBottom == Math.round(vpHandler.contentRect.bottom);
    }

}
