package com.samsung.android.sm.powermode.ebs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.UserManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class VelvaLiaMainBoardActivityTest {

    private static final Intent OPEN = new Intent("com.samsung.android.sm.ACTION_EBS_ALLOWED_APPS_SELECTION");

    /** The maximum power saving's settings button opens its allowed-apps page: one page without a work profile. */
    @Test
    public void theMaximumModeSettingsShowTheAllowedAppsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // As the power saving selection's settings button builds it for maximum saving.
        Intent open = new Intent(OPEN).setPackage(app.getPackageName());
        assertEquals(VelvaLiaMainBoardActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        VelvaLiaMainBoardActivity page = Robolectric.buildActivity(VelvaLiaMainBoardActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.power_saving_mode_maximum), page.getTitle().toString());
        ViewPager2 pager = page.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.tab_layout).getVisibility());
    }

    /** On the phone's second user, which has no work profile, the allowed-apps page is one page without tabs. */
    @Test
    public void onASecondUserWithoutWorkProfileThePageHasNoTabs() throws InterruptedException {
        UserManager users = RuntimeEnvironment.getApplication().getSystemService(UserManager.class);
        shadowOf(users).addUser(10, "Second", 0);
        shadowOf(users).switchUser(10);
        VelvaLiaMainBoardActivity page = open().get();

        assertEquals(1, ((ViewPager2) page.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.tab_layout).getVisibility());
    }

    /** With three launcher apps, a touch on one allows it in maximum power saving (kept on reopening); a second touch takes it off. */
    @Test
    public void aTouchOnAnAppAllowsItAndReopeningShowsIt() throws Exception {
        installThreeApps();
        ActivityController<VelvaLiaMainBoardActivity> page = open();
        // The apps that can't be paused (this app, a preset) come first, then the launcher apps by name.
        assertEquals(List.of("Phone care", "Maps", "Notes", "Radio"), names(page.get()));

        Touch.tap(row(page.get(), "Maps").findViewById(R.id.app_layout));
        assertTrue(switchOf(page.get(), "Maps").isChecked());
        page.pause().stop().destroy();

        page = open();
        assertTrue(switchOf(page.get(), "Maps").isChecked());
        assertFalse(switchOf(page.get(), "Notes").isChecked());
        Touch.tap(row(page.get(), "Maps").findViewById(R.id.app_layout));
        assertFalse(switchOf(page.get(), "Maps").isChecked());
        page.pause().stop().destroy();

        assertFalse(switchOf(open().get(), "Maps").isChecked());
    }

    /** By battery usage the most used app leads; choosing Name reorders by name; the search narrows the list. */
    @Test
    public void theSortChoiceReordersAndTheSearchNarrows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installThreeApps();
        PackageInfo usageService = new PackageInfo();
        usageService.packageName = "com.samsung.android.rubin.app";
        shadowOf(app.getPackageManager()).installPackage(usageService);
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.radio").setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now - 60_000)
                .setTotalTimeInForeground(1_800_000).build());
        VelvaLiaMainBoardActivity page = open().get();
        // As on a phone, the window is shown, so the drop-down stays open on the next layout.
        page.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        assertEquals(List.of("Phone care", "Radio", "Maps", "Notes"), names(page));

        Touch.tap(page.findViewById(R.id.spinner_button));
        Touch.tap(inLastWindow("Name"));
        settle();
        assertEquals(List.of("Phone care", "Maps", "Notes", "Radio"), names(page));

        Touch.tap(find(page.getWindow().getDecorView(), "OverflowMenuButton"));
        Touch.tap(inLastWindow(app.getString(R.string.settings_search_menu_title)));
        settle();
        SearchView search = find(page.getWindow().getDecorView(), "SearchView");
        search.setQuery("ma", false);
        settle();
        assertEquals(List.of("Maps"), names(page));
    }

    private static void installThreeApps() {
        install("com.example.notes", "Notes", 10101);
        install("com.example.maps", "Maps", 10102);
        install("com.example.radio", "Radio", 10103);
    }

    private static void install(String pkg, String label, int uid) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.nonLocalizedLabel = label;
        info.uid = uid;
        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg;
        installed.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    private static ActivityController<VelvaLiaMainBoardActivity> open() throws InterruptedException {
        Intent open = new Intent(OPEN).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<VelvaLiaMainBoardActivity> page = Robolectric.buildActivity(VelvaLiaMainBoardActivity.class, open).setup();
        settle();
        return page;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static List<String> names(VelvaLiaMainBoardActivity page) {
        RecyclerView list = page.findViewById(R.id.ebs_apps_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        return names;
    }

    private static View row(VelvaLiaMainBoardActivity page, String name) {
        RecyclerView list = page.findViewById(R.id.ebs_apps_recycler_view);
        return list.getChildAt(names(page).indexOf(name));
    }

    private static SwitchCompat switchOf(VelvaLiaMainBoardActivity page, String name) {
        return row(page, name).findViewById(R.id.switch_bar);
    }

    /** The row of the given text in the window that opened last (a drop-down or a menu). */
    private static View inLastWindow(String text) {
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ViewGroup list = find(windows.get(windows.size() - 1), "ListView");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(textOf(row))) return row;
        }
        throw new AssertionError(text + " is not in the list that opened");
    }

    private static String textOf(View view) {
        TextView text = view instanceof TextView ? (TextView) view : find(view, "TextView");
        return text == null ? null : text.getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, String simpleName) {
        if (view.getVisibility() != View.VISIBLE) return null;
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals(simpleName)) return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), simpleName);
                if (found != null) return found;
            }
        }
        return null;
    }
}
