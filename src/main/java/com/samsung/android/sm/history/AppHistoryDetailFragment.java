package com.samsung.android.sm.history;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.sm.opt.history.AppHistoryData;

import app.provider.contract.AppIssueHistoryColumns;

/** One app's issue history ("AppHistoryData" argument), newest first: when, and what was done. */
public class AppHistoryDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        AppHistoryData app = requireArguments().getParcelable("AppHistoryData");
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(app.getLabel() != null ? app.getLabel() : app.getPackageName());
        list.addView(title);
        try (Cursor cursor = context.getContentResolver().query(AppIssueHistoryColumns.CONTENT_URI,
                new String[]{"detect_time", "action_type"}, "package_name=? AND uid=?",
                new String[]{app.getPackageName(), String.valueOf(app.getUid())}, "detect_time DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                TextView row = new TextView(context);
                row.setText(DateUtils.formatDateTime(context, cursor.getLong(0),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME) + "  " + cursor.getString(1));
                list.addView(row);
            }
        }
        return list;
    }
}
