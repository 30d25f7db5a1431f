package com.samsung.android.sm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A user's taps on a bar's menu: the overflow button in the given bar, then an item in the list it opens. */
public final class BarMenu {
    private BarMenu() {
    }

    /** Taps the overflow button in the bar (a window's decor or a toolbar) and answers the titles the menu lists. */
    public static List<String> open(View bar) {
        find(bar, "OverflowMenuButton").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return titles(list());
    }

    /** Taps the item of that title in the open menu. */
    public static void pick(String title) {
        ListView list = list();
        int row = titles(list).indexOf(title);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the menu window that opened last. */
    private static ListView list() {
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return (ListView) find(windows.get(windows.size() - 1), "MenuDropDownListView");
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) find(list.getChildAt(i), "TextView")).getText().toString());
        }
        return titles;
    }

    private static View find(View view, String simpleName) {
        if (view.getClass().getSimpleName().equals(simpleName)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), simpleName);
                if (found != null) return found;
            }
        }
        return null;
    }
}
