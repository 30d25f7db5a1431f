package com.samsung.android.sm.battery.ui.notification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.data.AppData;

import java.util.ArrayList;
import java.util.List;

/** Rows of the uninstall dialog: icon and label of each app; mode 1 also shows its version. */
public class AbusingAppListAdapter extends BaseAdapter {

    private final Context context;
    private final List<AppData> appList;
    private int mode;

    public AbusingAppListAdapter(Context context, List<AppData> apps) {
        this.context = context;
        this.appList = new ArrayList<>(apps);
    }

    public void setMode(int mode) {
        this.mode = mode;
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
        view = AppListAdapter.appRow(context, view, parent, app.getPackageName());
        TextView desc = view.findViewById(R.id.cpu_excessive_app_desc);
        desc.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        desc.setText(String.valueOf(app.getVersion()));
        return view;
    }
}
