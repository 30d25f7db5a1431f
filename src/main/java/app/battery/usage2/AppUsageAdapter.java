/*
 * Base RecyclerView adapter for battery usage rows. Each element of entities is cast to
 * AppUsageEntity and bound by its type: type 0 gets an app label, an icon and a click listener,
 * and positive types get a fixed icon, a type label and no listener. Both paths write the usage
 * rate through formatUsagePercent. The abstract bindEntityExtras hook then lets a subclass finish
 * the row. A null entities list shows as an empty list.
 */
package app.battery.usage2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.common.utils.RestrictionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.battery.BatteryUsageUtils;
import app.battery.RestrictionController;
import app.util.AppIconCache;
import app.util.PkgUtils;

public abstract class AppUsageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public Calendar calendar;
    /**
     * Raw list read by getItemCount and onBindViewHolder. Every element is cast to AppUsageEntity,
     * and a null element leaves its holder as it was.
     */
    public ArrayList entities;
    public final AppIconCache iconLoader;
    public final RestrictionController labelFormatter;
    public final PkgUtils labelProvider;
    public int selectionMode;

    public AppUsageAdapter(Context context, AppIconCache appIconCache, RestrictionController restrictionController) {
        this.context = context;
        this.iconLoader = appIconCache;
        this.labelFormatter = restrictionController;
        this.labelProvider = new PkgUtils(context);
        new RestrictionManager(context);
    }

    /**
     * Called for each non-null entity after the type-specific binding, so a subclass can override
     * views the base class just set.
     */
    public abstract void bindEntityExtras(AppListViewHolder appListViewHolder, int position);

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.entities;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final long getItemId(int position) {
        // The position itself is the id, so ids follow list order rather than staying with an
        // entity.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppListViewHolder appListViewHolder = (AppListViewHolder) viewHolder;
        AppUsageEntity appUsageEntity = (AppUsageEntity) this.entities.get(position);
        if (appUsageEntity != null) {
            int type = appUsageEntity.type;
            // Negative types skip both binders and reach only bindEntityExtras.
            if (type == 0) {
                bindAppEntity(appListViewHolder, appUsageEntity);
            } else if (type > 0) {
                bindSystemEntity(appListViewHolder, appUsageEntity);
            }
            bindEntityExtras(appListViewHolder, position);
        }
    }

    public void bindAppEntity(AppListViewHolder holder, AppUsageEntity entity) {
        ImageView appIcon = holder.iconView;
        String appName = this.labelProvider.getAppLabel(entity.getPkgUid().uid, entity.getPkgUid().packageName);
        // A null package name gets the platform default app icon instead of going through the icon
        // cache.
        if (entity.getPkgUid().packageName != null) {
            this.iconLoader.loadIcon(entity.getPkgUid(), appIcon, true);
        } else {
            appIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), android.R.mipmap.sym_def_app_icon, null));
        }
        TextView titleView = holder.titleView;
        TextView infoView = holder.infoView;
        // Without a label the package name is shown, and that name may itself be null.
        if (appName == null) {
            appName = entity.getPkgUid().packageName;
        }
        titleView.setText(appName);
        infoView.setVisibility(View.VISIBLE);
        infoView.setText(formatUsagePercent(entity.rate));
        // The listener is set on every bind so a recycled row carries the current entity;
        // bindSystemEntity sets it to null for the same reason.
        holder.itemView.setOnClickListener(new androidx.picker.features.composable.widget.a_2(19, this, entity));
    }

    public void bindSystemEntity(AppListViewHolder holder, AppUsageEntity entity) {
        Context context = this.context;
        ImageView appIcon = holder.iconView;
        TextView infoView = holder.infoView;
        int type = entity.type;
        // Types 1, 3 and 8 have their own drawables; any other positive type falls back to the
        // default app icon.
        appIcon.setImageDrawable(type == 1 ? AppCompatResources.getDrawable(context, R.drawable.ic_call_logs) :
                type == 3 ? AppCompatResources.getDrawable(context, R.drawable.ic_aod) :
                        type == 8 ? AppCompatResources.getDrawable(context, R.drawable.ic_power_share) :
                                ResourcesCompat.getDrawable(context.getResources(), android.R.mipmap.sym_def_app_icon, null));
        holder.titleView.setText(BatteryUsageUtils.getUsageTypeLabel(context, entity.type));
        infoView.setVisibility(View.VISIBLE);
        infoView.setText(formatUsagePercent(entity.rate));
        holder.itemView.setOnClickListener(null);
    }

    // Values below 0.1 are shown as "less than 0.1"
    public final String formatUsagePercent(double percentage) {
        // Without a context there are no string resources to format with, so an empty string is
        // returned.
        if (this.context == null) {
            return "";
        }
        // The rate is formatted to one decimal in the default locale. 12.34 becomes "12.3" inside
        // used_percentage, and exactly 0.1 also takes this first branch. 0.05, and NaN as well,
        // fail the test and become used_percentage of "0.1" wrapped in battery_usage_less_than_ps.
        return percentage >= 0.1d ? this.context.getString(R.string.used_percentage, String.format(Locale.getDefault(), "%.1f", percentage)) : this.context.getString(R.string.battery_usage_less_than_ps, this.context.getString(R.string.used_percentage, String.format(Locale.getDefault(), "%.1f", 0.1d)));
    }
}
