package com.samsung.android.sm.storage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.data.TrashDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk of a storage clean, one row each (its description and size). The adapter works on the
 * list it is given, so a row removed stays removed when the screen sets the list again.
 */
public class TrashListAdapter extends RecyclerView.Adapter<TrashListAdapter.TrashViewHolder> {
    private final Context context;
    private List<TrashDataModel> items;

    public TrashListAdapter(Context context, List<TrashDataModel> items) {
        this.context = context;
        setItems(items);
    }

    public void setItems(List<TrashDataModel> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Removes the first row. */
    public void removeItem() {
        if (!items.isEmpty()) {
            items.remove(0);
            notifyItemRemoved(0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TrashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrashViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(TrashViewHolder holder, int position) {
        TrashDataModel item = items.get(position);
        holder.title.setText(item.getTrashInfo().desc);
        holder.size.setText(CommonUtils.formatSize(context, item.getTrashInfo().size));
    }

    static class TrashViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView size;

        TrashViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            size = itemView.findViewById(android.R.id.text2);
        }
    }
}
