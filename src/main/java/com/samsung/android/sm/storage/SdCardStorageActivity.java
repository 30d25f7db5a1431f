/*
 * Shows the SD card storage screen as a collapsing toolbar above a status fragment and a detail
 * fragment, and keeps usage access turned on while the screen is visible. onCreate must set
 * appContext before setUpToolbar, which reads it for the title. Each fragment is looked up by its
 * simple class name, and a new one is created only when that lookup returns null. The activity
 * acts as the detail fragment's StorageCallback, and isDetailHidden always reports the detail part
 * as shown. onResume notes whether usage access was already on and enables it if not; onPause
 * turns it off only when it was off at resume.
 */
package com.samsung.android.sm.storage;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.sm.common.util.UsageAccessUtil;
import com.samsung.android.util.SemLog;

import lib.sm.app.core.base.SmBaseActivity;

public class SdCardStorageActivity extends SmBaseActivity implements StorageCallback {

    private static final String TAG = "SdCardStorageActivity";

    /**
     * Application context set in onCreate before setUpToolbar and reused by the usage-access calls
     * in onPause and onResume.
     */
    private Context appContext;
    private StorageDetailFragment detailFragment;
    /**
     * True when usage access was already enabled at the last onResume; onPause leaves the setting
     * alone in that case.
     */
    private boolean usageAccessGranted;
    private StorageStatusFragment statusFragment;

    private void setUpDetailFragment() {
        detailFragment = (StorageDetailFragment) getSupportFragmentManager()
                .a(StorageDetailFragment.class.getSimpleName());
        if (detailFragment == null) {
            detailFragment = StorageDetailFragment.newInstance();
            detailFragment.setCallback(this);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.a(R.id.sd_card_storage_detail_fragment_container, detailFragment,
                    StorageDetailFragment.class.getSimpleName());
            fragmentTransaction.b();
        } else {
            // The callback is also set on a fragment that was found rather than created, so it
            // points at this activity instance.
            detailFragment.setCallback(this);
        }
    }

    private void setUpStatusFragment() {
        statusFragment = (StorageStatusFragment) getSupportFragmentManager()
                .a(StorageStatusFragment.class.getSimpleName());
        if (statusFragment == null) {
            statusFragment = StorageStatusFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.a(R.id.sd_card_storage_status_fragment_container, statusFragment,
                    StorageStatusFragment.class.getSimpleName());
            fragmentTransaction.b();
        }
    }

    private void setUpToolbar() {
        // Sets the content view itself, so onConfigurationChanged can call this method to rebuild
        // the whole screen.
        setContentView(R.layout.sd_card_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(appContext.getString(R.string.sd_card_title));
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeButtonEnabled(true);
            bar.setTitle(R.string.sd_card_title);
        }
    }

    @Override
    public boolean isDetailHidden() {
        return false;
    }

    @Override
    public void onConfigurationChanged(boolean changed) {
        SemLog.i(TAG, "onConfigurationChanged prev : " + previousState);
        SemLog.i(TAG, "onConfigurationChanged new : " + changed);
        // After the layout is rebuilt, both fragments are asked to refresh; both fields must
        // already be filled by onCreate.
        if (changed) {
            setUpToolbar();
            statusFragment.refreshLayout();
            detailFragment.refreshLayout();
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        appContext = getApplicationContext();
        setUpToolbar();
        setTitle(R.string.sd_card_title);
        setUpStatusFragment();
        setUpDetailFragment();
        // A null saved state means a fresh launch, so the launch is logged once and not again when
        // the activity is recreated.
        if (state == null) {
            ActivityNavigationUtils.logLaunch(getApplicationContext(), "SdCardStorage",
                    getIntent(), getCallingPackage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: access off at resume gives usageAccessGranted false, onResume enables it, and
        // it is disabled here; if access was already on, it stays on.
        if (!usageAccessGranted) {
            UsageAccessUtil.setUsageAccess(appContext, false);
            SemLog.d(TAG, "StorageActivity off usage access");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        usageAccessGranted = UsageAccessUtil.isUsageAccessEnabled(appContext);
        if (!usageAccessGranted) {
            SemLog.d(TAG, "StorageActivity on usage access");
            UsageAccessUtil.setUsageAccess(appContext, true);
        }
    }
}
