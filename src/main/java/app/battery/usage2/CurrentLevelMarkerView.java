/*
 * Draws the current_level_marker_view layout at a chart point, labelled with the highlighted
 * entry's value as a used percentage. b stores that value and lays the view out at its content
 * size. getOffset places the view beside the point at a height set by the value. c limits that
 * offset to the chart's height. a draws the view at the point plus the limited offset.
 */
package app.battery.usage2;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;

import app.ui.widget.RoundedCornerUtils;

public final class CurrentLevelMarkerView extends t7.h {
    public float batteryLevel;
    public final Context context;
    public final b8.d_2 offsetCache;
    public final TextView levelText;

    public CurrentLevelMarkerView(Context context) {
        super(context, R.layout.current_level_marker_view);
        this.offsetCache = new b8.d_2();
        this.context = context;
        this.levelText = (TextView) this.findViewById(R.id.marker_battery_level);
    }

    @Override
    public final void b(Entry entry, w7.d_2 highlight) {
        // The full float is kept for getOffset, while the label shows it cut to an int, e.g. 57.8
        // becomes 57.
        this.batteryLevel = entry.b();
        String level = this.context.getResources().getString(R.string.used_percentage, new Object[]{this.context.getString(R.string.count_selected, Integer.valueOf((int) this.batteryLevel))});
        this.levelText.setText(level);
        // UNSPECIFIED specs let the view take its content size. The later getWidth and getHeight
        // calls in getOffset and c depend on this layout.
        this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    @Override
    public b8.d_2 getOffset() {
        // The vertical offset grows as the level falls: b8.h.c of (100 - level) / 100 * 90, minus
        // half of b8.h.c(17). Level 50, for example, gives b8.h.c(45) - b8.h.c(17) / 2. The max
        // keeps it at least the value computed from 2.5, which a level near 100 would otherwise go
        // below.
        float y = Math.max(b8.h.c((100 - this.batteryLevel) / 100 * 90) - b8.h.c(17.0f) / 2,
                b8.h.c(2.5f) - b8.h.c(17.0f) / 2);
        // In right-to-left locales the view sits left of the point, shifted by its own width plus
        // b8.h.c(4). Otherwise it sits b8.h.c(4) to the right.
        if (RoundedCornerUtils.isRtlLocale()) {
            return new b8.d_2(-((float) this.getWidth()) - b8.h.c(4.0f), y);
        }
        return new b8.d_2(0.0f + b8.h.c(4.0f), y);
    }

    @Override
    public final b8.d_2 c(float posX, float posY) {
        b8.d_2 offset = this.getOffset();
        // The offset is copied into the shared offsetCache, and that same object is returned on
        // every call, so a caller must use it before calling again.
        this.offsetCache.b = offset.b;
        this.offsetCache.c = offset.c;
        View chart = this.getChartView();
        float height = this.getHeight();
        // If the view would start above the chart's top, its top is pinned to 0. If it would run
        // past the chart's height, it is pulled up to end at the bottom. The bottom check is
        // skipped when there is no chart view.
        if (posY + this.offsetCache.c < 0.0f) {
            this.offsetCache.c = -posY;
        } else if (chart != null && posY + height + this.offsetCache.c > (float) chart.getHeight()) {
            this.offsetCache.c = (float) chart.getHeight() - posY - height;
        }
        return this.offsetCache;
    }

    @Override
    public final void a(Canvas canvas, float posX, float posY) {
        b8.d_2 offset = this.c(posX, posY);
        // restoreToCount undoes the translate, so later drawing on the same canvas is not shifted.
        int saveId = canvas.save();
        canvas.translate(posX + offset.b, posY + offset.c);
        this.draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
