/*
 * Settings screen for turning device protection on and off with a switch bar backed by
 * DeviceProtectionManager, with a UseDeviceProtectionFragment that shows the same state. Turning
 * the switch on opens a confirmation dialog and enables protection only from its positive button,
 * while turning it off applies at once. Every change ends in a broadcast to
 * SecurityBridgeReceiver. The presenter is registered in onCreate and unregistered in onDestroy,
 * and refreshState, the DeviceProtectionView callback, syncs the switch and fragment to the stored
 * state and closes an open dialog.
 */
package com.samsung.android.sm.security.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseThemeActivity;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.sm.protection.data.settings.DeviceProtectionManager;
import com.samsung.android.sm.security.model.trigger.SecurityBridgeReceiver;

import app.ui.binding.SwitchBarBindingBase;
import binding.BindingInflater;

public class UseDeviceProtectionActivity extends BaseThemeActivity implements DeviceProtectionPresenter.DeviceProtectionView {
    private DeviceProtectionPresenter presenter;
    private UseDeviceProtectionFragment fragment;
    private SwitchBarBindingBase binding;
    /**
     * Holds the most recently created enable dialog, which refreshState and the cancel button
     * dismiss.
     */
    private AlertDialog dialog;
    private DeviceProtectionManager protectionManager;

    @Override
    public void refreshState() {
        boolean enabled = protectionManager.isEnabled();
        // The listener is detached while the switch is set to the stored state, so this sync
        // cannot reach onSwitchChanged and open the dialog or disable protection.
        binding.switchBar.removeOnSwitchChangeListener(switchChangeListener);
        binding.switchBar.setCheckedInternal(enabled);
        binding.switchBar.addOnSwitchChangeListener(switchChangeListener);

        if (fragment != null) {
            fragment.updateProtectionState(enabled);
        }

        // Any confirmation still showing is closed, because the state it asked about has just been
        // re-read.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (SwitchBarBindingBase) BindingInflater.inflate(getLayoutInflater(), R.layout.activity_use_device_protection, null, false);
        setContentView(binding.root);

        protectionManager = new DeviceProtectionManager(this);
        // The switch gets its starting state before the listener is attached, so that value is not
        // handled as a user toggle.
        binding.switchBar.setCheckedInternal(protectionManager.isEnabled());
        binding.switchBar.addOnSwitchChangeListener(switchChangeListener);

        initFragment();

        presenter = new DeviceProtectionPresenter(this);
        presenter.setListener(this);
        presenter.register();
    }

    private void initFragment() {
        // A new fragment is created on every onCreate, including after recreation, and kept in the
        // field that refreshState and onResume update.
        fragment = new UseDeviceProtectionFragment();
        getSupportFragmentManager().k()
                .r(R.id.settings_use_protection, fragment, UseDeviceProtectionFragment.class.getSimpleName())
                .h();
    }

    @Override
    protected void onDestroy() {
        presenter.unregister();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is set here because initFragment runs in onCreate, which always precedes
        // onResume.
        fragment.updateProtectionState(protectionManager.isEnabled());
        AnalyticsLogger.sendScreenLog(getString(R.string.screenID_Automation));
    }

    private final SeslSwitchBar.OnSwitchChangeListener switchChangeListener = new SeslSwitchBar.OnSwitchChangeListener() {
        @Override
        public void onSwitchChanged(SwitchCompat switchView, boolean isChecked) {
            // The switch is only turned on after the user confirms the dialog
            binding.switchBar.setCheckedInternal(!isChecked);
            // When checked, the dialog opens only if protection is still off, and the switch stays
            // reverted until a refresh.
            if (isChecked) {
                if (!protectionManager.isEnabled()) {
                    showEnableDialog();
                }
            } else {
                // Turning off needs no confirmation: the revert above sets the switch to true,
                // this line sets it back to false, and protection is disabled straight away.
                binding.switchBar.setCheckedInternal(false);
                setProtectionEnabled(false);
            }
        }
    };

    private void dismissDialog(DialogInterface dialog, int which){
        this.dialog.dismiss();
    }

    private void confirmEnable(DialogInterface di, int which){
        setProtectionEnabled(true);
    }

    private void showEnableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UseDeviceProtectionActivity.this);
        builder.setMessage(getString(R.string.turn_on_auto_scan)).setCancelable(true)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismissDialog(dialog, which))
                .setPositiveButton(R.string.security_eula_activate, (dialog, which) -> confirmEnable(dialog, which));

        // Cancelling by back press does nothing more, so the switch keeps its reverted, unchecked
        // state.
        builder.setOnCancelListener(dialog -> {
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void setProtectionEnabled(boolean isEnabled) {
        // The first enable on an uninitialized manager goes through initialize(true) rather than
        // setEnabled, while disabling always uses setEnabled.
        if (isEnabled && !protectionManager.isInitialized()) {
            protectionManager.initialize(true);
        } else {
            protectionManager.setEnabled(isEnabled);
        }

        Intent updateIntent = new Intent("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE");
        // Setting both package and class makes the broadcast explicit, so only this app's
        // SecurityBridgeReceiver receives it, after both enabling and disabling.
        updateIntent.setPackage(getPackageName());
        updateIntent.setClass(getApplicationContext(), SecurityBridgeReceiver.class);
        sendBroadcast(updateIntent);
    }
}
