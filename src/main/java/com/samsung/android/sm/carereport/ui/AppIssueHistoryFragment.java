package com.samsung.android.sm.carereport.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.sm.history.data.AppIssueHistoryData;
import com.samsung.android.sm.issue.viewmodel.AppIssueHistoryViewModel;

import java.util.ArrayList;

/** The app issue history of the hosting screen's model, one row an issue: the app and when. */
public class AppIssueHistoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ViewModelProviders.of(requireActivity()).get(AppIssueHistoryViewModel.class).getHistoryList()
                .observe(getViewLifecycleOwner(), items -> show(list, items));
        return list;
    }

    private static void show(LinearLayout list, ArrayList<AppIssueHistoryData> items) {
        Context context = list.getContext();
        list.removeAllViews();
        if (items == null) {
            return;
        }
        for (AppIssueHistoryData item : items) {
            TextView row = new TextView(context);
            row.setText((item.label != null ? item.label : item.packageName) + "  "
                    + DateUtils.formatDateTime(context, item.detectTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            list.addView(row);
        }
    }
}
