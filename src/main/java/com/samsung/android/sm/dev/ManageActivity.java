package com.samsung.android.sm.dev;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import app.testmenu.ManageFragment;
import app.testmenu.ManageFragmentCallbacks;
import app.testmenu.PreferenceSearchListener;

/**
 * Hosts the test menu (ManageFragment). The search item in the options menu filters the menu
 * through PreferenceSearchListener; it stays hidden until the fragment shows it.
 */
public class ManageActivity extends AppCompatActivity {
    public static int stateFlag;
    public static int flag;

    public androidx.preference.w_2 manageFragment;
    public MenuItem menuItem;
    public MenuItem optionsMenuItem;
    public final ManageFragmentCallbacks attachListener = new ManageFragmentCallbacks(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.list_container);
        setContentView(container);
        getSupportFragmentManager().p.add(this.attachListener);
        if (savedInstanceState == null) {
            ManageFragment fragment = new ManageFragment();
            fragment.manageActivity = this;
            getSupportFragmentManager().beginTransaction().replace(android.R.id.list_container, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new PreferenceSearchListener(this));
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, android.R.string.search_go);
        item.setActionView(searchView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        item.setVisible(false);
        this.menuItem = item;
        this.optionsMenuItem = item;
        return true;
    }
}
