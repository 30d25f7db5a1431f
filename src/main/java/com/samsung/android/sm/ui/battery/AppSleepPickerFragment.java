package com.samsung.android.sm.ui.battery;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;

/**
 * The apps that can be added: the monitored ones (auto run rows with isAppOptTarget=1), with the
 * always-sleeping picker action those not sleeping always (isSMFreezed=0). The rows can be checked.
 */
public class AppSleepPickerFragment extends Fragment {
    private final ArrayList<AppData> apps = new ArrayList<>();
    private ListView appList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean alwaysSleeping = "com.samsung.android.sm.ACTION_APP_ALWAYS_SLEEPING_PICKER".equals(getActivity().getIntent().getAction());
        ArrayList<String> names = new ArrayList<>();
        apps.clear();
        try (Cursor cursor = getActivity().getContentResolver().query(DbContract.AutoRunTable.CONTENT_URI,
                new String[]{"package_name", "uid"}, alwaysSleeping ? "isSMFreezed=?" : "isAppOptTarget=?",
                new String[]{alwaysSleeping ? "0" : "1"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                apps.add(new AppData(cursor.getString(0), cursor.getInt(1)));
                names.add(cursor.getString(0));
            }
        }
        appList = new ListView(getActivity());
        appList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        appList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        return appList;
    }

    public ArrayList<AppData> getSelectedApps() {
        ArrayList<AppData> selected = new ArrayList<>();
        SparseBooleanArray checked = appList.getCheckedItemPositions();
        for (int i = 0; i < apps.size(); i++) {
            if (checked != null && checked.get(i)) {
                selected.add(apps.get(i));
            }
        }
        return selected;
    }
}
