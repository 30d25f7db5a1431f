/*
 * Binds rows of a battery usage detail list: it inflates the detail row layout into holders, then
 * on each bind either shows an anomaly title or turns the entry's usage time into an
 * hours-and-minutes "on screen" string. Every bind method first calls the base class's bind, then
 * adjusts the two subtitle views. When the entry has anomaly info, the usage subtitle is hidden
 * and bindAnomalyText fills the anomaly text view. Otherwise the anomaly subtitle is hidden.
 * updateDivider shows the divider line on every row except the last.
 */
package app.battery.graph;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.t1_2;

import app.analytics.util.AppIconCache;
import app.analytics.util.TimeFormatUtils;

import app.battery.tag.ColorTagUpdater;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.util.SemLog;

import java.util.concurrent.TimeUnit;

import app.battery.anomaly.AnomalyStringMapper;

public final class AppUsageDetailAdapter extends TypeParams {
    public AppUsageDetailAdapter(Context context, AppIconCache appIconCache, ColorTagUpdater colorTagUpdater) {
        super(context, appIconCache, colorTagUpdater);
    }

    @Override
    public final t1_2 n(ViewGroup viewGroup, int i) {
        // The two subtitle views are looked up once here and kept on the holder, so the bind
        // methods can toggle them without searching the row again.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.battery_usage_detail_app_list_item, viewGroup, false);
        AppIconStateHelper appIconStateHelper = new AppIconStateHelper(inflate);
        appIconStateHelper.subTitleFirst = (TextView) inflate.findViewById(R.id.sub_title_first);
        appIconStateHelper.subTitleAnomaly = (TextView) inflate.findViewById(R.id.sub_title_anomaly);
        return appIconStateHelper;
    }

    @Override
    public final void onBindViewHolder(SubUserAnomalyListener subUserAnomalyListener, AppUsageEntity appUsageEntity) {
        AppIconStateHelper appIconStateHelper = (AppIconStateHelper) subUserAnomalyListener;
        super.onBindViewHolder(appIconStateHelper, appUsageEntity);
        TextView textView = appIconStateHelper.subTitleFirst;
        // An entry with anomaly info hides the usage subtitle and returns before any time
        // formatting, so its usage time is never shown.
        if (appUsageEntity.getAnomalyInfo() != null) {
            textView.setVisibility(View.GONE);
            bindAnomalyText(appIconStateHelper, appUsageEntity);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        appIconStateHelper.subTitleAnomaly.setVisibility(View.GONE);
        long j = appUsageEntity.getUsageTime();
        SemLog.i("Battery.Graph.DetailAppListAdapter", "time : " + j);
        // List type 101 caps the shown time at two hours
        if (this.listType == 101) {
            j = Math.min(j, 7200000);
        }
        // Truncating to whole minutes means any usage under 60,000 ms gives 0 and takes the "less
        // than one min" string. For 5,400,000 ms, toMinutes is 90 and the minute remainder i is 90
        // % 60 = 30; the hour count comes from TimeFormatUtils.extractHours.
        long toMinutes = TimeUnit.MILLISECONDS.toMinutes(j);
        Context context = this.context;
        String string;
        if (toMinutes > 0) {
            int extractHours = TimeFormatUtils.extractHours(toMinutes);
            int i = (int) (toMinutes % 60);
            if (extractHours >= 1) {
                // With a zero minute remainder, the hour-only string is used, so a count such as
                // 120 minutes does not show "0 min".
                if (i >= 1) {
                    string = context.getString(R.string.battery_usage_hour_min_on_screen, new Object[]{Integer.valueOf(extractHours), Integer.valueOf(i)});
                } else {
                    string = context.getString(R.string.battery_usage_hour_on_screen, new Object[]{Integer.valueOf(extractHours)});
                }
            } else {
                // i is both the quantity that picks the plural form and the value formatted into
                // it.
                string = context.getResources().getQuantityString(R.plurals.battery_usage_min_on_screen, i, new Object[]{Integer.valueOf(i)});
            }
        } else {
            string = context.getString(R.string.battery_usage_less_than_one_min_on_screen);
        }
        textView.setText(string);
        // The content description is set to the same text, so accessibility services read the
        // formatted time.
        textView.setContentDescription(string);
    }

    @Override
    public final void bindWithoutUsage(SubUserAnomalyListener subUserAnomalyListener, AppUsageEntity appUsageEntity) {
        AppIconStateHelper appIconStateHelper = (AppIconStateHelper) subUserAnomalyListener;
        super.bindWithoutUsage(appIconStateHelper, appUsageEntity);
        View view = appIconStateHelper.subTitleFirst;
        if (appUsageEntity.getAnomalyInfo() != null) {
            view.setVisibility(View.GONE);
            bindAnomalyText(appIconStateHelper, appUsageEntity);
            return;
        }
        view.setVisibility(View.GONE);
        appIconStateHelper.subTitleAnomaly.setVisibility(View.GONE);
    }

    @Override
    public final void updateDivider(SubUserAnomalyListener holder, int i) {
        View view = ((AppIconStateHelper) holder).a;
        // Rows other than the last are set visible on purpose, because a recycled holder may still
        // carry GONE from an earlier last-row bind.
        if (i == this.items.size() - 1) {
            view.findViewById(R.id.divider_line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns quietly when the holder has no anomaly text view. Otherwise it decorates the view
     * and sets the title string mapped from the anomaly type. Any exception hides the view and
     * logs the type, so a failed lookup never stops the row from binding.
     */
    public final void bindAnomalyText(AppIconStateHelper appIconStateHelper, AppUsageEntity appUsageEntity) {
        TextView textView = appIconStateHelper.anomalyText;
        if (textView == null) {
            return;
        }
        try {
            if (appUsageEntity.getAnomalyInfo() == null) {
                textView.setVisibility(View.GONE);
                return;
            }
            AnomalyTextDecorator.decorate(appUsageEntity, textView);
            textView.setText(this.context.getString(AnomalyStringMapper.getTitleRes(appUsageEntity.getAnomalyInfo().getAnomalyType())));
            textView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            textView.setVisibility(View.GONE);
            SemLog.e("Battery.Graph.DetailAppListAdapter", "Failed to get anomaly text for type: " + (appUsageEntity.getAnomalyInfo() != null ? Integer.valueOf(appUsageEntity.getAnomalyInfo().getAnomalyType()) : "null"), e);
        }
    }
}
