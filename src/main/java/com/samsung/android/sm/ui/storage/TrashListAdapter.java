package com.samsung.android.sm.ui.storage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.samsung.android.animation.SemAddDeleteListAnimator;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.storage.TrashDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk of a storage clean, one row each (its description and size). The adapter works on the
 * list it is given, so a row removed stays removed when the screen sets the list again.
 */
public class TrashListAdapter extends BaseAdapter {
    private final Context context;
    private List<TrashDataModel> items;
    private SemAddDeleteListAnimator listAnimator;

    public TrashListAdapter(Context context, List<TrashDataModel> items) {
        this.context = context;
        setItems(items);
    }

    public void setItems(List<TrashDataModel> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setListAnimator(SemAddDeleteListAnimator listAnimator) {
        this.listAnimator = listAnimator;
    }

    /** Removes the first row; true while rows remain. */
    boolean removeFirstItem() {
        if (!items.isEmpty()) {
            items.remove(0);
            notifyDataSetChanged();
        }
        return !items.isEmpty();
    }

    /** The rows still to remove; the list's last visible position is where they are shown up to. */
    public int getRemainingCount(int lastVisiblePosition) {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TrashDataModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        TrashDataModel item = items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getTrashInfo().desc);
        ((TextView) row.findViewById(android.R.id.text2)).setText(CommonUtils.formatSize(context, item.getTrashInfo().size));
        return row;
    }
}
