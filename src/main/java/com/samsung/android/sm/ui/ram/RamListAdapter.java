package com.samsung.android.sm.ui.ram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.samsung.android.animation.SemAddDeleteListAnimator;
import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;

/**
 * The apps of a RAM clean, one row each (the app's label). removeFirstItem cleans the first app
 * through the cleaner and drops its row. The adapter works on the list it is given, so a row
 * removed stays removed when the screen sets the list again.
 */
public class RamListAdapter extends BaseAdapter {
    private final Context context;
    private final RamCleaner cleaner;
    private ArrayList<AppData> items = new ArrayList<>();
    private SemAddDeleteListAnimator listAnimator;

    public RamListAdapter(Context context, RamCleaner cleaner) {
        this.context = context;
        this.cleaner = cleaner;
    }

    public void setItems(ArrayList<AppData> apps) {
        items = apps != null ? apps : new ArrayList<>();
    }

    public void setListAnimator(SemAddDeleteListAnimator listAnimator) {
        this.listAnimator = listAnimator;
    }

    /** Cleans the first app and removes its row; true while rows remain. */
    boolean removeFirstItem() {
        if (!items.isEmpty()) {
            cleaner.clean(items.remove(0));
            notifyDataSetChanged();
        }
        return !items.isEmpty();
    }

    /** The rows still to clean; the list's last visible position is where they are shown up to. */
    public int getRemainingItemCount(int lastVisiblePosition) {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        AppData app = items.get(position);
        String label = app.getLabel();
        ((TextView) row.findViewById(android.R.id.text1)).setText(label != null ? label : app.getPackageName());
        return row;
    }
}
