/*
 * Runs the device protection settings screen, whose switch bar shows whether the security EULA is
 * agreed to. The switch can be toggled only while the secure setting
 * rampart_enabled_device_protection is 0. onCreate sets up the switch, adds
 * DeviceProtectionFragment when protection settings are supported, and registers two content
 * observers: one on DeviceSecurityUris.usageUri through a DisplayIssueRebootHandler holder, and
 * one on the secure setting. onDestroy unregisters both observers. refresh delegates to
 * refreshSwitchState, which re-reads both values, resyncs the switch and fragment, and closes any
 * open confirmation dialog. showToast is saved and restored with the instance state, so the
 * enhanced-security toast is not shown again after recreation.
 */
package com.samsung.android.sm.security.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;
import com.samsung.android.sm.security.model.eula.SecurityEulaManager;
import com.samsung.android.sm.security.model.trigger.SecurityBridgeReceiver;
import com.samsung.android.util.SemLog;

import analytics.SALogger;
import anomaly.display.DisplayIssueRebootHandler;
import binding.BindingInflater;
import app.ui.binding.SwitchBarBindingBase;
import app.devicesecurity.DeviceSecurityDb;
import app.devicesecurity.DeviceSecurityUris;
import app.compat.DcFeatureConfig;
import app.format.FormatUtils;
import app.observers.SwitchContentObserver;
import protection.DeviceProtectionChecker;
import jalrilor.DialogCancelHandler;
import jalrilor.DialogClickHandler;
import app.scroll.EdgeToEdgeActivity;
import app.analytics.util.AppUtils;

public class DeviceProtectionSettingsActivity extends EdgeToEdgeActivity implements Refreshable, DeviceProtectionHost {
    /**
     * Used when the secure setting is absent. It means enhanced protection is off, so the switch
     * stays enabled.
     */
    public static final int DEFAULT_VALUE = 0;
    public AlertDialog confirmDialog;
    public SwitchBarBindingBase binding;
    public SwitchContentObserver protectedModeObserver;
    public String screenId;
    public DeviceProtectionFragment deviceProtectionFragment;
    public SecurityEulaManager eulaManager;
    /**
     * Cleared once the toast is shown and kept across recreation through onSaveInstanceState.
     */
    public boolean showToast = true;
    /**
     * A single final instance, so that refreshSwitchState can detach and reattach the same
     * listener.
     */
    public final DeviceProtectionSwitchListener switchChangeListener = new DeviceProtectionSwitchListener(this);
    public DisplayIssueRebootHandler observerHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here leaves the observer holder and the observer null, so onDestroy skips
        // unregistering them.
        if (DcFeatureConfig.isPropertyEnabled("security.remove")) {
            SemLog.i("DeviceProtectionSettingsActivity", "finished activity due to model not support");
            finish();
            return;
        }
        if (savedInstanceState != null) {
            this.showToast = savedInstanceState.getBoolean("show_toast");
        }
        this.binding = (SwitchBarBindingBase) BindingInflater.inflate(getLayoutInflater(), R.layout.activity_use_device_protection, null, false);
        setViewAndRefresh(this.binding.root);
        this.eulaManager = new SecurityEulaManager(this);
        int protectionEnabled = Settings.Secure.getInt(getContentResolver(), "rampart_enabled_device_protection", DEFAULT_VALUE);
        // When the setting is 1, enhanced security is on and the user cannot toggle the switch.
        this.binding.switchBar.setEnabled(protectionEnabled == 0);
        boolean eulaAccepted = this.eulaManager.isAgreed();
        this.binding.switchBar.setCheckedInternal(eulaAccepted);
        // Example: a setting of 1 with the EULA agreed on first launch shows the toast and clears
        // showToast. A recreation then restores false and shows nothing.
        if (protectionEnabled == 1 && eulaAccepted && this.showToast) {
            this.showToast = false;
            Toast.makeText(this, getString(R.string.security_show_toast_turn_off_enhanced_security), Toast.LENGTH_SHORT).show();
        }
        // Attached only after the initial checked state is set, the same order refreshSwitchState
        // follows.
        this.binding.switchBar.addOnSwitchChangeListener(this.switchChangeListener);
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            this.binding.titleView.setText(R.string.daily_scans_description_tablet);
        }
        // When protection settings are unsupported, no fragment is added and
        // deviceProtectionFragment stays null, which refreshSwitchState checks before using it.
        if (DeviceProtectionChecker.isProtectionSettingsSupported(this)) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.a_2 transaction = FormatUtils.createTransaction(supportFragmentManager, supportFragmentManager);
            this.deviceProtectionFragment = new DeviceProtectionFragment();
            transaction.d(R.id.settings_use_protection, this.deviceProtectionFragment, DeviceProtectionFragment.class.getSimpleName());
            transaction.g();
        } else {
            this.binding.titleView.setVisibility(View.GONE);
            this.binding.bottomContainer.setVisibility(View.GONE);
        }
        this.observerHolder = new DisplayIssueRebootHandler(this);
        DisplayIssueRebootHandler holder = this.observerHolder;
        // The holder's second field is pointed at this activity while its observer is registered
        // on usageUri, and onDestroy clears it again.
        holder.second = this;
        ((Context) holder.first).getContentResolver().registerContentObserver(DeviceSecurityUris.usageUri, true, (SwitchContentObserver) holder.third);
        if (this.protectedModeObserver == null) {
            this.protectedModeObserver = new SwitchContentObserver(this, new Handler(Looper.getMainLooper()), 1);
        }
        // notifyForDescendants is true, and a change to the setting reaches this activity through
        // the observer created above.
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor("rampart_enabled_device_protection"), true, this.protectedModeObserver);
        this.screenId = getString(R.string.screenID_SecuritySetting);
    }

    @Override
    public final void refresh() {
        refreshSwitchState();
    }

    @Override
    public final void onDestroy() {
        DisplayIssueRebootHandler holder = this.observerHolder;
        if (holder != null) {
            ((Context) holder.first).getContentResolver().unregisterContentObserver((SwitchContentObserver) holder.third);
            holder.second = null;
        }
        if (this.protectedModeObserver != null) {
            // unregisterContentObserver throws IllegalArgumentException for an observer that is
            // not registered. Here that error is only logged.
            try {
                getContentResolver().unregisterContentObserver(this.protectedModeObserver);
            } catch (IllegalArgumentException e) {
                SemLog.e("DeviceProtectionSettingsActivity", "IllegalArgumentException when unregister mProtectedModeContentObserver: " + e);
            }
            this.protectedModeObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Up navigation opens the security action and then finishes this screen.
        AppUtils.startActivityNaviUp(this, AppUtils.getSecurityAction());
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SALogger.sendScreenView(getString(R.string.screenID_Automation));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("show_toast", this.showToast);
        super.onSaveInstanceState(outState);
    }

    /**
     * Turning protection on without a prior data-collection agreement writes both usage=true and
     * agree="true". Every other case writes only usage as the current state. An explicit broadcast
     * to SecurityBridgeReceiver then asks for a widget update.
     */
    public final void updatePermissionUsage(boolean currentState, boolean hasDataCollectionAgreed) {
        if (currentState && !hasDataCollectionAgreed) {
            DeviceSecurityDb dbUtils = (DeviceSecurityDb) this.eulaManager.eulaStore.payload;
            dbUtils.putValue("permission_function_usage", String.valueOf(true));
            dbUtils.putValue("permission_function_agree_or_disagree", "true");
        } else {
            ((DeviceSecurityDb) this.eulaManager.eulaStore.payload).putValue("permission_function_usage", String.valueOf(currentState));
        }
        Intent intent = new Intent("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE");
        intent.setPackage(getPackageName());
        intent.setClass(getApplicationContext(), SecurityBridgeReceiver.class);
        sendBroadcast(intent);
    }

    /**
     * The dialog is kept in confirmDialog so that refreshSwitchState can close it. An outside
     * touch does not close it, but Back cancels it. The checked flag is passed on to the
     * positive-button listener.
     */
    public final void showAutoScanDialog(boolean checked) {
        boolean flag = checked;
        AlertDialog.Builder cfmDialogBuilder = new AlertDialog.Builder(this);
        cfmDialogBuilder.setMessage(getString(R.string.turn_on_auto_scan)).setCancelable(true).setNegativeButton(R.string.cancel, new DialogClickHandler(4, this)).setPositiveButton(R.string.security_eula_activate, new ProtectionConfirmClickListener(this, flag, 0));
        cfmDialogBuilder.setOnCancelListener(new DialogCancelHandler());
        this.confirmDialog = cfmDialogBuilder.create();
        this.confirmDialog.setCanceledOnTouchOutside(false);
        this.confirmDialog.seslSetBackgroundBlurEnabled(true);
        this.confirmDialog.show();
    }

    public final void refreshSwitchState() {
        boolean eulaAccepted = this.eulaManager.isAgreed();
        int protectionMode = Settings.Secure.getInt(getContentResolver(), "rampart_enabled_device_protection", DEFAULT_VALUE);
        // The listener is detached while the checked state is set programmatically, so the sync is
        // not handled as a user toggle.
        this.binding.switchBar.removeOnSwitchChangeListener(this.switchChangeListener);
        this.binding.switchBar.setCheckedInternal(eulaAccepted);
        this.binding.switchBar.addOnSwitchChangeListener(this.switchChangeListener);
        if (this.deviceProtectionFragment != null) {
            this.deviceProtectionFragment.updatePreferencesForEula(protectionMode, eulaAccepted);
        }
        this.binding.switchBar.setEnabled(protectionMode == 0);
        // A change made elsewhere makes a pending confirmation outdated, so the dialog is closed.
        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
    }
}
