package com.samsung.android.sm.ui.battery;

import android.app.Fragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.samsung.android.lool.R;

import app.provider.contract.MarsSettingsColumns;

import java.util.ArrayList;

/**
 * The period after which unused apps are put to sleep, one to seven days: the app sleep setting
 * "unused_app_period_days".
 */
public class AppSleepAMSettingFragment extends Fragment {
    private ListView periodList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> periods = new ArrayList<>();
        for (int days = 1; days <= 7; days++) {
            periods.add(days == 1 ? getString(R.string.battery_app_power_saving_period_one)
                    : getString(R.string.battery_app_power_saving_period_other, days));
        }
        periodList = new ListView(getActivity());
        periodList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        periodList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, periods));
        periodList.setOnItemClickListener((parent, view, position, id) -> {
            ContentValues values = new ContentValues();
            values.put("value", String.valueOf(position + 1));
            getActivity().getContentResolver().update(MarsSettingsColumns.CONTENT_URI, values, "key=?",
                    new String[]{"unused_app_period_days"});
        });
        refresh();
        return periodList;
    }

    /** Checks the row of the stored period again. */
    public void refresh() {
        try (Cursor cursor = getActivity().getContentResolver().query(MarsSettingsColumns.CONTENT_URI,
                new String[]{"value"}, "key=?", new String[]{"unused_app_period_days"}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                periodList.setItemChecked(Integer.parseInt(cursor.getString(0)) - 1, true);
            }
        }
    }
}
