/*
 * Binds battery usage rows for the main app list, adding an anomaly subtitle and a divider on top
 * of the base adapter's app and system row binding. Both bind overrides run the base binding first
 * and the anomaly text second, so the subtitle's final text and visibility are decided here.
 */
package app.battery.usage2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AnomalyInfo;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.util.SemLog;

import app.anomaly.AnomalyTypeRegistry;
import app.battery.RestrictionController;
import app.util.AppIconCache;

public final class AppUsageListAdapter extends AppUsageAdapter {
    public final AnomalyTextDecorator anomalyTextDecorator = new AnomalyTextDecorator();

    public AppUsageListAdapter(Context context, AppIconCache appIconLoader, RestrictionController restrictionInfoLoader) {
        super(context, appIconLoader, restrictionInfoLoader);
    }

    /**
     * Shows the subtitle only when the entity carries anomaly info whose type maps to a string
     * resource; rows without info, or any failure while decorating or looking up, end with it
     * hidden, so a recycled holder never keeps stale anomaly text visible.
     */
    public final void bindAnomalyText(AppListViewHolder holder, AppUsageEntity entity) {
        TextView subTitle = holder.subTitleView;
        if (subTitle == null) {
            return;
        }
        try {
            if (entity.getAnomalyInfo() == null) {
                subTitle.setVisibility(View.GONE);
                return;
            }
            anomalyTextDecorator.decorate(entity, subTitle);
            int context = AnomalyTypeRegistry.getTextResId(entity.getAnomalyInfo().getAnomalyType());
            subTitle.setText(this.context.getString(context));
            subTitle.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            subTitle.setVisibility(View.GONE);
            StringBuilder sb = new StringBuilder("Failed to get anomaly text for type: ");
            Object obj = "null";
            AnomalyInfo anomalyInfo = entity.getAnomalyInfo();
            if (anomalyInfo != null) {
                obj = Integer.valueOf(anomalyInfo.getAnomalyType());
            }
            sb.append(obj);
            SemLog.e("Battery.Graph.MainAppListAdapter", sb.toString(), e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return new AppListViewHolder(inflater.inflate(R.layout.battery_usage_main_app_list_item, parent, false));
    }

    @Override // app.battery.usage2.AppUsageAdapter
    public final void bindAppEntity(AppListViewHolder holder, AppUsageEntity entity) {
        super.bindAppEntity(holder, entity);
        bindAnomalyText(holder, entity);
    }

    @Override // app.battery.usage2.AppUsageAdapter
    public final void bindSystemEntity(AppListViewHolder holder, AppUsageEntity entity) {
        super.bindSystemEntity(holder, entity);
        bindAnomalyText(holder, entity);
    }

    @Override // app.battery.usage2.AppUsageAdapter
    public final void bindEntityExtras(AppListViewHolder holder, int position) {
        View view = holder.dividerView;
        if (view != null) {
            // The divider is hidden only when position equals c() minus one; e.g. if c() returns
            // 5, position 4 hides it and positions 0 to 3 show it.
            view.setVisibility(position != c() - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
