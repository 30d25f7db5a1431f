/*
 * Binding for the app usage detail screen with no bound variables. viewIdIndexes maps 26 view ids,
 * from the icon and label through the usage, resource and radio counters to the deep sleep switch,
 * to slots 1 to 26. The dirty flag only tracks a requested rebind.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.lool.R;


public final class AppUsageDetailBinding extends ItemBaseBinding
{
    public static final android.util.SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    /**
     * Takes a k2.c_2 component rather than DataBindingComponent and passes only one view besides
     * the root to ItemBaseBinding.
     */
    public AppUsageDetailBinding(k2.c_2 dataBindingComponent, View view, View view1)
    {
        super(dataBindingComponent, view, view1);
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            // No variables exist, so executing only clears the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            boolean flag = dirtyFlags != 0L;
            if (flag)
                return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Set to 1; any nonzero value counts as pending until executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static 
    {
        // Slots are numbered in the order the ids are listed; adding a view means a new slot
        // number after 26.
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.app_usage_icon, 1);
        viewIdIndexes.put(R.id.app_usage_label, 2);
        viewIdIndexes.put(R.id.issue_history_container, 3);
        viewIdIndexes.put(R.id.issue_history_text, 4);
        viewIdIndexes.put(R.id.issue_history_anomaly_text, 5);
        viewIdIndexes.put(R.id.issue_history_put_in_deep_sleep_btn, 6);
        viewIdIndexes.put(R.id.issue_history_go_to_store_btn, 7);
        viewIdIndexes.put(R.id.issue_history_no_text, 8);
        viewIdIndexes.put(R.id.date_text, 9);
        viewIdIndexes.put(R.id.time_text, 10);
        viewIdIndexes.put(R.id.total_usage_time_text, 11);
        viewIdIndexes.put(R.id.screen_on_time_text, 12);
        viewIdIndexes.put(R.id.background_time_text, 13);
        viewIdIndexes.put(R.id.system_resources_usage_info_icon, 14);
        viewIdIndexes.put(R.id.wake_up_count_text, 15);
        viewIdIndexes.put(R.id.wake_lock_time_text, 16);
        viewIdIndexes.put(R.id.cpu_time_text, 17);
        viewIdIndexes.put(R.id.wireless_communication_info_icon, 18);
        viewIdIndexes.put(R.id.mobile_data_packet_text, 19);
        viewIdIndexes.put(R.id.wifi_packet_text, 20);
        viewIdIndexes.put(R.id.gps_time_text, 21);
        viewIdIndexes.put(R.id.bluetooth_scanning_count_text, 22);
        viewIdIndexes.put(R.id.background_usage_limit_container, 23);
        viewIdIndexes.put(R.id.deep_sleep_switch_container, 24);
        viewIdIndexes.put(R.id.deep_sleep_switch, 25);
        viewIdIndexes.put(R.id.bottom_vacant_space, 26);
    }
}
