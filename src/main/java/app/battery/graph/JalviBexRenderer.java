/*
 * Fills the area under the "jalviBex" data set with diagonal stripes and marks the set with a bar
 * above the chart. M0 outlines the entries down to a baseline and clips the stripes to that
 * outline. When phaseY is exactly 1 it reuses a bitmap for each set until the entry count, index
 * range or rounded content rect changes; at other phases it draws straight onto the canvas in
 * chunks. M0 also appends one FloatBounds per qualifying set to segments. E0 turns segments into
 * bars after J0, and D0 empties the list before calling super.D0.
 */
package app.battery.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;


/**
 * Draws the "jalviBex" data set as a diagonally striped band clipped to the area under
 * its line. In drawExtras it also draws a rounded bar with a shield icon above the content area
 * for each such set with at least two entries. Other data sets go to the base renderer.
 */
public final class JalviBexRenderer extends a8.i_2 {


    public final Path bandPath = new Path();
    public final RectF bandBounds = new RectF();
    public final RectF roundRectBounds = new RectF();
    public final float[] roundRectRadii = new float[8];
    public final Path stripePath = new Path();
    /**
     * Starts at -1 so the first buildStripePath call always builds, since the sizes passed in are
     * at least 1.
     */
    public int cachedStripeWidth = -1;
    public int cachedStripeHeight = -1;


    /**
     * Looked up by object identity, so a new data set object gets its own ProtectBitmapCache even
     * when its values equal an earlier set's.
     */
    public final IdentityHashMap bitmapCache = new IdentityHashMap<>();

    /**
     * While this is NaN every bar in E0 is tall and shows the icon. This class only reads it.
     */
    public float highlightX = Float.NaN;

    /**
     * The FloatBounds fields are reused: left and top hold the bar's left and right x from
     * trans.k, right holds the set's x-value span, and bottom holds its last x value.
     */
    public final ArrayList segments = new ArrayList<>();

    public final float stripeSkew = b8.h.c(1.5f);
    /**
     * A stripe is stripeSkew wide and the pattern repeats every stripeSpacing, leaving a gap of
     * b8.h.c(3f) between stripes.
     */
    public final float stripeSpacing = b8.h.c(3f) + stripeSkew;
    public final float shortBarTop = b8.h.c(4f);
    public final float tallBarTop = b8.h.c(22f);
    public final float shortBarRadius = b8.h.c(4f);
    public final float tallBarRadius = b8.h.c(12f);
    public final float iconSize = b8.h.c(14f);
    public final float shortBarWidth = b8.h.c(35f);

    public final Drawable shieldIcon;
    public final Paint backgroundPaint;
    public final Paint fillPaint;

    public JalviBexRenderer(Context context, CombinedChart chart, ChartAnimator animator, b8.i_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.shieldIcon = AppCompatResources.getDrawable(context, R.drawable.ic_protect_battery_shield_check_mark);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(context.getColor(R.color.battery_history_graph_protect_battery_bg_color));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(context.getColor(R.color.battery_history_graph_protect_battery_color));
    }


    @Override
    public final void D0(Canvas canvas) {
        // M0 only appends to segments, so without this clear the bars from earlier passes would
        // pile up.
        segments.clear();
        super.D0(canvas);
    }


    @Override
    public final void E0(Canvas canvas) {

        J0(canvas);

        for (FloatBounds segment : (ArrayList<FloatBounds>) segments) {
            float width = segment.right;
            // right is |lastX - firstX| in entry units, so a set spanning less than 2 x units gets
            // no bar, however wide it is drawn.
            if (width < 2f) {
                continue;
            }

            float segmentLeft = segment.left;
            float segmentRight = segment.top;
            float segmentWidth = segmentRight - segmentLeft;

            boolean showIcon;
            float barTop;
            float bandRadius;

            if (!Float.isNaN(highlightX)) {
                // A bar counts as highlighted when highlightX is within 2 x units of the set's
                // last x. For a last x of 48, any highlightX from 46 to 50 matches.
                boolean isHighlighted = Math.abs(segment.bottom - highlightX) <= 2f;
                if (segmentWidth < shortBarWidth && isHighlighted) {
                    // narrow + highlighted → short bar, no icon
                    barTop = shortBarTop;
                    bandRadius = shortBarRadius;
                    showIcon = false;
                } else {
                    // wide OR unhighlighted → tall bar, show icon
                    barTop = tallBarTop;
                    bandRadius = tallBarRadius;
                    showIcon = true;
                }
            } else {
                // no highlight → tall bar, show icon
                barTop = tallBarTop;
                bandRadius = tallBarRadius;
                showIcon = true;
            }

            // The bar's bottom edge is the content rect's top, so bars rise barTop above the
            // chart, outside contentRect.
            float contentBottom = b.contentRect.top;
            float top = contentBottom - barTop;

            roundRectBounds.set(segmentLeft, top, segmentRight, contentBottom);
            bandPath.reset();
            // addRoundRect reads radii as x,y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top corners are rounded.
            roundRectRadii[0] = bandRadius; roundRectRadii[1] = bandRadius;
            roundRectRadii[2] = bandRadius; roundRectRadii[3] = bandRadius;
            roundRectRadii[4] = 0; roundRectRadii[5] = 0;
            roundRectRadii[6] = 0; roundRectRadii[7] = 0;
            bandPath.addRoundRect(roundRectBounds, roundRectRadii, Path.Direction.CW);
            canvas.drawPath(bandPath, fillPaint);

            if (showIcon && shieldIcon != null) {
                // This is the bar's midpoint minus half the icon. With left 100, right 200 and
                // iconSize 42 the icon spans 129 to 171, centered on 150; its bounds are truncated
                // to int.
                float centerX = (segmentLeft + segmentRight - iconSize) / 2f;
                float centerY = (top + contentBottom - iconSize) / 2f;
                shieldIcon.setBounds(
                        (int) centerX,
                        (int) centerY,
                        (int) (centerX + iconSize),
                        (int) (centerY + iconSize)
                );
                shieldIcon.draw(canvas);
            }
        }
    }

    @Override
    public final void M0(Canvas canvas, u7.j_2 dataSet, b8.g_2 trans, a8.c_2 bounds) {

        // A null c or any other name goes to super.M0, and such sets get no bar in E0.
        if ((dataSet.c != null) && dataSet.c.equalsIgnoreCase("jalviBex")) {
            final int minx = bounds.b;
            // maxx is an inclusive last index, because buildSegmentPath visits minx through maxx.
            final int maxx = minx + bounds.d;
            final List entries = dataSet.o;

            // The cache is used only when phaseY is exactly 1; any other value takes the chunked
            // branch.
            if (c.getPhaseY() == 1f) {

                ProtectBitmapCache cache = (ProtectBitmapCache) bitmapCache.get(dataSet);

                if (isCacheValid(cache, dataSet, minx, maxx)) {
                    canvas.drawBitmap(cache.bitmap, cache.left, cache.top, null);
                } else {
                    // F is shared with the base renderer and is overwritten here.
                    buildSegmentPath(dataSet, minx, maxx, F);
                    trans.h(F);

                    F.computeBounds(bandBounds, true);
                    // The negative inset grows the box by stripeSpacing on every side. A box 100.2
                    // wide with stripeSpacing 6 becomes 112.2, so bw = ceil(112.2) = 113.
                    bandBounds.inset(-stripeSpacing, -stripeSpacing);

                    int bw = Math.max(1, (int) Math.ceil(bandBounds.width()));
                    int bh = Math.max(1, (int) Math.ceil(bandBounds.height()));
                    int l = Math.round(bandBounds.left);
                    int t = Math.round(bandBounds.top);

                    cache = (ProtectBitmapCache) bitmapCache.get(dataSet);
                    // Besides isCacheValid, the stored size and origin must match the new box; any
                    // difference rebuilds the bitmap.
                    if (!isCacheValid(cache, dataSet, minx, maxx)
                            || cache.width != bw || cache.height != bh
                            || cache.left != l || cache.top != t) {
                        b8.i_2 vpHandler = b;
                        if (cache == null) {
                            cache = new ProtectBitmapCache();
                        }
                        // A bitmap of the same size is cleared and reused. A size change recycles
                        // the old bitmap before allocating, so the old one must not be drawn
                        // afterwards.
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
                        // An offset copy of F moves the clip into bitmap coordinates at (-l, -t)
                        // and leaves F itself unchanged.
                        Path shifted = new Path(F);
                        shifted.offset(-l, -t);
                        int sc = bc.save();
                        bc.clipPath(shifted);
                        bc.drawPath(stripePath, backgroundPaint);
                        bc.restoreToCount(sc);

                        cache.left = l;
                        cache.top = t;
                        // Only the entry count is recorded, so new y values with the same count,
                        // range and content rect still pass isCacheValid.
                        cache.pointCount = entries.size();
                        cache.fromIndex = minx;
                        cache.toIndex = maxx;
                        cache.boundsLeft = Math.round(vpHandler.contentRect.left);
                        cache.boundsTop = Math.round(vpHandler.contentRect.top);
                        cache.boundsRight = Math.round(vpHandler.contentRect.right);
                        cache.boundsBottom = Math.round(vpHandler.contentRect.bottom);
                        bitmapCache.put(dataSet, cache);
                    }

                    canvas.drawBitmap(cache.bitmap, cache.left, cache.top, null);
                }
            } else {
                // draw in chunks of up to 128 entries
                for (int c = 0; c <= (maxx - minx); c += 128) {
                    int chunkMin = c + minx;
                    int chunkMax = Math.min(chunkMin + 128, minx + (maxx - minx));

                    if (chunkMin > chunkMax)
                        continue;

                    buildSegmentPath(dataSet, chunkMin, chunkMax, F);
                    trans.h(F);

                    F.computeBounds(bandBounds, true);
                    bandBounds.inset(-stripeSpacing, -stripeSpacing);

                    // These sizes are rounded, not ceiled as in the cached branch, so a 112.4-wide
                    // box gives 112 here but 113 there.
                    int bw = Math.max(1, Math.round(bandBounds.width()));
                    int bh = Math.max(1, Math.round(bandBounds.height()));

                    buildStripePath(bw, bh);

                    int sc = canvas.save();
                    // The clip is set before the translate, so it stays in chart coordinates while
                    // the stripe path, built from (0, 0), moves to the box's corner.
                    canvas.clipPath(F);
                    canvas.translate(bandBounds.left, bandBounds.top);
                    canvas.drawPath(stripePath, backgroundPaint);
                    canvas.restoreToCount(sc);
                }
            }

            // The bar uses the set's first and last entries, not the minx..maxx range. A set with
            // fewer than two entries adds no bar.
            if (entries.size() >= 2) {
                Entry firstEntry = dataSet.g(0);
                Entry lastEntry = dataSet.g(entries.size() - 1);
                float entryWidth = Math.abs(lastEntry.getX() - firstEntry.getX());
                float fromPx = firstEntry.getX();
                float toPx = lastEntry.getX();
                float[] topPoints = new float[]{fromPx, 0, toPx, 0};
                trans.k(topPoints);
                float screenLeft = Math.min(topPoints[0], topPoints[2]);
                float screenRight = Math.max(topPoints[0], topPoints[2]);
                FloatBounds floatBounds = new FloatBounds();
                floatBounds.left = screenLeft;
                floatBounds.top = screenRight;
                floatBounds.right = entryWidth;
                floatBounds.bottom = toPx;
                segments.add(floatBounds);
            }

        } else {
            super.M0(canvas, dataSet, trans, bounds);
        }
    }

    public final void buildStripePath(int tw, int th) {
        if (cachedStripeWidth == tw && cachedStripeHeight == th) return;
        stripePath.reset();
        // Running x from -diagonal to tw + diagonal makes the stripes overhang the box on both
        // sides so that they cover all of it. For tw 100 and th 30 the diagonal is about 104.4.
        float totalWidth = (float) Math.sqrt(th * th + tw * tw);
        float startX = -totalWidth;
        float endX = tw + totalWidth;
        // Each parallelogram's bottom edge sits th to the left of its top edge, so the stripes
        // slant at 45 degrees.
        for (float x = startX; x < endX; x += stripeSpacing) {
            float topLeftX = tw - x;
            float topRightX = topLeftX - th;
            stripePath.moveTo(topLeftX, 0f);
            stripePath.lineTo(topLeftX - stripeSkew, 0f);
            stripePath.lineTo(topRightX - stripeSkew, (float) th);
            stripePath.lineTo(topRightX, (float) th);
            stripePath.close();
        }
        cachedStripeWidth = tw;
        cachedStripeHeight = th;
    }

    public final void buildSegmentPath(u7.j_2 set, int segmentMin, int segmentMax, Path outputPath) {
        // The path is in entry units. It starts on the baseline from set.H.o(x, set), rises to the
        // first entry, follows entries segmentMin through segmentMax and drops back to the
        // baseline before closing.
        float fillMin = set.H.o(x, set);
        float phaseY = c.getPhaseY();
        outputPath.reset();
        Entry e = set.g(segmentMin);
        outputPath.moveTo(e.getX(), fillMin);
        // Scaling by phaseY draws a value of 80 at 40 when phaseY is 0.5.
        outputPath.lineTo(e.getX(), e.getY() * phaseY);
        for (int i = segmentMin + 1; i <= segmentMax; i++) {
            e = set.g(i);
            outputPath.lineTo(e.getX(), e.getY() * phaseY);
        }
        e = set.g(segmentMax);
        outputPath.lineTo(e.getX(), fillMin);
        outputPath.close();
    }

    public final boolean isCacheValid(ProtectBitmapCache cache, u7.j_2 dataSet, int minx, int maxx) {
        // Edges are compared after rounding, so a left edge moving from 10.2 to 10.4 keeps the
        // cache, while 10.4 to 10.6 rounds from 10 to 11 and invalidates it.
        b8.i_2 vpHandler = b;
        return cache != null && cache.bitmap != null && !cache.bitmap.isRecycled()
                && cache.pointCount == dataSet.o.size()
                && cache.fromIndex == minx && cache.toIndex == maxx
                && cache.boundsLeft == Math.round(vpHandler.contentRect.left)
                && cache.boundsTop == Math.round(vpHandler.contentRect.top)
                && cache.boundsRight == Math.round(vpHandler.contentRect.right)
                && cache.boundsBottom == Math.round(vpHandler.contentRect.bottom);
    }

}
