package com.samsung.android.sm.b2b;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.SmUtils;

import com.samsung.android.lool.R;

/**
 * The entrance list: the app's main screens in the order of its home screen shortcuts (battery,
 * storage, RAM, security); a tap on a row opens its screen by action.
 */
public class ItalyEntranceAdapter extends BaseAdapter {
    private static final int[] TITLES = {R.string.title_battery, R.string.title_storage, R.string.title_ram, R.string.title_security};
    private final Context context;
    private final String[] actions;

    public ItalyEntranceAdapter(Context context) {
        this.context = context;
        this.actions = new String[]{"com.samsung.android.sm.ACTION_BATTERY", "com.samsung.android.sm.ACTION_STORAGE",
                "com.samsung.android.sm.ACTION_RAM", SmUtils.getSecurityActionName()};
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return actions[position];
    }

    @Override
    public long getItemId(int position) {
        return TITLES[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(TITLES[position]);
        row.setOnClickListener(v -> context.startActivity(new Intent(actions[position]).setPackage(context.getPackageName())));
        return row;
    }
}
