/*
 * Shows the app's main entry screen as a list backed by ItalyEntranceAdapter under a collapsing
 * toolbar titled with the app name. onCreate prepares the window when the analytics helper asks
 * for it, then initToolbar sets the content view and initList fills the list. The options menu
 * offers About, which opens AboutActivity and may carry a new badge, and Contact us, which is
 * removed in some cases. Activity launches go through startActivitySafely, which logs instead of
 * crashing when no activity matches.
 */
package com.samsung.android.sm.b2b;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.view.menu.SeslMenuItem;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.ui.widget.RoundedCornerUtils;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.advanced.aboutpage.ui.AboutActivity;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.common.AnalyticsHelper;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.base.EdgeIntentBuilder;
import com.samsung.android.sm.base.utils.UserIdProvider;
import com.samsung.android.util.SemLog;
import com.samsung.android.compat.SemView;

public class ItalyMainEntranceActivity extends BaseActivity {
    final String logTag = "ItalyMainEntranceActivity";
    /**
     * Kept from onCreateOptionsMenu so updateBadge can reach the About item; it is null until the
     * menu is first created.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AnalyticsHelper.shouldPrepareWindow(this)) {
            CommonUtils.prepareWindow(this);
        }
        initToolbar();
        // initToolbar calls setContentView, so swapping these calls would leave initList with no
        // list to find.
        initList();
    }

    private void initToolbar() {
        setContentView(R.layout.activity_italy_main_entrance);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final CollapsingToolbarLayout cTlayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (cTlayout != null) {
            cTlayout.setTitle(getResources().getString(R.string.app_name));
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void initList() {
        ListView listView = findViewById(R.id.main_list);
        listView.setAdapter(new ItalyEntranceAdapter(this));
        SemView.semSetRoundedCorners(listView, 15);
        SemView.semSetRoundedCornerColor(listView, 15, RoundedCornerUtils.getRoundedCornerColor(this));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_b2b_italy_main, menu);
        this.menu = menu;
        // Contact us is dropped when the user is a guest or contact is not supported; either
        // condition alone removes it.
        if ((UserIdProvider.isGuestUser(this, false)) || !AnalyticsHelper.isContactUsSupported((Context)this)) {
            menu.removeItem(R.id.menu_contact_us);
        }

        // The About title is formatted with the app name. The badge is refreshed here because
        // this.menu has just been set.
        if (menu.findItem(R.id.menu_about) != null) {
            menu.findItem(R.id.menu_about).setTitle(getString(R.string.about, getString(R.string.app_name)));
            updateBadge();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up finishes and returns true at once. About and Contact us launch their screens and then
        // still fall through to the superclass, whose result is returned.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                AnalyticsHelper.handleUpNavigation(this);
                finish();
                return true;

            case R.id.menu_about: {
                launchActivity(AboutActivity.class);
                break;
            }

            case R.id.menu_contact_us:  {
                Intent sendIntent = new EdgeIntentBuilder().buildContactUsIntent(this,null, null, null, null);
                startActivitySafely(sendIntent);
                break;
            }

            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        SemLog.d(logTag, "onBackPressed");
        super.onBackPressed();
    }

    /**
     * Shows the new badge on About only when the helper's count is exactly the string "1"; any
     * other value, including null, clears the badge text. It returns early if the menu has not
     * been created yet.
     */
    private void updateBadge() {

        if (menu == null) {
            Log.i(logTag, "mMenu is null");
            return;
        }
        String count = AnalyticsHelper.getBadgeCount(this);
        Log.i(logTag, "badge count: " + count);
        SeslMenuItem item = (SeslMenuItem) menu.findItem(R.id.menu_about);
        if (item != null) {
            item.setBadgeText("1".equals(count) ? getString(R.string.scoreboard_main_icon_new_badge) : null);
        } else {
            Log.i(logTag, "item is null");
        }
    }

    /**
     * Catches only ActivityNotFoundException and logs its message, so a missing target leaves the
     * user on this screen; other exceptions still propagate.
     */
    private void startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.e("ItalyMainEntranceActivity", "Unable to start activity : "+e.getMessage());
        }
    }

    private void launchActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivitySafely(intent);
    }
}
