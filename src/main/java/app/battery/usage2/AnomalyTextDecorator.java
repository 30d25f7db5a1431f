package app.battery.usage2;

import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;

/**
 * Gives an app row's anomaly subtitle the anomaly colour that the usage graphs draw anomalies
 * in.
 */
public final class AnomalyTextDecorator {
    public void decorate(AppUsageEntity entity, TextView subTitle) {
        subTitle.setTextColor(subTitle.getContext().getColor(R.color.daily_usage_graph_anomaly_gradient_start_color_theme));
    }
}
