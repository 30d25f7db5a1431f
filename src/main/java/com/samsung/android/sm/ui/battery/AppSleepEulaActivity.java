/*
 * Shows the EULA fragment and tells the caller on back whether the EULA is accepted. Full screen
 * is applied at creation when required. On a configuration change it is applied again in landscape
 * (when required) and removed in any other orientation. The back key returns RESULT_OK with an
 * integer flag read from AppOptimizer.
 */
package com.samsung.android.sm.ui.battery;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.optimizer.AppOptimizer;
import com.samsung.android.sm.ui.base.BaseActivity;

public class AppSleepEulaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.isFullScreenRequired(this)) {
            CommonUtils.applyFullScreen(this);
        }
        setContentView(R.layout.appsleep_eula_activity);

        // The fragment is added only on first creation, because on recreation the fragment manager
        // restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            AppSleepEulaFragment fragment = new AppSleepEulaFragment();
            getFragmentManager().beginTransaction().add(R.id.app_sleep_eula_fragment_container, fragment).commit();
            CommonUtils.sendLog(getApplicationContext(),
                    "SFUC",
                    "AppPowerSavingEula",
                    getIntent(),
                    getCallingPackage());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait and any other non-landscape orientation always remove full screen, whether or
        // not it is required.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (CommonUtils.isFullScreenRequired(this)) {
                CommonUtils.applyFullScreen(this);
            }
        } else {
            CommonUtils.removeFullScreen(this);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Report whether the EULA has been accepted
        boolean isAccept = new AppOptimizer(this, false).isEulaAccepted();

        // The flag is 1 when accepted and 0 otherwise, so an accepted EULA gives scriptUri = 1.
        intent.putExtra("scriptUri", isAccept ? 1 : 0);
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
}
