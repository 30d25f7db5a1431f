/*
 * Binds rows of the detailed usage list. App rows show either anomaly text or an on-screen time
 * built from the foreground time, system rows show only anomaly text, and every row except the
 * last shows a divider. bindAnomalyText is the anomaly path shared by both row kinds, and each
 * bind method calls the superclass binding first so its own visibility settings win.
 */
package app.battery.usage2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.util.SemLog;

import app.anomaly.AnomalyTypeRegistry;
import app.battery.RestrictionController;
import app.util.AppIconCache;
import app.analytics.util.TimeFormatUtils;

import java.util.concurrent.TimeUnit;

public final class BatteryUsageDetailAppListAdapter extends AppUsageAdapter {
    /**
     * Fills subTitleView if the holder has one. No anomaly hides it; otherwise
     * AnomalyTextDecorator runs and the text comes from the resource id AnomalyTypeRegistry gives
     * for the anomaly type.
     */
    public final void bindAnomalyText(AppUsageViewHolder appUsageViewHolder, AppUsageEntity appUsageEntity) {
        TextView textView = appUsageViewHolder.subTitleView;
        if (textView == null) {
            return;
        }
        try {
            if (appUsageEntity.getAnomalyInfo() == null) {
                textView.setVisibility(View.GONE);
                return;
            }
            new AnomalyTextDecorator().decorate(appUsageEntity, textView);
            int textRes = AnomalyTypeRegistry.getTextResId(appUsageEntity.getAnomalyInfo().getAnomalyType());
            textView.setText(this.context.getString(textRes));
            textView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            textView.setVisibility(View.GONE);
            SemLog.e("Battery.Graph.DetailAppListAdapter", "Failed to get anomaly text for type: " + ((appUsageEntity.getAnomalyInfo() != null) ? Integer.valueOf(appUsageEntity.getAnomalyInfo().getAnomalyType()) : "null"), e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.battery_usage_detail_app_list_item, viewGroup, false);
        AppUsageViewHolder appUsageViewHolder = new AppUsageViewHolder(view);
        // bindAppEntity and bindSystemEntity call setVisibility on both views without null checks,
        // so the layout must contain both ids.
        appUsageViewHolder.nameView = (TextView) view.findViewById(R.id.sub_title_first);
        appUsageViewHolder.detailView = (TextView) view.findViewById(R.id.sub_title_anomaly);
        return appUsageViewHolder;
    }

    public BatteryUsageDetailAppListAdapter(Context context, AppIconCache appIconCache, RestrictionController restrictionController) {
        super(context, appIconCache, restrictionController);
    }

    @Override
    public final void bindEntityExtras(AppListViewHolder appListViewHolder, int position) {
        View view = ((AppUsageViewHolder) appListViewHolder).itemView;
        // The divider is set both ways because holders are reused: a holder that last showed the
        // final row would otherwise keep its divider hidden.
        if (position == this.entities.size() - 1) {
            view.findViewById(R.id.divider_line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindAppEntity(AppListViewHolder appListViewHolder, AppUsageEntity appUsageEntity) {
        AppUsageViewHolder appUsageViewHolder = (AppUsageViewHolder) appListViewHolder;
        super.bindAppEntity(appUsageViewHolder, appUsageEntity);
        TextView textView = appUsageViewHolder.nameView;
        // With an anomaly, the time line is hidden and the row shows anomaly text instead.
        if (appUsageEntity.getAnomalyInfo() != null) {
            textView.setVisibility(View.GONE);
            bindAnomalyText(appUsageViewHolder, appUsageEntity);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        appUsageViewHolder.detailView.setVisibility(View.GONE);
        long time = appUsageEntity.getForegroundTime();
        SemLog.i("Battery.Graph.DetailAppListAdapter", "time : " + time);
        // In mode 101 the shown time is capped at two hours
        if (this.selectionMode == 101) {
            time = Math.min(time, 7200000L);
        }
        // toMinutes truncates, so 59,999 ms gives 0 and the less-than-one-minute text.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        String string;
        if (minutes > 0) {
            int hours = TimeFormatUtils.toHours(minutes);
            // Only the remainder past whole hours is shown with the hours. For 95 minutes this is
            // 35, so if toHours returns 1 the text uses 1 hour and 35 minutes; at the cap, 120
            // minutes leaves 0 and the hour-only text is used.
            int remainingMinutes = (int) (minutes % 60L);
            if (hours >= 1) {
                if (remainingMinutes >= 1) {
                    string = this.context.getString(R.string.battery_usage_hour_min_on_screen, Integer.valueOf(hours), Integer.valueOf(remainingMinutes));
                } else {
                    string = this.context.getString(R.string.battery_usage_hour_on_screen, Integer.valueOf(hours));
                }
            } else {
                // The remainder both picks the plural form and fills the placeholder.
                string = this.context.getResources().getQuantityString(R.plurals.battery_usage_min_on_screen, remainingMinutes, Integer.valueOf(remainingMinutes));
            }
        } else {
            string = this.context.getString(R.string.battery_usage_less_than_one_min_on_screen);
        }
        textView.setText(string);
        // The same string as content description lets screen readers announce the time.
        textView.setContentDescription(string);
    }

    @Override
    public final void bindSystemEntity(AppListViewHolder appListViewHolder, AppUsageEntity appUsageEntity) {
        AppUsageViewHolder appUsageViewHolder = (AppUsageViewHolder) appListViewHolder;
        super.bindSystemEntity(appUsageViewHolder, appUsageEntity);
        View view = appUsageViewHolder.nameView;
        if (appUsageEntity.getAnomalyInfo() != null) {
            view.setVisibility(View.GONE);
            bindAnomalyText(appUsageViewHolder, appUsageEntity);
        } else {
            view.setVisibility(View.GONE);
            appUsageViewHolder.detailView.setVisibility(View.GONE);
        }
    }
}
