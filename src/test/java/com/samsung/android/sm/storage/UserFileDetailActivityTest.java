package com.samsung.android.sm.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UserFileDetailActivityTest {

    /** The downloads list shows the downloaded files; the bottom delete removes the checked one. */
    @Test
    public void downloadsListDeletesTheCheckedFile() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File report = new File(downloads, "report.pdf");
        File song = new File(downloads, "song.mp3");
        assertTrue(report.createNewFile() && song.createNewFile());
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent().setClassName(app, UserFileDetailActivity.class.getName()).putExtra("user_file_type", 4);
        assertEquals(UserFileDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        UserFileDetailActivity activity = Robolectric.buildActivity(UserFileDetailActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserFileListView list = (UserFileListView) ((ViewGroup) activity.findViewById(R.id.fragment)).getChildAt(0);
        assertEquals(2, list.getCount());
        int reportRow = list.getFiles().indexOf(report);
        list.performItemClick(list.getChildAt(reportRow), reportRow, reportRow);
        ViewGroup bottom = ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottom_view)).getMenuView();
        bottom.getChildAt(0).performClick();

        assertFalse(report.exists());
        assertTrue(song.exists());
        assertEquals(1, list.getCount());
    }
}
