package com.samsung.android.sm.history;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.sm.opt.history.AppHistoryData;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.provider.contract.AppIssueHistoryColumns;

/**
 * The apps in the app issue history, newest first, one row an app with its name and the number of
 * issues kept for it; a tap opens the app's history (AppHistoryDetailListActivity).
 */
public class AppHistoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinkedHashMap<String, AppHistoryData> apps = new LinkedHashMap<>();
        HashMap<String, Integer> counts = new HashMap<>();
        try (Cursor cursor = context.getContentResolver().query(AppIssueHistoryColumns.CONTENT_URI,
                new String[]{"package_name", "uid", "anomaly_type"}, null, null, "detect_time DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String pkg = cursor.getString(0);
                int uid = cursor.getInt(1);
                String key = pkg + ":" + uid;
                AppHistoryData app = apps.get(key);
                if (app == null) {
                    app = new AppHistoryData(pkg, uid, UserHandle.getUserId(uid), 0);
                    app.setLabel(labelOf(context, pkg));
                    app.setType(cursor.getInt(2));
                    apps.put(key, app);
                }
                counts.merge(key, 1, Integer::sum);
                app.setCount(counts.get(key));
            }
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String key : apps.keySet()) {
            AppHistoryData app = apps.get(key);
            TextView row = new TextView(context);
            row.setText(app.getLabel() + " (" + counts.get(key) + ")");
            row.setOnClickListener(v -> startActivity(new Intent(v.getContext(), AppHistoryDetailListActivity.class)
                    .putExtra("app_history_detail_data", app)));
            list.addView(row);
        }
        return list;
    }

    private static String labelOf(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }
}
