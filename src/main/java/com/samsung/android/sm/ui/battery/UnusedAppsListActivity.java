/*
 * Shows the unused apps handed over by a notification. The "stop_packages" extra is read into
 * notiAppDataList as AppData parcelables, and the fragment placed in the container displays them.
 * NotificationHelper is called with id 2356 on the first launch and on each new intent. Lifecycle
 * callbacks log only when the developer property is on.
 */
package com.samsung.android.sm.ui.battery;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.sm.ui.notification.NotificationHelper;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class UnusedAppsListActivity extends BaseActivity {

    private static final String TAG = "UnusedAppsListActivity";
    /**
     * Read once when the class loads, so changing the property takes effect only in a new process.
     */
    private static final boolean sIsDeveloper = SmApplication.isPropertyEnabled("user.developer");

    private UnusedAppsFragment unusedAppsFragment;
    private Context mContext;

    /**
     * Public so other code can read it. It starts empty so that the size check in onCreate still
     * works when no extra was sent.
     */
    public ArrayList<AppData> notiAppDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (sIsDeveloper) {
            SemLog.secI(TAG, "onCreate");
        }
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoCloseBtn);
        if (CommonUtils.needsThemeChange(this)) {
            CommonUtils.applyTheme(this);
        }

        setContentView(R.layout.activity_app_locking_release);

        Intent intent = getIntent();
        if (intent != null){
            if (intent.hasExtra("stop_packages")) {
                // The extras must be unpacked with a class loader that knows AppData, otherwise
                // the parcelables cannot be rebuilt.
                intent.setExtrasClassLoader(AppData.class.getClassLoader());
                notiAppDataList = intent.getParcelableArrayListExtra("stop_packages");
                CrashStatsReporter.sendLog(this, "NAFI", "ResponseToNotification");
            }
        }

        AnalyticsLogger.logScreenEvent(getString(R.string.screen_UnusedAppsManualNotification),
                getString(R.string.event_BatteryMaximizeToFull));

        // finish() only schedules closing, so the rest of onCreate still runs for a missing intent
        // or an empty list, including the action bar setup and the fragment transaction.
        if(intent == null || notiAppDataList.size() == 0){
            finish();
        }
        SemLog.secI(TAG, "mNotiAppData : " + notiAppDataList.size());

        mContext = this;

        ActionBar actionBar = getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle(R.string.unused_app);

        actionBar.setHomeButtonEnabled(true);
        actionBar.setElevation(0);

        // The same tag string is used for adding and for lookup, so after recreation the restored
        // fragment is found again instead of a new one being added.
        if (savedInstanceState == null) {
            unusedAppsFragment = new UnusedAppsFragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.app_locking_release_fragment_container, unusedAppsFragment, UnusedAppsFragment.class.toString())
                    .commit();
        } else {
            unusedAppsFragment = (UnusedAppsFragment) getFragmentManager().findFragmentByTag(UnusedAppsFragment.class.toString());
        }

        NotificationHelper.showNotification(2356, mContext);
    }


    /**
     * setIntent is not called, so getIntent() keeps returning the first intent. The new list
     * replaces notiAppDataList only when the extra is present.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null){
            if (intent.hasExtra("stop_packages")) {
                intent.setExtrasClassLoader(AppData.class.getClassLoader());
                notiAppDataList = intent.getParcelableArrayListExtra("stop_packages");
            }
        }
        unusedAppsFragment.isReloadNeeded = false;
        NotificationHelper.showNotification(2356, mContext);
    }

    @Override
    protected void onResume() {
        if (sIsDeveloper) {
            SemLog.secI(TAG, "onResume");
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (sIsDeveloper) {
            SemLog.secI(TAG, "onPause");
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (sIsDeveloper) {
            SemLog.secI(TAG, "onDestroy");
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        switch (item.getItemId()) {
            case android.R.id.home: {
                AnalyticsLogger.logScreenEvent(mContext.getString(R.string.screen_UnusedAppsManual),
                        mContext.getString(R.string.event_BatteryUpButton));

                // Up navigation logs the event, asks CommonUtils to navigate back, then closes
                // this activity.
                CommonUtils.navigateBack(mContext);
                finish();
                res = true;
                break;
            }
            default: {
                res = super.onOptionsItemSelected(item);
            }
        }
        return res;
    }
}
