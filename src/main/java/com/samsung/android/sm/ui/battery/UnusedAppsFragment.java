package com.samsung.android.sm.ui.battery;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;

/** The unused apps the screen was opened with ("stop_packages"), one row each by the app's name. */
public class UnusedAppsFragment extends Fragment {
    public boolean isReloadNeeded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> names = new ArrayList<>();
        PackageManager pm = getActivity().getPackageManager();
        for (AppData app : ((UnusedAppsListActivity) getActivity()).notiAppDataList) {
            String name = app.getLabel();
            if (name == null) {
                try {
                    name = pm.getApplicationLabel(pm.getApplicationInfo(app.getPackageName(), 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    name = app.getPackageName();
                }
            }
            names.add(name);
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        return list;
    }
}
