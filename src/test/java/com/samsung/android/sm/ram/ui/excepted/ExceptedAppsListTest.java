package com.samsung.android.sm.ram.ui.excepted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.samsung.android.lool.InstalledApps;
import com.samsung.android.lool.R;
import com.samsung.android.lool.StartProgram;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.ram.ui.RamActivity2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.provider.contract.ValvaRenColumns;
import app.ui.binding.CleanPageBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The apps excluded from cleaning, with three installed apps (Alpha Notes, Beta Radio, Gamma Maps), none excluded, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExceptedAppsListTest {

    @Test
    public void twoTickedAppsAreExcludedOneIsDeletedAgainAndTheListIsKept() throws Exception {
        installApps();
        ValvaRenListActivity page = open();
        exclude(page, "Alpha Notes", "Gamma Maps");
        assertEquals(List.of("Alpha Notes", "Gamma Maps"), apps(page.binding.primaryRecycler));

        shadowOf(page).clickMenuItem(R.id.menu_delete);
        settle();
        Touch.tap(rowOf(page.binding.primaryRecycler, "Gamma Maps"));
        Touch.tap(page.getWindow().getDecorView().findViewById(R.id.menu_done));
        settle();
        assertEquals(List.of("Alpha Notes"), apps(page.binding.primaryRecycler));

        assertEquals(List.of("Alpha Notes"), apps(open().binding.primaryRecycler));
    }

    @Test
    public void theOnlyExcludedAppDeletedLeavesNothingSelectedWhenDeleteIsOpenedAgain() throws Exception {
        InstalledApps.install("com.example.notes", "Alpha Notes", 10201);
        ValvaRenListActivity page = open();
        exclude(page, "Alpha Notes");
        shadowOf(page).clickMenuItem(R.id.menu_delete);
        settle();
        Touch.tap(rowOf(page.binding.primaryRecycler, "Alpha Notes"));
        Touch.tap(page.getWindow().getDecorView().findViewById(R.id.menu_done));
        settle();
        assertTrue(page.binding.appBarLayout.isShown());

        shadowOf(page).clickMenuItem(R.id.menu_delete);
        settle();
        TextView selected = page.getWindow().getDecorView().findViewById(R.id.selected_text);
        assertEquals(page.getString(R.string.app_sleep_select_apps_zero), selected.getText().toString());
    }

    @Test
    public void theFloatingSearchFieldNarrowsTheAppsToAddByName() throws Exception {
        installApps();
        ValvaRenListActivity page = open();
        shadowOf(page).clickMenuItem(R.id.menu_add);
        settle();
        assertTrue(apps(page.binding.secondaryRecycler).containsAll(List.of("Alpha Notes", "Beta Radio", "Gamma Maps")));

        page.actionMode.getMenu().performIdentifierAction(R.id.menu_search, 0);
        settle();
        SearchView search = page.findViewById(R.id.search_view);
        assertTrue(search.isShown());
        search.setQuery("zzz", false);
        settle();
        assertTrue(page.binding.headerContainer.isShown());
        assertEquals(page.getString(R.string.no_apps), page.binding.headerTitle.getText().toString());
        search.setQuery("gamma", false);
        settle();
        assertEquals(List.of("Gamma Maps"), apps(page.binding.secondaryRecycler));
        assertEquals(View.GONE, page.binding.headerContainer.getVisibility());
    }

    @Test
    public void anExcludedAppWhoseNameHoldsAnotherAppsNameLeavesThatAppToAdd() throws Exception {
        installApps();
        InstalledApps.install("com.example.notes.pro", "Delta Notes Pro", 10210);
        ValvaRenListActivity page = open();
        exclude(page, "Delta Notes Pro");

        shadowOf(page).clickMenuItem(R.id.menu_add);
        settle();
        assertTrue(apps(page.binding.secondaryRecycler).contains("Alpha Notes"));
    }

    @Test
    public void theMemoryCleanLeavesAnExcludedAppRunning() throws Exception {
        installApps();
        exclude(open(), "Alpha Notes");
        StartProgram.giveDeviceData();
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        for (String name : List.of("com.example.notes", "com.example.radio")) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(name, 2000 + running.size(), new String[] {name});
            process.uid = app.getPackageManager().getApplicationInfo(name, 0).uid;
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            running.add(process);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(running);

        RamActivity2 memory = Robolectric.buildActivity(RamActivity2.class,
                new Intent("com.samsung.android.sm.ACTION_RAM").setPackage(app.getPackageName())).setup().get();
        CleanPageBinding.DescriptionLayout clean = memory.mainFragment.binding.descriptionLayout;
        for (int i = 0; i < 100 && clean.fixNowButton.getVisibility() != View.VISIBLE; i++) settle();
        clean.fixNowButton.performClick();
        for (int i = 0; i < 100 && clean.fixNowButton.getVisibility() != View.GONE; i++) settle();

        List<ActivityManager.RunningAppProcessInfo> left = app.getSystemService(ActivityManager.class).getRunningAppProcesses();
        assertEquals(1, left.size());
        assertEquals("com.example.notes", left.get(0).processName);
    }

    /** The app's provider outlives a test on this host: the apps a test excluded are taken off again. */
    @After
    public void forgetExcludedApps() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(ValvaRenColumns.CONTENT_URI, "pre_excepted=?", new String[] {"0"});
    }

    private static ValvaRenListActivity open() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ValvaRenListActivity page = Robolectric.buildActivity(ValvaRenListActivity.class,
                new Intent("com.samsung.android.sm.ACTION_RAM_EXCEPTED_APPS").setPackage(app.getPackageName())).setup().get();
        settle();
        return page;
    }

    /** Add from the options menu, tick the apps (the first by a finger on its check box, the others on their names), Done in the action mode. */
    private static void exclude(ValvaRenListActivity page, String... labels) throws InterruptedException {
        shadowOf(page).clickMenuItem(R.id.menu_add);
        settle();
        for (String label : labels) {
            ViewGroup row = (ViewGroup) rowOf(page.binding.secondaryRecycler, label);
            Touch.tap(label.equals(labels[0]) ? row.getChildAt(0) : row.getChildAt(2));
            settle();
        }
        Touch.tap(page.getWindow().getDecorView().findViewById(R.id.menu_done));
        settle();
    }

    /** The lists load off the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The names on the app rows (the rows with a check box) of the list. */
    private static List<String> apps(ViewGroup list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof CheckBox) {
                names.add(title(row));
            }
        }
        return names;
    }

    private static String title(View row) {
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child instanceof TextView && !(child instanceof CheckBox) && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return "";
    }

    private static View rowOf(ViewGroup list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ViewGroup && label.equals(title(list.getChildAt(i)))) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + label);
    }

    private static void installApps() {
        String[][] apps = {{"com.example.notes", "Alpha Notes"}, {"com.example.radio", "Beta Radio"}, {"com.example.maps", "Gamma Maps"}};
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < apps.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i][0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = apps[i][0];
            info.applicationInfo.uid = 10201 + i;
            info.applicationInfo.nonLocalizedLabel = apps[i][1];
            shadowOf(app.getPackageManager()).installPackage(info);
            shadowOf(app.getPackageManager()).setApplicationIcon(apps[i][0], new ColorDrawable(0xff3366cc));
        }
    }
}
