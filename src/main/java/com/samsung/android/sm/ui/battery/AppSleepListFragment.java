package com.samsung.android.sm.ui.battery;

import android.app.Fragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.DbContract;

import java.util.ArrayList;

/**
 * The unmonitored apps (auto run rows the user left out of optimization, isAppOptTarget=0), or
 * with the always-sleeping action the always-sleeping apps (isSMFreezed=1), one row each. In an
 * action mode the rows can be checked: the add mode (1001) lists the apps not on the list and
 * deleteSelected adds the checked ones; the delete mode (1002) shows its Done once a row is
 * checked and deleteSelected takes the checked apps off the list.
 */
public class AppSleepListFragment extends Fragment {
    public ArrayList<String> selectedPackages;
    private final ArrayList<String> packages = new ArrayList<>();
    private ListView appList;
    private boolean alwaysSleeping;
    private int actionType = 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        alwaysSleeping = "com.samsung.android.sm.ACTION_APP_ALWAYS_SLEEPING".equals(getActivity().getIntent().getAction());
        appList = new ListView(getActivity());
        load();
        return appList;
    }

    private void load() {
        packages.clear();
        try (Cursor cursor = getActivity().getContentResolver().query(DbContract.AutoRunTable.CONTENT_URI,
                new String[]{"package_name"}, alwaysSleeping ? "isSMFreezed=?" : "isAppOptTarget=?",
                new String[]{alwaysSleeping != (actionType == 1001) ? "1" : "0"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                packages.add(cursor.getString(0));
            }
        }
        appList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, packages));
    }

    /** The rows become checkable while the mode is open; the add mode lists the apps to add. */
    public void setupActionMode(ActionMode mode, int actionType) {
        selectedPackages = new ArrayList<>();
        this.actionType = actionType;
        load();
        appList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        appList.setOnItemClickListener((parent, view, position, id) -> {
            if (actionType == 1002) {
                mode.getMenu().findItem(R.id.menu_done).setVisible(appList.getCheckedItemCount() > 0);
            }
        });
    }

    /**
     * The checked apps join the list in the add mode (unmonitored, or always sleeping), else they
     * leave it: monitored again, or no longer always sleeping.
     */
    public void deleteSelected() {
        SparseBooleanArray checked = appList.getCheckedItemPositions();
        for (int i = 0; i < packages.size(); i++) {
            if (checked != null && checked.get(i)) {
                ContentValues values = new ContentValues();
                values.put(alwaysSleeping ? "isSMFreezed" : "isAppOptTarget", alwaysSleeping == (actionType == 1001) ? 1 : 0);
                getActivity().getContentResolver().update(DbContract.AutoRunTable.CONTENT_URI, values,
                        "package_name=?", new String[]{packages.get(i)});
            }
        }
        load();
    }

    /** Ends the mode's rows: none checked, and the list shows the apps on it again. */
    public void clearSelection() {
        appList.clearChoices();
        appList.setChoiceMode(ListView.CHOICE_MODE_NONE);
        appList.setOnItemClickListener(null);
        if (actionType != 1000) {
            actionType = 1000;
            load();
        }
    }
}
