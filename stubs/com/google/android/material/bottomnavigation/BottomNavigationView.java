// Stand-in for Material BottomNavigationView: a row of menu items (from app:menu or the code);
// the first item starts selected; a tap on an item calls the selection listener, a tap on the
// selected item the reselection one. The item views follow the menu items when these change.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationBarMenuView;

import navigation.BottomMenuListener;

public class BottomNavigationView extends FrameLayout {
    /** Told when the selected item is tapped again. */
    public interface OnItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }

    private static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";
    private final MenuBuilder menu;
    private final NavigationBarMenuView menuView;
    private BottomMenuListener selectedListener;
    private OnItemReselectedListener reselectedListener;
    private int selectedId = -1;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                rebuild();
            }
        };
        menuView = new NavigationBarMenuView(context);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue(AUTO_NS, "menu", 0);
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    public void inflateMenu(int resId) {
        // The item views are rebuilt once, when the inflated items are all in and one is selected.
        menu.stopDispatchingItemsChanged();
        new MenuInflater(getContext()).inflate(resId, menu);
        if (selectedId == -1 && menu.size() > 0) {
            selectedId = menu.getItem(0).getItemId();
        }
        menu.startDispatchingItemsChanged();
    }

    /** Lays out one view per visible menu item. */
    public void rebuild() {
        menuView.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView view = new TextView(getContext());
            view.setText(item.getTitle());
            view.setContentDescription(item.getContentDescription());
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setEnabled(item.isEnabled());
            view.setVisibility(item.isVisible() ? VISIBLE : GONE);
            view.setSelected(item.getItemId() == selectedId);
            view.setOnClickListener(v -> onItemClick(item));
            menuView.addView(view, new NavigationBarMenuView.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void onItemClick(MenuItem item) {
        if (!item.isEnabled()) {
            return;
        }
        if (item.getItemId() == selectedId && reselectedListener != null) {
            reselectedListener.onNavigationItemReselected(item);
            return;
        }
        if (selectedListener == null || selectedListener.onBottomMenuItemSelected(item)) {
            selectedId = item.getItemId();
            rebuild();
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public NavigationBarMenuView getMenuView() {
        return menuView;
    }

    public int getMaxItemCount() {
        return 5;
    }

    public int getSelectedItemId() {
        return selectedId;
    }

    public void setSelectedItemId(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            onItemClick(item);
        }
    }

    public void setOnItemSelectedListener(BottomMenuListener listener) {
        selectedListener = listener;
    }

    public void setOnNavigationItemSelectedListener(BottomMenuListener listener) {
        selectedListener = listener;
    }

    public void setOnItemReselectedListener(OnItemReselectedListener listener) {
        reselectedListener = listener;
    }
}
