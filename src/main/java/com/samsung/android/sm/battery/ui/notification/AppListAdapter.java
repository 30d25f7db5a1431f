package com.samsung.android.sm.battery.ui.notification;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** Rows of the high-CPU kill dialog: icon, label and CPU use of each app. */
public class AppListAdapter extends BaseAdapter {

    private final Context context;
    private final List<AppData> appList;

    public AppListAdapter(Context context, List<AppData> apps) {
        this.context = context;
        this.appList = new ArrayList<>(apps);
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AppData app = appList.get(position);
        view = appRow(context, view, parent, app.getPackageName());
        TextView desc = view.findViewById(R.id.cpu_excessive_app_desc);
        desc.setText(context.getString(R.string.notification_cpu_consuming_amount,
                new DecimalFormat("#.##").format(app.cpuUsage)));
        return view;
    }

    /** The app row ({@code view}, or a new one) with the package's icon and label. */
    static View appRow(Context context, View view, ViewGroup parent, String pkg) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.high_cpu_used_app_kill_item, parent, false);
        }
        PackageManager pm = context.getPackageManager();
        ImageView icon = view.findViewById(R.id.cpu_excessive_app_icon);
        TextView name = view.findViewById(R.id.cpu_excessive_app_name);
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            icon.setImageDrawable(info.loadIcon(pm));
            name.setText(info.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageResource(android.R.drawable.sym_def_app_icon);
            name.setText(pkg);
        }
        return view;
    }
}
