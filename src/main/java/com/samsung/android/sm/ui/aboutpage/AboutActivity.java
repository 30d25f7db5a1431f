/*
 * Shows the about screen: version labels for this app and the security component, an update status
 * line with a button, and links to the open-source notice and the system app-details page. Each
 * onStart refreshes the versions and status. It then either asks StubVersionCheckService to check
 * for updates, showing a spinner, or rebuilds mUpdatablePkgs from locally known versions. A local
 * receiver for the check-complete action lives from onCreate to onDestroy, guarded by
 * bReceiverRegistered. When the button offers an update, the store is opened through the service
 * or an explanatory dialog activity is started instead.
 */
package com.samsung.android.sm.ui.aboutpage;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppVersionUtils;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.VersionRequestBuilder;
import com.samsung.android.sm.welnetix.WelnetixServiceProvider;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.service.appupdate.StubVersionCheckService;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private BroadcastReceiver mReceiver;
    /**
     * Keeps register and unregister idempotent, so the receiver is added at most once and is only
     * removed after it was added.
     */
    private boolean bReceiverRegistered = false;
    /**
     * Package names found not to be at their latest version, at most two; linkGalaxyApps sends
     * them to the service, and its size of one picks the direct store link.
     */
    private ArrayList<String> mUpdatablePkgs = new ArrayList<>();
    private Button mUpdateButton;
    private ProgressBar mVersionLoading;
    private TextView mVersionStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_main_activity);
        setupActionBarBackground();
        setTitle(getString(R.string.about, new Object[]{getString(R.string.app_name)}));
        mVersionStatus = (TextView) findViewById(R.id.about_version_status);
        mUpdateButton = (Button) findViewById(R.id.about_update_button);
        Button btnAppInfo = (Button) findViewById(R.id.app_info_button);
        TextView OpenSourceButton = (TextView) findViewById(R.id.about_open_source_license);
        mVersionLoading = (ProgressBar) findViewById(R.id.about_version_loading);
        updateVersionInfo();
        mUpdateButton.setOnClickListener(this);
        btnAppInfo.setOnClickListener(this);
        OpenSourceButton.setOnClickListener(this);
        setUnderlinedText(OpenSourceButton, getString(R.string.open_source_licenses));
        // Registered here rather than in onStart, so completion broadcasts still arrive while the
        // activity is stopped, until onDestroy.
        registerUpdateReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Order matters: updateStatusView may make the button visible, and requestUpdateCheck then
        // hides status and button behind the spinner if a check starts; reversed, the button would
        // show during loading.
        updateVersionInfo();
        updateStatusView();
        requestUpdateCheck(new VersionRequestBuilder().shouldCheckUpdate(this));
    }

    private void setUnderlinedText(TextView textView, String content) {
        // The string is wrapped in an underline tag and parsed as HTML, so any markup already in
        // the resource text is interpreted too.
        textView.setText(Html.fromHtml("<u>" + content + "</u>", Html.FROM_HTML_MODE_LEGACY));
    }

    private void requestUpdateCheck(boolean canCheck) {
        // Offline or when VersionRequestBuilder declines a check, no service is started and no
        // spinner shown; the updatable list is built from local version data instead.
        if (!isNetworkConnected() || !canCheck) {
            collectUpdatablePackages();
            return;
        }
        Context ctx = getApplicationContext();
        Intent runService = new Intent(ctx, StubVersionCheckService.class);
        // Pins the intent to this app's own package.
        runService.setPackage(ctx.getPackageName());
        runService.setAction("com.samsung.android.sm.update.REQ_CHECK_UPDATE");
        ctx.startService(runService);
        setLoadingState(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending response is sent only when no update is flagged, so a pending request is
        // left waiting while an update is on offer.
        if (!isUpdateAvailable()) {
            sendPendingResponse();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts reaching an activity that is being
        // torn down.
        unregisterUpdateReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 16908332:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_open_source_license:
                Log.i("DMT-AboutActivity", "Call about_open_source_license");
                Intent intent = new Intent();
                intent.setClass(this, AboutOpenSourceActivity.class);
                startActivity(intent);
                return;
            case R.id.about_update_button:
                onUpdateButtonClicked();
                return;
            case R.id.app_info_button:
                // Opens the system settings page for this app, addressed by a URI of the form
                // "package:" plus this package name.
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.addCategory("android.intent.category.DEFAULT");
                intent2.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent2);
                return;
            default:
                return;
        }
    }

    private void registerUpdateReceiver() {
        if (!this.bReceiverRegistered) {
            // The receiver object is created once and reused if registration happens again after
            // an unregister.
            if (this.mReceiver == null) {
                this.mReceiver = new UpdateCheckReceiver(this);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.samsung.android.sm.update.CHECK_UPDATE_COMPLETE");
            LocalBroadcastManager.getInstance(this).registerReceiver(this.mReceiver, filter);
            this.bReceiverRegistered = true;
        }
    }

    private void updateVersionInfo() {
        TextView versionInfo = (TextView) findViewById(R.id.about_app_version);
        TextView versionInfoSec = (TextView) findViewById(R.id.about_security_app_version);
        String appVer = AppVersionUtils.getVersionName(this, getPackageName());
        // Built as the security title, a space, then the version string formatted with the
        // security package's version name.
        String secVer = getString(R.string.title_security) + " " + getString(R.string.version, new Object[]{AppVersionUtils.getVersionName(this, "com.samsung.android.sm.devicesecurity")});
        SemLog.d("DMT-AboutActivity", "appVersion : " + appVer + ", " + secVer);
        versionInfo.setText(getString(R.string.version, new Object[]{appVer}));
        versionInfoSec.setText(secVer);
        // The same "security.remove" flag also keeps the security package out of mUpdatablePkgs in
        // collectUpdatablePackages.
        if (SmApplication.isPropertyEnabled("security.remove")) {
            versionInfoSec.setVisibility(8);
        }
    }

    private void unregisterUpdateReceiver() {
        if (this.bReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mReceiver);
            this.bReceiverRegistered = false;
        }
    }

    final void setLoadingState(boolean isLoading) {
        // While loading, only the spinner is visible; when loading ends, the status text returns
        // but the button stays hidden until updateStatusView decides its state.
        if (isLoading) {
            this.mVersionStatus.setVisibility(8);
            this.mUpdateButton.setVisibility(8);
            this.mVersionLoading.setVisibility(0);
            return;
        }
        this.mVersionLoading.setVisibility(8);
        this.mUpdateButton.setVisibility(8);
        this.mVersionStatus.setVisibility(0);
    }

    final void updateStatusView() {
        int resId;
        // With the "is.disabled.network" property on, the device is treated as connected, so the
        // status comes from the stored update flag instead of the offline message.
        if (SmApplication.isPropertyEnabled("is.disabled.network") || isNetworkConnected()) {
            if (isUpdateAvailable()) {
                this.mVersionStatus.setText(R.string.guide_update_available);
                this.mUpdateButton.setVisibility(0);
                this.mUpdateButton.setText(R.string.device_security_update);
                return;
            }
            this.mVersionStatus.setText(R.string.guide_latest_version);
            this.mUpdateButton.setVisibility(8);
            return;
        }
        // Offline: the message depends on the tablet property, and the button turns into a retry
        // button.
        if (SmApplication.isPropertyEnabled("screen.res.tablet")) {
            resId = R.string.about_network_unconnected_tablet;
        } else {
            resId = R.string.about_network_unconnected_phone;
        }
        this.mVersionStatus.setText(resId);
        this.mUpdateButton.setVisibility(0);
        this.mUpdateButton.setText(R.string.about_network_retry);
    }

    public boolean isUpdateAvailable() {
        // Only the exact string "1" counts as available; any other value, null included, gives
        // false because equals is called on the literal.
        boolean updateAvailable = "1".equals(CommonUtils.getUpdateAvailableState(this));
        Log.d("DMT-AboutActivity", "check updateAvailable : " + updateAvailable);
        return updateAvailable;
    }

    public void onUpdateButtonClicked() {
        // The button's mode is read from its label: the update label set by updateStatusView means
        // open the store, and any other label, such as retry, means check again.
        boolean isYesBtn = this.mUpdateButton.getText().equals(getResources().getString(R.string.device_security_update));
        Context ctx = getApplicationContext();
        if (isYesBtn) {
            linkGalaxyApps(ctx);
        } else if (isNetworkConnected()) {
            requestUpdateCheck(true);
        } else {
            // Retry pressed while offline only shows a toast; no check is started.
            Toast.makeText(ctx, getResources().getText(R.string.about_no_network_connection), 0).show();
        }
    }

    private void linkGalaxyApps(Context ctx) {
        String enableMultiProdInstall = "false";
        try {
            // Reads a meta-data flag from the store app; a missing app, missing meta-data or
            // missing key throws, and the catch leaves the value "false".
            enableMultiProdInstall = getPackageManager().getApplicationInfo("com.sec.android.app.samsungapps", PackageManager.GET_META_DATA).metaData.get("com.sec.android.app.samsungapps.detail.MPI").toString();
        } catch (Exception e1) {
            SemLog.w("DMT-AboutActivity", e1);
        }
        SemLog.d("DMT-AboutActivity", "enableMultiProdInstall : " + enableMultiProdInstall + ", mUpdatablePkgs.size : " + this.mUpdatablePkgs.size());
        // For example, with the flag "true" the service gets the whole list; with "false" and one
        // package it still goes to the service; with "false" and zero or two packages the dialog
        // is shown.
        if ("true".equalsIgnoreCase(enableMultiProdInstall) || this.mUpdatablePkgs.size() == 1) {
            Intent intent = new Intent(ctx, StubVersionCheckService.class);
            intent.setPackage(ctx.getPackageName());
            intent.setAction("com.samsung.android.sm.update.ACTION_REQ_LINK_GALAXY_APPS");
            intent.putExtra("extra_updatable_pkgs", this.mUpdatablePkgs);
            startService(intent);
            return;
        }
        showGalaxyAppsUpdateDialog();
    }

    private boolean isNetworkConnected() {
        NetworkInfo nwInfo;
        boolean isNwConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService("connectivity");
        // Connected only when the manager exists, an active network exists, and that network
        // reports connected.
        if (!(cm == null || (nwInfo = cm.getActiveNetworkInfo()) == null || !nwInfo.isConnected())) {
            isNwConnected = true;
            SemLog.d("DMT-AboutActivity", "network connected : " + nwInfo.getTypeName());
        }
        if (!isNwConnected) {
            SemLog.d("DMT-AboutActivity", "network isn't connected");
        }
        return isNwConnected;
    }

    private void showGalaxyAppsUpdateDialog() {
        Intent intent = new Intent();
        Context ctx = getApplicationContext();
        intent.setClass(ctx, NeedsGalaxyAppsUpdateDialog.class);
        intent.setPackage(ctx.getPackageName());
        startActivity(intent);
    }

    final void collectUpdatablePackages() {
        // Cleared first so repeated calls rebuild the list without duplicate entries.
        this.mUpdatablePkgs.clear();
        boolean isNoSecurityModel = SmApplication.isPropertyEnabled("security.remove");
        // The security package is listed only on models that keep it and only when it is not at
        // the latest version; this app is checked separately below.
        if (!isNoSecurityModel && !new VersionRequestBuilder().isLatestVersion(this, "com.samsung.android.sm.devicesecurity")) {
            this.mUpdatablePkgs.add("com.samsung.android.sm.devicesecurity");
        }
        if (!new VersionRequestBuilder().isLatestVersion(this, getPackageName())) {
            this.mUpdatablePkgs.add(getPackageName());
        }
    }

    final void sendPendingResponse() {
        String path = WelnetixServiceProvider.getInstance().getPendingPath();
        // A response is sent only when the pending path names this screen; other pending paths are
        // left untouched.
        if ("AboutDeviceMaintenance".equals(path)) {
            Log.d("DMT-AboutActivity", "send response : " + path);
            WelnetixServiceProvider.getInstance().sendResponse();
        }
    }

    private void setupActionBarBackground() {
        ActionBar actionbar = getActionBar();
        // Activities without an action bar get null here and are skipped.
        if (actionbar != null) {
            actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.about_actionbar_background, getTheme()));
        }
    }
}
