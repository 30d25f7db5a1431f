package com.samsung.android.sm.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.samsung.android.lool.R;
import com.samsung.android.sm.data.TrashDataModel;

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
        TrashDataRepository.getInstance().setTrashList(junk);
        Bundle extra = new Bundle();
        extra.putLong("key_clean_datas", 900_000L);
        Intent start = new Intent().setClassName(app, StorageCleanAnimActivity.class.getName())
                .putExtra("key_extra", extra);
        assertEquals(StorageCleanAnimActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        StorageCleanAnimActivity activity = Robolectric.buildActivity(StorageCleanAnimActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.trash_list);
        assertEquals(3, list.getChildCount());

        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        assertEquals(0, list.getChildCount());
        TextView description = activity.findViewById(R.id.description_text);
        assertEquals(Formatter.formatFileSize(app, 900_000L) + " cleared", description.getText().toString());
    }
}
