package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.samsung.android.lool.R;
import com.samsung.android.lool.StartProgram;

import model.CategoryInfo;
import dashboard.category.CategoryItemView;
import scoreboard.AutoFixFragment;
import scoreboard.CategoryView;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardActivityTest {

    /** On a phone with My Files, a tap on each dashboard card starts the screen of its category, declared in the manifest. */
    @Test
    public void eachCardOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo myFiles = new PackageInfo();
        myFiles.packageName = "com.sec.android.app.myfiles";
        myFiles.applicationInfo = new ApplicationInfo();
        myFiles.applicationInfo.packageName = myFiles.packageName;
        shadowOf(app.getPackageManager()).installPackage(myFiles);

        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CategoryView cards = activity.dashboardFragment.scanManager;
        List<String> opened = new ArrayList<>();
        for (CategoryInfo card : cards.items) {
            if (card.id >= 100) {
                continue; // a section header, no card
            }
            cards.itemViews.get(card.id).getClickView().performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            ResolveInfo screen = app.getPackageManager().resolveActivity(started, 0);
            opened.add(started.getAction() + " " + (screen == null ? null : screen.activityInfo.name));
        }

        assertEquals(List.of(
                "com.samsung.android.sm.ACTION_BATTERY com.samsung.android.sm.battery.ui.BatteryActivity",
                "com.samsung.android.sm.ACTION_STORAGE com.samsung.android.sm.storage.StorageActivity",
                "com.samsung.android.sm.ACTION_RAM com.samsung.android.sm.ram.ui.RamActivity2",
                "com.samsung.android.sm.ACTION_SECURITY com.samsung.android.sm.security.ui.SecurityActivity",
                "com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY com.samsung.android.sm.melvotia.ui.MelvoTiaActivity"),
                opened);
    }

    /** The Battery card shows the level of the phone's sticky battery broadcast. */
    @Test
    public void batteryCardShowsTheDeviceLevel() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra("misc_event", 0));

        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CategoryItemView battery = (CategoryItemView) activity.dashboardFragment.scanManager.itemViews.get(1);
        assertEquals("57%", battery.mainInfoDescText.getText().toString());
    }

    /** A phone that sends no misc_event extra is not on direct power: the card keeps its level. */
    @Test
    public void batteryCardKeepsTheLevelWithoutAMiscEvent() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));

        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CategoryItemView battery = (CategoryItemView) activity.dashboardFragment.scanManager.itemViews.get(1);
        assertEquals("57%", battery.mainInfoDescText.getText().toString());
    }

    /**
     * On a phone with two apps in the background (a third in front), the scan lowers the score and
     * shows the optimise button; the optimise stops the two and the score is full again.
     */
    @Test
    public void optimiseStopsTheBackgroundApps() throws Exception {
        StartProgram.giveDeviceData();
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        for (String name : List.of("com.example.notes", "com.example.game", "com.example.mail")) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.uid = 10100 + running.size();
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(name, 2000 + running.size(), new String[] {name});
            process.uid = info.applicationInfo.uid;
            process.flags = ActivityManager.RunningAppProcessInfo.FLAG_HAS_ACTIVITIES;
            process.importance = running.size() < 2 ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                    : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            running.add(process);
        }
        ActivityManager activityManager = app.getSystemService(ActivityManager.class);
        shadowOf(activityManager).setProcesses(running);

        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        waitFor(() -> activity.dashboardFragment.scanViewModel.getScore() != -1);
        assertEquals(90, activity.dashboardFragment.scanViewModel.getScore());
        assertEquals(View.VISIBLE, activity.dashboardFragment.headerController.fixButton.getVisibility());

        activity.dashboardFragment.headerController.fixButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AutoFixFragment fix = (AutoFixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> fix.doneButton.getVisibility() == View.VISIBLE);

        assertEquals(List.of("com.example.mail"), activityManager.getRunningAppProcesses().stream().map(p -> p.processName).toList());
        assertEquals(100, activity.dashboardFragment.scanViewModel.getScore());
        assertEquals(app.getString(R.string.optimized), fix.getStatusText());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    /** The header's fix button replaces the dashboard with the auto fix screen in the same window. */
    @Test
    public void fixButtonOpensTheAutoFix() throws Exception {
        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.dashboardFragment.headerController.fixButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AutoFixFragment);
        // The fix's rows come in steps; they end here, so that none is left for the next test.
        AutoFixFragment fix = (AutoFixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> fix.doneButton.getVisibility() == View.VISIBLE);
    }
}
