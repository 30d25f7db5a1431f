package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sdhms.SemAppRestrictionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sleeping, deep sleeping and unmonitored app lists, opened as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class SleepingAppListsTest {
    private Application app;

    @Before
    public void installApps() {
        app = RuntimeEnvironment.getApplication();
        install("com.example.game", 10101, "Game");
        install("com.example.music", 10102, "Music");
    }

    @After
    public void restore() {
        SemAppRestrictionManager.clearAll();
    }

    /** The sleeping apps list shows the sleeping app; Game added and confirmed is put to sleep. */
    @Test
    public void sleepingAppsListAddsAnAppToSleep() {
        restrict(1, "com.example.music", 10102);
        Activity page = open(new Intent().setClassName(app, "com.samsung.android.sm.battery.ui.setting.SleepingAppsActivity"));
        assertEquals(Collections.singletonList("Music"), rows(page));

        addAndConfirm(page, "Game");

        assertEquals(1, new SemAppRestrictionManager(app).getRestrictionInfo(1, "com.example.game", 10101).getState());
        assertEquals(Arrays.asList("Game", "Music"), rows(page));
    }

    /** An app in deep sleep opens the deep sleeping list by its action; Game added there goes into deep sleep. */
    @Test
    public void deepSleepingAppOpensDeepSleepingListByItsAction() {
        restrict(0, "com.example.music", 10102);
        // It finishes in onCreate, so the system starts it no further.
        Activity sleeping = Robolectric.buildActivity(SleepingAppsActivity.class, new Intent()
                .putExtra("startPackage", "com.example.music")).create().get();
        assertTrue(sleeping.isFinishing());
        Intent next = shadowOf(sleeping).getNextStartedActivity();
        assertEquals("com.samsung.android.sm.ACTION_START_DEEP_SLEEPING_APPS", next.getAction());
        Activity page = open(new Intent(next.getAction()).setPackage(app.getPackageName()));
        assertEquals(Collections.singletonList("Music"), rows(page));

        addAndConfirm(page, "Game");

        assertEquals(1, new SemAppRestrictionManager(app).getRestrictionInfo(0, "com.example.game", 10101).getState());
    }

    /** The unmonitored apps list shows the app kept awake; Game added there is never put to sleep. */
    @Test
    public void unmonitoredAppsListKeepsAnAddedAppAwake() {
        new SemAppRestrictionManager(app).updateRestrictionInfo(new SemAppRestrictionManager.RestrictionInfo(3, 1, "deleted_from_user_manual"),
                Collections.singletonList(new SemAppRestrictionManager.AppRestrictionInfo("com.example.music", 10102)));
        Activity page = open(new Intent().setClassName(app, "com.samsung.android.sm.battery.ui.setting.UnmonitoredAppsActivity"));
        assertEquals(Collections.singletonList("Music"), rows(page));

        addAndConfirm(page, "Game");

        assertEquals(Arrays.asList("Game", "Music"), rows(page));
        assertEquals(1, new SemAppRestrictionManager(app).getRestrictionInfo(3, "com.example.game", 10101).getState());
    }

    private Activity open(Intent intent) {
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity page = Robolectric.buildActivity(classOf(name), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The options menu offers what the list handles: Add and Delete (Done is the action mode's).
        Menu menu = shadowOf(page).getOptionsMenu();
        assertEquals(2, menu.size());
        assertNull(menu.findItem(R.id.menu_done));
        return page;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps Add, checks the app's row and taps Done. */
    private static void addAndConfirm(Activity page, String label) {
        shadowOf(page).clickMenuItem(R.id.menu_add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup list = page.findViewById(R.id.checkable_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(label)) {
                Touch.tap(list.getChildAt(i));
            }
        }
        Touch.tap(page.getWindow().getDecorView().findViewById(R.id.menu_done));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(Activity page) {
        ViewGroup list = page.findViewById(R.id.checkable_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private void restrict(int type, String pkg, int uid) {
        new SemAppRestrictionManager(app).updateRestrictionInfo(new SemAppRestrictionManager.RestrictionInfo(type, 1, "added_from_user_manual"),
                Collections.singletonList(new SemAppRestrictionManager.AppRestrictionInfo(pkg, uid)));
    }

    private void install(String pkg, int uid, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
