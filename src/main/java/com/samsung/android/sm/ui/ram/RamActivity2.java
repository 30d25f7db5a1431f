/*
 * Hosts the RAM screen. It sets the title and up navigation, attaches a single RamFragment under a
 * tag, and forwards refresh requests and optimize intents to that fragment. A usage log is written
 * only on a fresh launch. Home navigation logs an analytics event and finishes the activity.
 */
package com.samsung.android.sm.ui.ram;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

public class RamActivity2 extends BaseActivity {

    private RamFragment ramFragment;
    private String screenName;
    private Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_ram);
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(R.string.title_ram);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        setContentView(R.layout.ram_activity2);
        // Looking the fragment up by its tag first reuses the one the framework restored after
        // recreation, so a second copy is not stacked on top.
        ramFragment = (RamFragment) getFragmentManager().findFragmentByTag(RamFragment.class.getSimpleName());
        if (ramFragment == null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ramFragment = new RamFragment();
            ft.add(R.id.ram_activity_container,
                    ramFragment,
                    RamFragment.class.getSimpleName());
            // Unlike commit(), this does not throw if the activity's state has already been saved.
            ft.commitAllowingStateLoss();
        }

        screenName = getResources().getString(R.string.screen_Ram);
        resources = getResources();

        // savedInstanceState is null only on a fresh launch, so the usage log is recorded once per
        // launch and not again on rotation or restore.
        if (savedInstanceState == null) {
            CommonUtils.insertUsageLog(getApplicationContext(), "SFUC", "RAM", getIntent(), getCallingPackage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SemLog.d("RamActivity2", "onNewIntent");
        if (intent != null) {
            // Only intents whose "memory optimize" extra is true are forwarded; a missing extra
            // counts as false and the intent is ignored. setIntent is not called, so getIntent
            // still returns the launch intent.
            if (intent.getBooleanExtra("memory optimize", false)) {
                ramFragment.handleOptimizeIntent(intent);
            }
        }
    }

    @Override
    public void onRefresh(boolean refresh) {
        // Ignored when refresh is false or when the fragment has not been assigned.
        if (refresh && ramFragment != null) {
            ramFragment.refresh();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The shared helper handles the up navigation and the activity then finishes
                // itself; returning true marks the menu event as consumed.
                CommonUtils.handleNavigateUp(this);
                AnalyticsLogger.logEvent(screenName, resources.getString(R.string.event_NavigationUp));
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    public RamFragment getRamFragment() {
        return ramFragment;
    }
}
