package com.samsung.android.sm.ui.notification;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.samsung.android.lool.R;
import com.samsung.android.sm.database.NotiSettings;

/**
 * One switch a notification the app can post; a switch turns its notification on or off in the
 * notification settings (NotiSettings), which the notification services read before posting.
 */
public class NotificationSettingsFragment extends Fragment {
    static final String[] KEYS = {"noti_crash_app", "noti_battery_drain", "noti_power_saving",
            "noti_sysabnormal_uninstall"};
    private static final int[] TITLES = {R.string.noti_setting_crash_app,
            R.string.noti_setting_battery_drain, R.string.noti_setting_power_saving,
            R.string.noti_setting_sysabnormal_uninstall};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            Switch row = new Switch(getActivity());
            row.setText(TITLES[i]);
            row.setChecked(NotiSettings.isNotiEnabled(getActivity(), key));
            row.setOnCheckedChangeListener((button, checked) ->
                    NotiSettings.setNotiEnabled(button.getContext(), key, checked));
            list.addView(row);
        }
        return list;
    }
}
