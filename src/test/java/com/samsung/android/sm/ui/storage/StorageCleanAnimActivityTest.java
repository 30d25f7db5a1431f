package com.samsung.android.sm.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.samsung.android.lool.R;
import com.samsung.android.sm.opt.storage.TrashDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StorageCleanAnimActivityTest {

    /** The clean screen lists the junk it is given, removes it row by row and shows the space freed. */
    @Test
    public void removesTheJunkAndShowsTheFreedSpace() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<TrashDataModel> junk = new ArrayList<>();
        for (String name : new String[]{"Cache files", "Residual files", "Empty folders"}) {
            TrashInfo info = new TrashInfo();
            info.desc = name;
            info.size = 300_000;
            junk.add(new TrashDataModel(0, info, true, true));
        }
        Intent start = new Intent().setClassName(app, StorageCleanAnimActivity.class.getName())
                .putExtra("key_clean_datas", 900_000L)
                .putParcelableArrayListExtra("storage_junk_parcel", junk);
        assertEquals(StorageCleanAnimActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        StorageCleanAnimActivity activity = Robolectric.buildActivity(StorageCleanAnimActivity.class, start).setup().get();
        ListView list = activity.findViewById(R.id.storage_junk_list);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());

        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
        TextView description = activity.findViewById(R.id.clean_desc_tv);
        assertEquals(app.getString(R.string.cleared_cache_summary_text, Formatter.formatFileSize(app, 900_000L)),
                description.getText().toString());
    }
}
