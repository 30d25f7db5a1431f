package com.samsung.android.sm.ui.battery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;
import java.util.Map;

/** The crashed apps the crash notification named ("crashapp_list"), one row each with its crash count. */
public class CrashAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.crash_app_noti_title);
        ArrayList<String> rows = new ArrayList<>();
        Object extra = getIntent().getSerializableExtra("crashapp_list");
        if (extra instanceof Map) {
            for (Object value : ((Map<?, ?>) extra).values()) {
                AppData app = (AppData) value;
                rows.add(app.getPackageName() + " (" + app.getLaunchCount() + ")");
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
