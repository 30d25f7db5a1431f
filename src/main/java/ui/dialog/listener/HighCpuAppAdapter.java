/*
 * Backs a BaseAdapter list of apps flagged for high CPU use, showing each app's icon, label and
 * formatted CPU figure. The constructor resolves every icon and label up front into two maps keyed
 * by package name, so getView only looks them up while recycling rows through AppItemViewHolder
 * tags. Packages that PackageManager cannot find still get a row, with the system default app icon
 * and the raw package name as the label.
 */
package ui.dialog.listener;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.ui.HighCPUAppKillDialog;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.util.SemLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * List adapter for the apps shown in the high CPU kill dialog.
 */
public final class HighCpuAppAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final Context context;
    public final ArrayList appList;
    public final HashMap labelMap = new HashMap();
    public final HashMap iconMap = new HashMap();

    public HighCpuAppAdapter(HighCPUAppKillDialog highCPUAppKillDialog, ArrayList apps) {
        this.context = highCPUAppKillDialog;
        // A private copy of the caller's list, so later changes to that list leave count and
        // positions unchanged; the AppData objects themselves are shared.
        this.appList = new ArrayList(apps);
        this.inflater = LayoutInflater.from(highCPUAppKillDialog);
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            AppData appData = (AppData) it.next();
            try {
                PackageManager packageManager = this.context.getPackageManager();
                String packageName = appData.packageName;
                // One PackageManager lookup per app; flags 0 requests no extra package details.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                this.iconMap.put(packageName, packageInfo.applicationInfo.loadIcon(this.context.getPackageManager()));
                this.labelMap.put(packageName, packageInfo.applicationInfo.loadLabel(this.context.getPackageManager()).toString());
            } catch (PackageManager.NameNotFoundException e) {
                String packageName = appData.packageName;
                SemLog.d("HighCPUConsumingAdapter", "NameNotFoundException : " + packageName);
                this.iconMap.put(packageName, AppCompatResources.getDrawable(this.context, android.R.drawable.sym_def_app_icon));
                this.labelMap.put(packageName, packageName);
            }
            // Logged for every app, whether the lookup succeeded or fell back.
            SemLog.d("HighCPUConsumingAdapter", "packageName : " + appData.packageName);
        }
    }

    @Override
    public final int getCount() {
        return this.appList.size();
    }

    @Override
    public final Object getItem(int position) {
        return (AppData) this.appList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are simply positions, so position 3 always reports id 3.
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Inflates and wires a holder only when no recycled row is passed in; reused rows take
        // their widgets from the tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.high_cpu_used_app_kill_item, null);
            AppItemViewHolder appItemViewHolder = new AppItemViewHolder();
            appItemViewHolder.iconView = (ImageView) view.findViewById(R.id.cpu_excessive_app_icon);
            appItemViewHolder.nameView = (android.widget.TextView) view.findViewById(R.id.cpu_excessive_app_name);
            appItemViewHolder.descView = (android.widget.TextView) view.findViewById(R.id.cpu_excessive_app_desc);
            view.setTag(appItemViewHolder);
        }
        AppItemViewHolder viewHolder = (AppItemViewHolder) view.getTag();
        ImageView imageView = viewHolder.iconView;
        ArrayList arrayList = this.appList;
        String packageName = ((AppData) arrayList.get(position)).packageName;
        HashMap icons = this.iconMap;
        // Every package in appList got both map entries in the constructor, so these lookups find
        // a value for each row.
        imageView.setImageDrawable((Drawable) icons.get(packageName));
        HashMap labels = this.labelMap;
        viewHolder.nameView.setText((CharSequence) labels.get(((AppData) arrayList.get(position)).packageName));
        // "#.##" keeps at most two decimals and drops trailing zeros, so 3.14159 shows as 3.14 and
        // 5.0 as 5 inside the string resource's placeholder.
        viewHolder.descView.setText(this.context.getResources().getString(R.string.notification_cpu_consuming_amount, new Object[]{new DecimalFormat("#.##").format(((AppData) arrayList.get(position)).cpuUsage)}));
        return view;
    }
}
