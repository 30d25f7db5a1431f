package com.samsung.android.sm.battery.ui.mode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.BatteryModeCircleEntity;

import java.util.ArrayList;

/**
 * The items of the mode being applied, one row each, added one at a time: the item's title (the
 * screen timeout with its seconds), by the item indexes of ModeDataSource.
 */
public class ModeCircleAdapter extends RecyclerView.Adapter<ModeCircleAdapter.ItemHolder> {
    private static final int SCREEN_TIMEOUT = 4;
    private static final int[] TITLES = {
            R.string.battery_mode_dialog_aod_title,
            R.string.battery_mode_dialog_limit_cpu_title,
            R.string.battery_mode_dialog_brightness_title,
            R.string.battery_mode_motion_smoothness,
            0,
            R.string.battery_mode_dark_mode,
            R.string.limit_apps_and_home_screen,
            R.string.battery_mode_turn_off_5g_network,
    };

    private final Context context;
    private final ArrayList<BatteryModeCircleEntity> items = new ArrayList<>();

    /** The rows of the items of the given mode. */
    public ModeCircleAdapter(Context context, int mode) {
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public void addItem(BatteryModeCircleEntity item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        BatteryModeCircleEntity item = items.get(position);
        holder.title.setText(item.getOrder() == SCREEN_TIMEOUT
                ? context.getResources().getQuantityString(R.plurals.battery_mode_screen_time_out,
                        item.getValue(), item.getValue())
                : context.getString(TITLES[item.getOrder()]));
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
