package com.samsung.android.sm.ui.ram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.OptData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RamCleanAnimActivityTest {

    /** The clean screen lists the apps it is given, cleans them row by row and shows the memory freed. */
    @Test
    public void cleansTheAppsAndShowsTheFreedMemory() {
        Application app = RuntimeEnvironment.getApplication();
        OptData result = new OptData();
        result.primaryApps = new ArrayList<>();
        for (String pkg : new String[]{"com.example.notes", "com.example.radio"}) {
            AppData data = new AppData(pkg);
            data.setLabel(pkg.substring(12));
            result.primaryApps.add(data);
        }
        result.setEndTime(512);
        Intent start = new Intent().setClassName(app, RamCleanAnimActivity.class.getName())
                .putExtra("key_clean_datas", result);
        assertEquals(RamCleanAnimActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        RamCleanAnimActivity activity = Robolectric.buildActivity(RamCleanAnimActivity.class, start).setup().get();
        ListView list = activity.findViewById(R.id.tw_delete_list_view);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());

        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
        TextView description = activity.findViewById(R.id.clean_desc_tv);
        assertEquals(app.getString(R.string.cleared_cache_summary_text, Formatter.formatFileSize(app, 512 * 1024)),
                description.getText().toString());
    }
}
