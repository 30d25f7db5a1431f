package com.samsung.android.lool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.score.ui.ScoreBoardActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The walk from the start on a 360 x 740 dp phone (with My Files and two apps in the background).
 * The launcher opens the dashboard; touch 1 taps each of its category cards; touches 2 and 3 tap,
 * on each screen that opened, every control (the first row of a list) and every options-menu item
 * not shown in the bar (through the menu). A screen is walked on the first time it opens; later
 * and after touch 3 it is checked only. A dialog is checked and closed. On every screen and dialog,
 * each shown view that the code uses and that shows something has a size and lies inside the
 * window (or inside a scrolling parent), and a control is tapped only where a finger on its centre
 * lands on it. A tap that leaves the program opens nothing here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkFromStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> faults = new ArrayList<>();
    private final Set<Class<?>> walked = new HashSet<>();

    @Test
    public void everyControlWithinThreeTouchesIsShownAndReached() throws ClassNotFoundException {
        StartProgram.giveDeviceData();
        InstalledApps.install("com.sec.android.app.myfiles", "My Files", 10090);
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        for (String name : List.of("com.example.notes", "com.example.game")) {
            var process = new ActivityManager.RunningAppProcessInfo(name, 2000 + running.size(), new String[] {name});
            process.uid = InstalledApps.install(name, null, 10100 + running.size()).applicationInfo.uid;
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            running.add(process);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(running);

        Activity start = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
        walked.add(start.getClass());
        check("dashboard", start.getWindow().getDecorView());
        for (var card : ((ScoreBoardActivity) start).dashboardFragment.scanManager.itemViews.values()) {
            if (card.getClickView().hasOnClickListeners()) {
                tap("dashboard", card.getClickView(), 1);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private void walk(String screen, Activity activity, int touches) throws ClassNotFoundException {
        View window = activity.getWindow().getDecorView();
        check(screen, window);
        if (touches == 3 || !walked.add(activity.getClass())) {
            return;
        }
        for (View control : controls(window).values()) {
            if (control.isShown()) {
                tap(screen, control, touches + 1);
            }
        }
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            View inBar = window.findViewById(menu.getItem(i).getItemId());
            if (menu.getItem(i).isVisible() && menu.getItem(i).isEnabled() && (inBar == null || !inBar.isShown())) {
                shadowOf(app).clearNextStartedActivities();
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                follow(screen + " menu " + menu.getItem(i).getTitle(), window, touches + 1);
            }
        }
    }

    private void tap(String screen, View control, int touches) throws ClassNotFoundException {
        scrollIntoView(control);
        if (reached(screen, control)) {
            shadowOf(app).clearNextStartedActivities();
            Touch.tap(control);
            follow(screen + " " + name(control), control.getRootView(), touches);
        }
    }

    /** Checks what the touch opened: a dialog (then closed), a screen of the program, or a change in this one. */
    private void follow(String name, View window, int touches) throws ClassNotFoundException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (dialog != null && dialog.isShowing()) {
            check(name + " dialog", dialog.getWindow().getDecorView());
            controls(dialog.getWindow().getDecorView()).values().forEach(control -> reached(name + " dialog", control));
            dialog.dismiss();
        } else if (next == null) {
            check(name, window);
        }
        Activity opened = next == null ? null : open(next);
        if (opened != null) {
            walk(name + " > " + opened.getClass().getSimpleName(), opened, touches);
        }
    }

    /** Starts the program's activity for the intent, and the one it hands on to; null where the intent leaves the program. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty() || !found.get(0).activityInfo.packageName.equals(app.getPackageName())) {
            return null;
        }
        ActivityInfo info = found.get(0).activityInfo;
        String type = info.targetActivity != null ? info.targetActivity : info.name;
        shadowOf(app).clearNextStartedActivities();
        Activity activity = Robolectric.buildActivity(Class.forName(type).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent handedOn = shadowOf(app).peekNextStartedActivity();
        if (handedOn != null && (activity.isFinishing() || shadowOf(activity).getNextStartedActivityForResult() != null)) {
            Activity next = open(shadowOf(app).getNextStartedActivity());
            return next != null ? next : activity;
        }
        return activity;
    }

    /** Each shown view that the code uses and that shows something has a size and lies in the window or in a scrolling parent. */
    private void check(String screen, View window) {
        check(screen, window, window, false);
    }

    private void check(String screen, View view, View window, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean used = view.getId() != View.NO_ID || view.hasOnClickListeners();
        if (used && (view instanceof TextView text && !text.getText().toString().isBlank() || view instanceof ImageView image && image.getDrawable() != null
                || view instanceof CompoundButton || view instanceof SeekBar || view.isClickable() && view.hasOnClickListeners())) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String where = screen + ": " + name(view) + " at " + new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                faults.add(where + " has no size");
            } else if (at[0] < 0 || at[0] + view.getWidth() > window.getWidth()) {
                faults.add(where + " lies outside the window's width " + window.getWidth());
            } else if (!scrolled && (at[1] < 0 || at[1] + view.getHeight() > window.getHeight())) {
                faults.add(where + " lies outside the window's height " + window.getHeight());
            }
        }
        boolean scrolls = scrolled || view instanceof ScrollView || view instanceof RecyclerView || view instanceof AbsListView;
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            check(screen, group.getChildAt(i), window, scrolls);
        }
    }

    /** The shown, enabled controls under the view (a view with a click listener, or a clickable switch or box), the first of each name. */
    private static Map<String, View> controls(View view) {
        Map<String, View> controls = new LinkedHashMap<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view.isEnabled() && view.isClickable() && (view.hasOnClickListeners() || view instanceof CompoundButton)) {
                controls.put(name(view), view);
            }
            for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
                controls(group.getChildAt(i)).forEach(controls::putIfAbsent);
            }
        }
        return controls;
    }

    /** Scrolls each scrolling parent, innermost first, until the view shows in it. */
    private static void scrollIntoView(View view) {
        for (View child = view; child.getParent() instanceof View parent; child = parent) {
            if (parent instanceof ScrollView || parent instanceof RecyclerView || parent instanceof AbsListView) {
                int[] at = new int[2];
                int[] in = new int[2];
                view.getLocationInWindow(at);
                parent.getLocationInWindow(in);
                int below = at[1] + view.getHeight() - in[1] - parent.getHeight();
                parent.scrollBy(0, below > 0 ? below : Math.min(0, at[1] - in[1]));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the topmost clickable view under the control's centre, in drawing order, is the control or lies in it. */
    private boolean reached(String screen, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        View hit = topClickableAt(control.getRootView(), at[0] + control.getWidth() / 2f, at[1] + control.getHeight() / 2f);
        for (View v = hit; v != null; v = v.getParent() instanceof View parent ? parent : null) {
            if (v == control) {
                return true;
            }
        }
        faults.add(screen + ": a tap on " + name(control) + " lands on " + (hit == null ? "nothing" : name(hit)));
        return false;
    }

    private static View topClickableAt(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup group ? group.getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = topClickableAt(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static String name(View view) {
        String text = view instanceof TextView t && t.getText().length() > 0 ? " \"" + t.getText() + "\"" : "";
        try {
            return view.getResources().getResourceEntryName(view.getId()) + text;
        } catch (android.content.res.Resources.NotFoundException noName) {
            return view.getClass().getSimpleName() + text;
        }
    }
}
