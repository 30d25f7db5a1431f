package com.samsung.android.sm.ui.battery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;

/** The apps the battery drain notification named ("draining_app_data"), one row each. */
public class AbnormalBatteryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.notification_ab_battery_title);
        ArrayList<String> rows = new ArrayList<>();
        getIntent().setExtrasClassLoader(AppData.class.getClassLoader());
        ArrayList<AppData> apps = getIntent().getParcelableArrayListExtra("draining_app_data");
        if (apps != null) {
            for (AppData app : apps) {
                rows.add(app.getPackageName());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
