package com.samsung.android.sm.ui.security;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.samsung.android.animation.SemAddDeleteListAnimator;
import com.samsung.android.sm.base.AppContextResolver;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ui.ram.RamCleaner;

import java.util.ArrayList;

/**
 * The apps the scan has gone through, or the apps being uninstalled: one row each (the app's
 * label). It shows the screen's own list, so the screen's removals show after animateRemoval.
 */
public class DetectedAppAdapter extends BaseAdapter {
    private final Context context;
    private final AppContextResolver resolver;
    private ArrayList<PkgUid> items = new ArrayList<>();
    private boolean uninstallMode;
    private SemAddDeleteListAnimator listAnimator;

    /** The cleaner is the one the screen runs while shown; the rows don't need it. */
    public DetectedAppAdapter(Context context, RamCleaner cleaner) {
        this.context = context;
        this.resolver = new AppContextResolver(context);
    }

    public void setItems(ArrayList<PkgUid> apps, boolean uninstallMode) {
        this.items = apps != null ? apps : new ArrayList<>();
        this.uninstallMode = uninstallMode;
    }

    public void setListAnimator(SemAddDeleteListAnimator listAnimator) {
        this.listAnimator = listAnimator;
    }

    /** The rows from the given list position on (the position counts the header row). */
    public int getNumOfItem(int position) {
        return Math.max(0, items.size() - Math.max(0, position - 1));
    }

    /** Shows that the screen removed the first row; the last visible position is where rows end. */
    public void animateRemoval(int lastVisiblePosition) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PkgUid getItem(int position) {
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
        PkgUid app = items.get(position);
        String label = resolver.getAppLabel(app);
        ((TextView) row.findViewById(android.R.id.text1)).setText(label != null ? label : app.getPackageName());
        return row;
    }
}
