package com.samsung.android.sm.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnusedAppsListActivityTest {

    /** Opened from the unused apps notice, the screen lists the apps the notice named by their names. */
    @Test
    public void listsTheAppsTheNoticeNamed() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = "com.example.notes";
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).installPackage(notes);
        ArrayList<AppData> apps = new ArrayList<>();
        apps.add(new AppData("com.example.notes", 0));
        apps.add(new AppData("com.example.gone", 0));

        Intent intent = new Intent(app, UnusedAppsListActivity.class).putExtra("fromNoti", true).putExtra("stop_packages", apps);
        assertEquals(UnusedAppsListActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        UnusedAppsListActivity activity = Robolectric.buildActivity(UnusedAppsListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.getFragmentManager().findFragmentByTag(UnusedAppsFragment.class.toString()).getView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Notes", list.getAdapter().getItem(0));
        assertEquals("com.example.gone", list.getAdapter().getItem(1));
    }
}
