/*
 * Shows the about screen: this app's version, the device-security package's version, an update
 * button and an open-source licence button. An AboutPageViewModel holds the update status, and
 * statusObserver watches it for this activity's lifecycle. LiveData delivers values only from
 * STARTED on, so the views found after registration are in place before any update arrives.
 * onButtonStatusChanged turns a status string and result code into the status text, loading bar
 * and button. handleUpdateClick then reads the button's label to choose between starting an update
 * and checking again.
 */
package com.samsung.android.sm.aboutpage;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.common.VersionUtil;
import com.samsung.android.sm.config.FeatureConfig;
import com.samsung.android.sm.data.AppConstants;
import com.samsung.android.sm.update.UpdateStatus;
import com.samsung.android.sm.viewmodel.AboutPageViewModel;
import com.samsung.android.util.SemLog;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private TextView versionStatus;
    private Button updateButton;
    private Button licenseButton;
    private ProgressBar loadingBar;
    private AboutPageViewModel viewModel;
    /**
     * Written only by onButtonStatusChanged, and read only there to choose whether the update
     * button is shown.
     */
    private boolean needsUpdate = false;

    /**
     * Built at field initialisation with this activity, before onCreate runs; it is registered
     * with the view model in onCreate.
     */
    private Observer<UpdateStatus> statusObserver = new UpdateStatusObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that the inflated layout picks it up.
        setTheme(R.style.AppTheme_AboutPage);
        setContentView(R.layout.about_main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // An empty title keeps the toolbar free of the activity label.
        setTitle("");
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        // ViewModelProviders returns the same view model across configuration changes, so the
        // update status survives a rotation.
        viewModel = ViewModelProviders.of(this).get(AboutPageViewModel.class);
        viewModel.getUpdateStatus().observe(this, statusObserver);

        versionStatus = findViewById(R.id.about_version_status);
        updateButton = findViewById(R.id.about_update_button);
        licenseButton = findViewById(R.id.about_open_source_license);
        loadingBar = findViewById(R.id.about_version_loading);

        // On a first launch this runs again in onStart, so the versions are read twice.
        loadVersionInfo();

        updateButton.setOnClickListener(this);
        licenseButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the versions shown are re-read whenever the screen becomes
        // visible again. The boolean returned by checkForUpdate is ignored here.
        loadVersionInfo();
        viewModel.checkForUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the licence button that onClick disables before launching the licence screen,
        // so it works again once this screen is back.
        licenseButton.setClickable(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items report consumed; only other items defer to the superclass.
        boolean consumed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_app_info:
                Intent showAppDetail = new Intent();
                showAppDetail.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package:" URI naming AppConstants.PACKAGE_NAME picks the app whose system
                // details page opens.
                showAppDetail.setData(Uri.fromParts("package", AppConstants.PACKAGE_NAME, null));
                showAppDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(showAppDetail);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onCreateOptionsMenu inflates menu_app_info before this runs, which is why findItem is
        // not null-checked.
        MenuItem menuItem = menu.findItem(R.id.menu_app_info);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setContentDescription(getResources().getString(R.string.app_info_icon));
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_update_button:
                handleUpdateClick();
                break;
            case R.id.about_open_source_license:
                licenseButton.setClickable(false);
                Log.i("DMT-AboutActivity", "Call about_open_source_license");
                Intent licenseIntent = new Intent();
                licenseIntent.setClass(this, AboutOpenSourceActivity.class);
                startActivity(licenseIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Formats this package's version and the device-security package's version into two text
     * views. When the "security.remove" feature flag is on, the security line is set GONE. Nothing
     * here sets it visible again.
     */
    private void loadVersionInfo() {
        TextView appVersionTextView = findViewById(R.id.about_app_version);
        TextView securityVersionTextView = findViewById(R.id.about_security_app_version);
        String appVersion = VersionUtil.getVersionName(this, getPackageName());
        String securityVersion = getString(R.string.security_version,
                VersionUtil.getVersionName(this, "com.samsung.android.sm.devicesecurity"));
        SemLog.d("DMT-AboutActivity", "appVersion : " + appVersion + ", " + securityVersion);
        appVersionTextView.setText(getString(R.string.version, appVersion));
        securityVersionTextView.setText(securityVersion);
        if (FeatureConfig.isEnabled("security.remove"))
            securityVersionTextView.setVisibility(View.GONE);
    }

    /**
     * Statuses match case-insensitively, and any other value, including null, leaves the screen
     * unchanged. Example: ("update_check_completed", "2") shows the update-available text and a
     * visible button labelled device_security_update. The same status with "0" shows the
     * latest-version text and hides the button.
     */
    final void onButtonStatusChanged(String buttonStatus, String resultCode) {
        SemLog.i("DMT-AboutActivity", "button status : " + buttonStatus);
        if ("network_disabled".equalsIgnoreCase(buttonStatus)) {
            versionStatus.setText(R.string.guide_latest_version);
            updateButton.setVisibility(View.GONE);
            needsUpdate = false;
            showLoading(false);
        } else if ("network_unconnected".equalsIgnoreCase(buttonStatus)) {
            // A tablet feature flag picks between tablet and phone wording for the unconnected
            // message.
            boolean isTablet = FeatureConfig.isEnabled("screen.res.tablet");
            versionStatus.setText(isTablet ?
                    R.string.about_network_unconnected_tablet : R.string.about_network_unconnected_phone);
            // The retry label differs from device_security_update, so a click on it takes the
            // check-again path in handleUpdateClick.
            updateButton.setText(R.string.about_network_retry);
            updateButton.setVisibility(View.VISIBLE);
            needsUpdate = true;
            showLoading(false);
        } else if ("update_check_started".equalsIgnoreCase(buttonStatus)) {
            showLoading(true);
            updateButton.setVisibility(View.GONE);
            needsUpdate = false;
        } else if ("update_check_completed".equalsIgnoreCase(buttonStatus)) {
            SemLog.i("DMT-AboutActivity", "updateResult : " + resultCode);
            // result code "2" means a newer version is available
            if ("2".equals(resultCode)) {
                versionStatus.setText(R.string.guide_update_available);
                needsUpdate = true;
                updateButton.setText(R.string.device_security_update);
            } else {
                needsUpdate = false;
                versionStatus.setText(R.string.guide_latest_version);
            }
            // The progress bar shown by "update_check_started" is hidden once the check ends or
            // the network is unavailable.
            showLoading(false);
            updateButton.setVisibility(needsUpdate ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows exactly one of the status text and the loading bar.
     */
    private void showLoading(boolean loading) {
        if(loading) {
            versionStatus.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
            versionStatus.setVisibility(View.VISIBLE);
        }
    }

    public void handleUpdateClick() {
        // The button's current label is the state tested here; needsUpdate is not consulted. Only
        // the device_security_update label starts an update.
        boolean isSecurityUpdate = updateButton.getText().equals(
                getResources().getString(R.string.device_security_update));
        Context context = getApplicationContext();
        if (isSecurityUpdate) {
            viewModel.startUpdate();
        } else {
            // When the check reports false, a short toast tells the user there is no network
            // connection.
            boolean isDataOn = viewModel.checkForUpdate();
            if (!isDataOn) {
                Toast.makeText(context, getResources().getText(R.string.about_no_network_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
