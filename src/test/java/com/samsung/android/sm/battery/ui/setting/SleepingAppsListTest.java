package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.InstalledApps;
import com.samsung.android.lool.Touch;
import com.samsung.android.sdhms.SemAppRestrictionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SleepingAppsListTest {

    @After
    public void forgetRestrictions() {
        SemAppRestrictionManager.clearAll();
    }

    @Test
    public void twoInstalledAppsAddedToSleepingAppsArePutToSleep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstalledApps.install("com.example.game", "Game", 10201);
        InstalledApps.install("com.example.music", "Music", 10202);
        InstalledApps.install("com.example.notes", "Notes", 10203);
        // The app power management screen opens the sleeping apps list (type 0) this way.
        AppRestrictionActivity page = Robolectric.buildActivity(AppRestrictionActivity.class,
                new Intent("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY").putExtra("activity_type", 0))
                .setup().get();
        settle();

        shadowOf(page).clickMenuItem(R.id.menu_add);
        settle();
        ViewGroup list = page.findViewById(R.id.checkable_list);
        List<String> candidates = titles(list);
        assertEquals(true, candidates.containsAll(List.of("Game", "Music", "Notes")));

        // A finger on Game's name and on Notes' check box: each ticks its row.
        sideBySide(rowOf(list, "Game"));
        Touch.tap(rowOf(list, "Game").findViewById(R.id.title));
        Touch.tap(rowOf(list, "Notes").findViewById(R.id.checkbox));
        View done = page.getWindow().getDecorView().findViewById(R.id.menu_done);
        assertTrue(done.isEnabled());
        // Done in the action mode the Add started.
        Touch.tap(done);
        settle();

        List<String> sleeping = new ArrayList<>();
        for (SemAppRestrictionManager.AppRestrictionInfo info : new SemAppRestrictionManager(app).getRestrictedList(1)) {
            sleeping.add(info.getPackageName());
        }
        assertEquals(List.of("com.example.game", "com.example.notes"), sleeping.stream().sorted().toList());
        assertEquals(List.of("Game", "Notes"), titles(list));
    }

    @Test
    public void searchingTheAppsToAddShowsOneNoAppsRowUntilANameMatches() throws Exception {
        InstalledApps.install("com.example.game", "Game", 10201);
        InstalledApps.install("com.example.music", "Music", 10202);
        AppRestrictionActivity page = Robolectric.buildActivity(AppRestrictionActivity.class,
                new Intent("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY").putExtra("activity_type", 0))
                .setup().get();
        settle();
        shadowOf(page).clickMenuItem(R.id.menu_add);
        settle();
        page.actionMode.getMenu().performIdentifierAction(R.id.menu_search, 0);
        settle();
        SearchView search = page.findViewById(R.id.search_view);
        ViewGroup list = page.findViewById(R.id.checkable_list);
        for (String query : List.of("x", "xy", "xyz")) {
            search.setQuery(query, false);
            settle();
        }
        assertEquals(List.of(), titles(list));
        assertEquals(1, noAppsRows(list));

        search.setQuery("ga", false);
        settle();
        assertEquals(List.of("Game"), titles(list));
        assertEquals(0, noAppsRows(list));
    }

    @Test
    public void aSleepingAppDeletedFromTheListIsWokenUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstalledApps.install("com.example.game", "Game", 10201);
        InstalledApps.install("com.example.notes", "Notes", 10203);
        SemAppRestrictionManager store = new SemAppRestrictionManager(app);
        store.restrict(1, 1, true, "com.example.game", 10201);
        store.restrict(1, 1, true, "com.example.notes", 10203);
        AppRestrictionActivity page = Robolectric.buildActivity(AppRestrictionActivity.class,
                new Intent("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY").putExtra("activity_type", 0))
                .setup().get();
        settle();
        ViewGroup list = page.findViewById(R.id.checkable_list);
        assertEquals(List.of("Game", "Notes"), titles(list));
        // The group's sub-header is no blank app row; it reads, and tells accessibility, its group.
        assertEquals(2, appRows(list));
        assertEquals(List.of("Added by you"), subHeaders(list));

        assertTrue(shadowOf(page).getOptionsMenu().findItem(R.id.menu_delete).isVisible());
        shadowOf(page).clickMenuItem(R.id.menu_delete);
        settle();
        Touch.tap(rowOf(list, "Game"));
        // Done in the action mode the Delete started.
        Touch.tap(page.getWindow().getDecorView().findViewById(R.id.menu_done));
        settle();

        List<String> sleeping = new ArrayList<>();
        for (SemAppRestrictionManager.AppRestrictionInfo info : store.getRestrictedList(1)) {
            sleeping.add(info.getPackageName());
        }
        assertEquals(List.of("com.example.notes"), sleeping);
        assertEquals(List.of("Notes"), titles(list));
    }

    @Test
    public void withASleepingAppTheDeepSleepingListAndAppPowerManagementOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstalledApps.install("com.example.game", "Game", 10201);
        new SemAppRestrictionManager(app).restrict(1, 1, true, "com.example.game", 10201);

        Activity deepSleeping = Robolectric.buildActivity(AppRestrictionActivity.class,
                new Intent("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY").putExtra("activity_type", 1))
                .setup().get();
        settle();
        assertFalse(deepSleeping.isFinishing());
        assertEquals(List.of(), titles(deepSleeping.findViewById(R.id.checkable_list)));

        Activity management = Robolectric.buildActivity(AppPowerManagementActivity.class,
                new Intent("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING")).setup().get();
        settle();
        assertEquals("1", ((TextView) management.findViewById(R.id.sleeping_apps_count)).getText().toString());
    }

    @Test
    public void theUnmonitoredAppsListShowsTheAppsNeverPutToSleep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstalledApps.install("com.example.notes", "Notes", 10203);
        // An app the user keeps awake holds a type-3 record with the user's reason.
        new SemAppRestrictionManager(app).updateRestrictionInfo(
                new SemAppRestrictionManager.RestrictionInfo(3, 1, "deleted_from_user_manual"),
                List.of(new SemAppRestrictionManager.AppRestrictionInfo("com.example.notes", 10203)));

        Activity page = Robolectric.buildActivity(AppRestrictionActivity.class,
                new Intent("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY").putExtra("activity_type", 2))
                .setup().get();
        settle();

        assertFalse(page.isFinishing());
        assertEquals(List.of("Notes"), titles(page.findViewById(R.id.checkable_list)));
    }

    /** The restriction data loads off the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static List<String> titles(ViewGroup list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && title.getText().length() > 0) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static int appRows(ViewGroup list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.title) != null) rows++;
        }
        return rows;
    }

    private static List<String> subHeaders(ViewGroup list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[] {R.id.subheader_user_added, R.id.subheader_automatically_added}) {
                TextView label = row.findViewById(id);
                if (label != null && label.isShown()) {
                    assertEquals(label.getText(), row.getContentDescription());
                    shown.add(label.getText().toString());
                }
            }
        }
        return shown;
    }

    private static int noAppsRows(ViewGroup list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.empty_text);
            if (text != null && text.isShown() && "No apps".contentEquals(text.getText())) rows++;
        }
        return rows;
    }

    /** The row shows its check box, icon and name side by side, and the box leaves the touch to the row. */
    private static void sideBySide(View row) {
        View box = row.findViewById(R.id.checkbox);
        View icon = row.findViewById(R.id.icon);
        assertTrue(box.getRight() <= icon.getLeft() && icon.getRight() <= row.findViewById(R.id.title).getLeft());
        assertFalse(box.isClickable() || box.isFocusable());
    }

    private static View rowOf(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }
}
