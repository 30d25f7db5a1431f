package app.battery.usage2;

import app.widget.util.WidgetUtilsKt;

public final class LimitAxisFormatter extends v7.d_2 {
    public final int limitValue;

    public LimitAxisFormatter(int limitValue) {
        this.limitValue = limitValue;
    }

    // Only the zero value and the limit value get a label
    @Override
    public final String getFormattedValue(float value) {
        // The comparison is exact, so 49.99 gets no label when the limit is 50. The label drops
        // any fraction.
        return (value == 0.0f || value == ((float) this.limitValue)) ? WidgetUtilsKt.formatNumber((int) value) : "";
    }
}
