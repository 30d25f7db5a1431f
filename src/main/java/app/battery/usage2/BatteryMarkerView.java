/*
 * Shows a battery-level bubble for a highlighted chart entry. b sets the text and picks a tail
 * side, setTailPosition swaps in the layout for that side, and dispatchDraw paints a rounded body
 * and a triangular tail behind the child views. getOffset reads the same tailPosition to shift the
 * bubble so the tail sits over the entry. tailPosition is the state these methods share.
 */
package app.battery.usage2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;

public final class BatteryMarkerView extends t7.h {
    public TextView levelText;
    public final Context context;
    public final Resources resources;
    public final Paint fillPaint;
    public TailAlignment tailPosition = TailAlignment.CENTER;

    public BatteryMarkerView(Context context) {
        // The first layout is the center-tail one, which matches the CENTER value assigned to
        // tailPosition below.
        super(context, R.layout.last_charge_level_marker_view_center_tail);
        this.levelText = (TextView) findViewById(R.id.marker_battery_level);
        this.context = context;
        this.resources = context.getResources();
        this.tailPosition = TailAlignment.CENTER;
        Paint paint = new Paint(1);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(context.getColor(R.color.battery_graph_marker_bg_color_theme));
        this.fillPaint.setShadowLayer(this.resources.getDimension(R.dimen.avg_label_shadow_radius), 0.0f, this.resources.getDimension(R.dimen.avg_label_shadow_offset_y), context.getColor(R.color.avg_label_shadow_color));
        // The software layer type lets the shadow set on fillPaint appear under the shapes drawn
        // in dispatchDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public final void b(Entry e, w7.d_2 highlight) {
        // Entries whose x is 20 or less get the left tail, and all others get the center tail. For
        // example, x 15 gives LEFT and x 21 gives CENTER.
        setTailPosition(e.a() <= 20.0f ? TailAlignment.LEFT : TailAlignment.CENTER);
        TextView textView = this.levelText;
        // The y value is truncated to an int, so 57.9 is shown as 57.
        textView.setText(this.context.getString(R.string.count_selected, (int) e.b()));
        // Measuring with unspecified specs and laying out at the origin sizes the bubble to its
        // content, and getOffset relies on that size.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        View bodyView = findViewById(R.id.marker_view_body);
        if (bodyView != null) {
            float dimension = this.resources.getDimension(R.dimen.battery_graph_marker_radius);
            // The body background is drawn at the body view's bounds before the children, so the
            // text appears on top of it.
            canvas.drawRoundRect(new RectF(bodyView.getLeft(), bodyView.getTop(), bodyView.getRight(), bodyView.getBottom()), dimension, dimension, this.fillPaint);
        }
        View tailView = findViewById(R.id.marker_view_tail);
        if (tailView != null) {
            float left = tailView.getLeft();
            float top = tailView.getTop();
            float right = tailView.getRight();
            float bottom = tailView.getBottom();
            float width = right - left;
            Path path = new Path();
            // Both tails take their base from the tail view's top edge. The center tail's apex is
            // at the bottom middle, and the left tail's apex is at the bottom-left corner.
            if (this.tailPosition == TailAlignment.CENTER) {
                path.moveTo((width / 2.0f) + left, bottom);
                path.lineTo(right, top);
                path.lineTo(left, top);
                path.close();
            } else {
                path.moveTo(left, bottom);
                path.lineTo(right, top);
                path.lineTo(left, top);
                path.close();
            }
            canvas.drawPath(path, this.fillPaint);
        }
        // Children are drawn last so they sit above the painted body and tail.
        super.dispatchDraw(canvas);
    }

    @Override // t7.h
    public b8.d_2 getOffset() {
        // The y offset of minus the height puts the bubble's bottom at the entry. Ordinal 0 shifts
        // it left by b8.h.c(8), and every other ordinal shifts it by half the width.
        float f = -getHeight();
        int ordinal = this.tailPosition.ordinal();
        return new b8.d_2(ordinal != 0 ? -(getWidth() / 2) : -b8.h.c(8.0f), f);
    }

    public void setTailPosition(TailAlignment tailAlignment) {
        // Passing the current alignment does nothing, so repeated b calls on the same side do not
        // re-inflate the layout.
        if (this.tailPosition != tailAlignment) {
            this.tailPosition = tailAlignment;
            // The view removes itself from its parent, if it has one, before replacing its
            // content.
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            int ordinal = tailAlignment.ordinal();
            // Ordinal 0 inflates the left-tail layout and every other ordinal the center-tail
            // layout.
            View inflate = LayoutInflater.from(this.context).inflate(ordinal != 0 ? R.layout.last_charge_level_marker_view_center_tail : R.layout.last_charge_level_marker_view_left_tail, null);
            inflate.setLayoutParams(getLayoutParams());
            // levelText must point into the new layout, because the old TextView is discarded with
            // the old children.
            this.levelText = (TextView) inflate.findViewById(R.id.marker_battery_level);
            removeAllViews();
            addView(inflate);
        }
    }
}
