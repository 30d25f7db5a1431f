/*
 * Shows the SD card screen: a status fragment and a detail fragment in two containers of
 * sd_card_activity, plus an options menu with a storage-usage setting entry. On first creation
 * both fragments are added under their simple class names as tags, and after recreation they are
 * found again by those tags. onResume grants usage access when it was missing and onPause revokes
 * it again. Both use hasUsageAccess recorded in onResume, so a grant made here lasts only while
 * the screen is in the foreground.
 */
package com.samsung.android.sm.ui.storage;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.FeatureLogger;
import com.samsung.android.sm.base.UsageAccessHelper;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

public class SdCardStorageActivity extends BaseActivity {

    private static final String TAG = "SdCardStorageActivity";

    private SdCardStatusFragment statusFragment;
    private StorageDetailFragment detailFragment;
    private Context appContext;
    private Resources resources;
    /**
     * Whether usage access was already granted when the screen last resumed. onPause revokes
     * access only when this is false, so a grant that existed before the screen opened is left in
     * place.
     */
    private boolean hasUsageAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CommonUtils.needsWindowAdjustment(this)) {
            CommonUtils.adjustWindow(this);
        }

        // The application context is kept for the usage-access calls in onResume and onPause.
        appContext = this.getApplicationContext();

        setContentView(R.layout.sd_card_activity);
        setTitle(R.string.sd_card_title);

        resources = getResources();

        // Get action bar
        ActionBar actionBar = getActionBar();
        assert actionBar != null;

        // Set action bar title
        actionBar.setTitle(R.string.sd_card_title);

        // Set actionbar home enable
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Set home button enable
        actionBar.setHomeButtonEnabled(true);

        // Fragments are added and the launch is logged only on first creation. A recreated
        // activity already has its fragments restored by the fragment manager, so only the fields
        // are rebound by tag.
        if (savedInstanceState == null) {
            addStatusFragment();
            addDetailFragment();
            CommonUtils.logLaunch(getApplicationContext(), "SFUC", "SdCardStorage", getIntent(),
                    getCallingPackage());
        } else {
            statusFragment = (SdCardStatusFragment) getFragmentManager()
                    .findFragmentByTag(SdCardStatusFragment.class.getSimpleName());
            detailFragment = (StorageDetailFragment) getFragmentManager()
                    .findFragmentByTag(StorageDetailFragment.class.getSimpleName());
        }
    }

    @Override
    public void onConfigurationChanged(boolean wideLayout) {
        SemLog.secI(TAG, "onConfigurationChanged prev : " + prevLayoutState);
        SemLog.secI(TAG, "onConfigurationChanged new : " + wideLayout);
        if (wideLayout) {
            setContentView(R.layout.sd_card_activity);
            statusFragment.updateLayout();
            detailFragment.updateLayout(false);
        }
    }

    /**
     * Reuses a fragment already registered under the tag, or else creates one. It then adds it to
     * the status container under that same tag, which is what lets onCreate find it after
     * recreation. commitAllowingStateLoss lets the add proceed even if the activity state has
     * already been saved.
     */
    private void addStatusFragment() {

        statusFragment = (SdCardStatusFragment) getFragmentManager()
                .findFragmentByTag(SdCardStatusFragment.class.getSimpleName());

        if (statusFragment == null) {
            statusFragment = SdCardStatusFragment.newInstance();
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.sd_card_storage_status_fragment_container, statusFragment, 
                SdCardStatusFragment.class.getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same lookup-or-create pattern as addStatusFragment, using the detail container and the
     * StorageDetailFragment tag.
     */
    private void addDetailFragment() {

        detailFragment = (StorageDetailFragment) getFragmentManager()
                .findFragmentByTag(StorageDetailFragment.class.getSimpleName());

        if (detailFragment == null) {
            detailFragment = StorageDetailFragment.newInstance();
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.sd_card_storage_detail_fragment_container, detailFragment,
                StorageDetailFragment.class.getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_storage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // set which item is shown at action bar and overflow menu
        MenuItem item = menu.findItem(R.id.menu_storage_usage_setting);
        // Keeps the usage-setting entry in the overflow menu and drops the optimisation entry from
        // this screen's menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.removeItem(R.id.menu_storage_opt);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        switch (item.getItemId()) {
            // Opens the storage usage settings and records both a feature log and an analytics
            // event for the tap.
            case R.id.menu_storage_usage_setting:
                CommonUtils.openStorageUsageSetting(this);
                FeatureLogger.insertLog(this, "0957");
                AnalyticsLogger.sendEventLog(resources.getString(R.string.screen_Storage), resources.getString(R.string.event_StorageAdvSetting));
                res = true;
                break;
            case R.id.menu_storage_opt:
                CommonUtils.openStorageOptimization(this);
                res = true;
                break;
            // Up finishes this screen directly; each handled item returns true so the default
            // handling is skipped.
            case android.R.id.home:
                finish();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Recorded on each resume so that onPause knows whether the grant below was made by this
        // screen.
        hasUsageAccess = UsageAccessHelper.hasUsageAccess(appContext);

        if (!hasUsageAccess) {
            SemLog.secD(TAG, "StorageActivity on usage access");
            UsageAccessHelper.setUsageAccess(appContext, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!hasUsageAccess) {
            UsageAccessHelper.setUsageAccess(appContext, false); //reset to off
            SemLog.secD(TAG, "StorageActivity off usage access");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
