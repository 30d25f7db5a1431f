/*
 * Main storage screen. storage_activity holds a status fragment, a detail fragment and, when the
 * "ind.storage.memorysaver" feature is enabled, a memory-saver fragment placed in a ViewStub. Each
 * fragment is looked up by its simple class name as a tag and is created and added only when
 * missing, so recreation reuses the restored instances. Usage access is granted in onResume when
 * it was missing and revoked in onPause, keyed on hasUsageAccess. Each resume also sends a screen
 * analytics log, and getStatusFragment hands the status fragment to other classes.
 */
package com.samsung.android.sm.ui.storage;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewStub;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.FeatureLogger;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.UsageAccessHelper;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

public class StorageActivity extends BaseActivity {

    StorageDetailFragment detailFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.needsWindowAdjustment(this)) {
            CommonUtils.adjustWindow(this);
        }
        appContext = getApplicationContext();
        setContentView(R.layout.storage_activity);
        setTitle(R.string.title_storage);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_storage);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        resources = getResources();
        // The screen name is resolved once here, so every onResume sends the same analytics screen
        // name.
        screenName = resources.getString(R.string.screen_Storage);
        // The add methods run on every onCreate, not only the first. Each one skips its
        // transaction when the fragment manager already holds a fragment under that tag.
        addStatusFragment();
        addDetailFragment();
        if (SmApplication.isFeatureEnabled("ind.storage.memorysaver")) {
            ((ViewStub) findViewById(R.id.memory_saver_fragment_container_stub)).inflate();
            addMemorySaverFragment();
        }
        // The launch is logged only on first creation, not after recreation.
        if (savedInstanceState == null) {
            CommonUtils.logLaunch(getApplicationContext(), "SFUC", "Storage", getIntent(),
                    getCallingPackage());
        }
    }

    private Context appContext;
    private StorageStatusFragment statusFragment;
    private MemorySaverFragment memorySaverFragment;
    private Resources resources;
    /**
     * Whether usage access existed at the last resume. onPause revokes access only when this is
     * false, so it undoes only a grant this screen made.
     */
    private boolean hasUsageAccess;
    /**
     * Set only when onConfigurationChanged receives a wide layout, and then passed on to the
     * status and detail fragments.
     */
    boolean wideLayout = false;
    private static final String TAG = "StorageActivity";
    private String screenName;
    /**
     * A StorageStatusHandler built around this activity, typed as the status fragment's
     * StatusCallback.
     */
    private StorageStatusFragment.StatusCallback statusCallback = new StorageStatusHandler(this);

    protected void onResume() {
        super.onResume();
        hasUsageAccess = UsageAccessHelper.hasUsageAccess(this.appContext);
        if (!hasUsageAccess) {
            SemLog.secD(TAG, "StorageActivity on usage access");
            UsageAccessHelper.setUsageAccess(this.appContext, true);
        }
        AnalyticsLogger.sendScreenLog(this.screenName);
    }

    /**
     * Only a switch to wide re-sets the content view and refreshes each fragment that exists. The
     * memory-saver stub belongs to the freshly set view, so it is inflated again before that
     * fragment updates.
     */
    public void onConfigurationChanged(boolean newWide) {
        SemLog.i(TAG, "onConfigurationChanged prev : " + prevLayoutState);
        SemLog.i(TAG, "onConfigurationChanged new : " + newWide);
        if (newWide) {
            this.wideLayout = newWide;
            setContentView(R.layout.storage_activity);
            if (this.statusFragment != null) {
                this.statusFragment.updateLayout(this.wideLayout);
            }
            if (this.detailFragment != null) {
                this.detailFragment.updateLayout(wideLayout);
            }
            if (this.memorySaverFragment != null && SmApplication.isFeatureEnabled("ind.storage.memorysaver")) {
                ((ViewStub) findViewById(R.id.memory_saver_fragment_container_stub)).inflate();
                this.memorySaverFragment.updateLayout();
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_storage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_NEVER keeps the usage-setting entry in the overflow menu. The
        // optimisation entry stays only on devices that support it.
        menu.findItem(R.id.menu_storage_usage_setting).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        if (!CommonUtils.isStorageOptSupported(getApplicationContext())) {
            menu.removeItem(R.id.menu_storage_opt);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through CommonUtils.navigateUp instead of finishing. Every handled item
                // leaves res true.
                CommonUtils.navigateUp(this);
                break;
            case R.id.menu_storage_usage_setting:
                CommonUtils.openStorageUsageSetting(this);
                // Records a feature log and an analytics event each time the usage-setting entry
                // is opened.
                FeatureLogger.insertLog(this, "0957");
                AnalyticsLogger.sendEventLog(resources.getString(R.string.screen_Storage),
                        resources.getString(R.string.event_StorageAdvSetting));
                break;
            case R.id.menu_storage_opt:
                CommonUtils.openStorageOptimization(this);
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    protected void onPause() {
        super.onPause();
        if (!this.hasUsageAccess) {
            UsageAccessHelper.setUsageAccess(this.appContext, false);
            SemLog.secD(TAG, "StorageActivity off usage access");
        }
    }

    /**
     * Binds the field to the fragment held under the tag, or creates and adds a new one. Either
     * way the field is non-null afterwards.
     */
    private void addStatusFragment() {
        this.statusFragment = (StorageStatusFragment) getFragmentManager().findFragmentByTag(StorageStatusFragment.class.getSimpleName());
        if (this.statusFragment == null) {
            this.statusFragment = StorageStatusFragment.newInstance();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.storage_status_fragment_container, this.statusFragment, StorageStatusFragment.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    private void addDetailFragment() {
        this.detailFragment = (StorageDetailFragment) getFragmentManager().findFragmentByTag(StorageDetailFragment.class.getSimpleName());
        if (this.detailFragment == null) {
            this.detailFragment = StorageDetailFragment.newInstance();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.storage_detail_fragment_container, this.detailFragment, StorageDetailFragment.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    private void addMemorySaverFragment() {
        this.memorySaverFragment = (MemorySaverFragment) getFragmentManager().findFragmentByTag(MemorySaverFragment.class.getSimpleName());
        if (this.memorySaverFragment == null) {
            this.memorySaverFragment = MemorySaverFragment.newInstance();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.memory_saver_fragment_container, this.memorySaverFragment, MemorySaverFragment.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Returns null only before onCreate has run addStatusFragment.
     */
    public StorageStatusFragment getStatusFragment() {
        return this.statusFragment;
    }
}
