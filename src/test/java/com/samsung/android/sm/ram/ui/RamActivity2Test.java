package com.samsung.android.sm.ram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.ui.binding.CleanPageBinding;

import com.samsung.android.lool.StartProgram;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RamActivity2Test {

    @Test
    public void theMemoryActionOpensTheMemoryScreenOnItsMainPage() {
        StartProgram.giveDeviceData();
        Intent start = new Intent("com.samsung.android.sm.ACTION_RAM")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(start, 0);
        assertNotNull(resolved);
        assertEquals(RamActivity2.class.getName(), resolved.activityInfo.name);

        RamActivity2 activity = Robolectric.buildActivity(RamActivity2.class, start).setup().get();

        assertNotNull(activity.mainFragment);
        assertNotNull(activity.findViewById(com.samsung.android.lool.R.id.content_frame));
    }

    /**
     * With 3 of 8 GB free and two apps in the background, the memory screen shows the memory in use
     * of the total and the two apps; its fix button stops them and the list empties.
     */
    @Test
    public void theMemoryScreenListsTheBackgroundAppsAndStopsThem() throws Exception {
        StartProgram.giveDeviceData();
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        for (String name : List.of("com.example.notes", "com.example.game")) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.uid = 10100 + running.size();
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(name, 2000 + running.size(), new String[] {name});
            process.uid = info.applicationInfo.uid;
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            running.add(process);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(running);

        RamActivity2 activity = Robolectric.buildActivity(RamActivity2.class,
                new Intent("com.samsung.android.sm.ACTION_RAM").setPackage(app.getPackageName())).setup().get();
        CleanPageBinding.DescriptionLayout page = activity.mainFragment.binding.descriptionLayout;
        waitFor(() -> page.fixNowButton.getVisibility() == View.VISIBLE);

        assertEquals(Formatter.formatShortFileSize(app, 5L << 30) + " / " + Formatter.formatShortFileSize(app, 8L << 30),
                page.summaryText.getText().toString());
        assertEquals("com.example.notes\ncom.example.game", ((TextView) page.detailView).getText().toString());

        page.fixNowButton.performClick();
        waitFor(() -> page.fixNowButton.getVisibility() == View.GONE);
        assertNull(app.getSystemService(ActivityManager.class).getRunningAppProcesses());
        assertEquals(View.GONE, page.detailView.getVisibility());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
