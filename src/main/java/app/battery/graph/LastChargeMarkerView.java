/*
 * Marker bubble for the last charge graph. It shows the selected entry's level as text and draws
 * its own rounded body and triangular tail with a shadowed fill paint. It swaps between a
 * center-tail and a left-tail layout when the entry's x is at most 20. The tail position also
 * decides the offset that places the marker against the selected point.
 */
package app.battery.graph;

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

public final class LastChargeMarkerView extends t7.h {
    public final Context context;
    public final Paint fillPaint;
    public TextView levelText;
    public final Resources resources;
    public TailPosition tailPosition;

    public LastChargeMarkerView(Context context) {
        super(context, R.layout.last_charge_level_marker_view_center_tail);
        this.tailPosition = TailPosition.CENTER;
        this.levelText = (TextView) findViewById(R.id.marker_battery_level);
        this.context = context;
        this.resources = context.getResources();
        this.tailPosition = TailPosition.CENTER;
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(context.getColor(R.color.battery_graph_marker_bg_color_theme));
        this.fillPaint.setShadowLayer(this.resources.getDimension(R.dimen.avg_label_shadow_radius), 0.0f, this.resources.getDimension(R.dimen.avg_label_shadow_offset_y), context.getColor(R.color.avg_label_shadow_color));
        // A software layer is used so the fill paint's shadow layer is rendered with the shapes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Clipping is turned off so shapes and shadows drawn past the child bounds stay visible.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public final void b(Entry rawEntry, w7.d_2 highlight) {
        // The entry's y value is truncated for the level text; e.g. 57.8 shows as 57.
        int level = (int) rawEntry.b();
        // Entries with x at or below 20 use the left tail; e.g. x 15 gives LEFT and x 21 gives
        // CENTER.
        setTailPosition(rawEntry.a() <= 20.0f ? TailPosition.LEFT : TailPosition.CENTER);
        this.levelText.setText(this.context.getString(R.string.count_selected, new Object[]{Integer.valueOf(level)}));
        // The marker is measured without constraints and laid out at its natural size on each
        // refresh, since the text and tail layout can change its width.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Body and tail are looked up on every draw because setTailPosition replaces the inflated
        // child views.
        View markerBody = findViewById(R.id.marker_view_body);
        if (markerBody != null) {
            float radius = this.resources.getDimension(R.dimen.battery_graph_marker_radius);
            canvas.drawRoundRect(new RectF((float) markerBody.getLeft(), (float) markerBody.getTop(), (float) markerBody.getRight(), (float) markerBody.getBottom()), radius, radius, this.fillPaint);
        }
        View tail = findViewById(R.id.marker_view_tail);
        if (tail != null) {
            float left = (float) tail.getLeft();
            float top = (float) tail.getTop();
            float right = (float) tail.getRight();
            float bottom = (float) tail.getBottom();
            float w = right - left;
            Path path = new Path();
            if (this.tailPosition == TailPosition.CENTER) {
                // A center tail is a triangle pointing down from the middle of the tail bounds; a
                // left tail points down from its left edge.
                path.moveTo((w / 2.0f) + left, bottom);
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
        // Children, including the level text, are drawn after the background shapes so they appear
        // on top of them.
        super.dispatchDraw(canvas);
    }

    @Override
    public b8.d_2 getOffset() {
        float vertical = (float) (-getHeight());
        // LEFT (ordinal 0) shifts the marker left by b8.h.c(8), while CENTER shifts it by half its
        // width; in both cases the marker sits above the point by its full height.
        float horizontal = this.tailPosition.ordinal() != 0 ? (float) (-(getWidth() / 2)) : -b8.h.c(8.0f);
        return new b8.d_2(horizontal, vertical);
    }

    public void setTailPosition(TailPosition position) {
        // An unchanged position does nothing, so repeated refreshes on the same side avoid
        // inflating the layout again.
        if (this.tailPosition != position) {
            this.tailPosition = position;
            // The marker is detached from its current parent before its contents are rebuilt.
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            // CENTER inflates the center-tail layout and LEFT the left-tail layout.
            int layoutId = position.ordinal() != 0 ? R.layout.last_charge_level_marker_view_center_tail : R.layout.last_charge_level_marker_view_left_tail;
            View newView = LayoutInflater.from(this.context).inflate(layoutId, null);
            newView.setLayoutParams(getLayoutParams());
            // levelText is fetched again from the new child, because the old TextView is removed
            // just below.
            this.levelText = (TextView) newView.findViewById(R.id.marker_battery_level);
            removeAllViews();
            addView(newView);
        }
    }
}
