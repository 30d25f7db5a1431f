/*
 * Presents the license terms for the protection feature and lets the user turn the feature on only
 * after ticking a checkbox. The two enabling buttons start disabled and follow the checkbox in
 * onClick and onResume, and the checkbox state survives recreation through the saved-state bundle.
 * DeviceFeatureChecker answers state queries (enabled, enabled on next boot, pending, reboot
 * unnecessary) and applies changes through applySetting. The screen closes itself once the feature
 * is already enabled or set for the next boot.
 */
package com.samsung.android.sm.ui.security;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SemSystemProperties;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.security.DeviceFeatureChecker;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

import java.io.IOException;

public class KnoxActiveProtectionEulaActivity extends BaseActivity implements View.OnClickListener {
    private Button rebootButton = null;
    private Button nextRebootButton = null;
    private Button cancelButton = null;
    private CheckBox eulaCheckBox = null;
    private TextView eulaTextView = null;
    /**
     * Queried for feature state and used to apply every setting change made from this screen.
     */
    private DeviceFeatureChecker eulaManager;
    private Handler handler;
    Context context;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kap_eula_confirm);
        this.context = this;
        ActionBar mainActionBar = getActionBar();
        if (mainActionBar != null) {
            mainActionBar.setTitle(R.string.kap_title);
            mainActionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.eulaManager = new DeviceFeatureChecker();
        this.eulaTextView = (TextView) findViewById(R.id.kap_textview);
        // When the CSC country code is exactly "KOREA", the Korean terms replace the layout's
        // default text.
        if (isKoreaCountry()) {
            this.eulaTextView.setText(R.string.kap_eula_comment_kor);
        }
        this.rebootButton = (Button) findViewById(R.id.btn_reboot_now);
        this.rebootButton.setOnClickListener(this);
        this.rebootButton.setEnabled(false);
        try {
            // When no reboot is needed, pressing this button applies the setting immediately, so
            // it is relabelled OK. If the query throws IOException, the label stays unchanged.
            if (this.eulaManager.isRebootUnnecessary()) {
                this.rebootButton.setText(R.string.ok);
            }
        } catch (IOException e) {
            SemLog.secD("KnoxActiveProtectionEulaActivity", "onCreate : " + e.getMessage());
        }
        this.nextRebootButton = (Button) findViewById(R.id.btn_next_reboot);
        this.nextRebootButton.setOnClickListener(this);
        this.nextRebootButton.setEnabled(false);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(this);
        this.eulaCheckBox = (CheckBox) findViewById(R.id.kap_checkbox);
        this.eulaCheckBox.setOnClickListener(this);
        if (CommonUtils.isButtonBackgroundEnabled(this.context)) {
            this.rebootButton.setBackgroundResource(R.drawable.tw_btn_button_background_enable_material);
            this.nextRebootButton.setBackgroundResource(R.drawable.tw_btn_button_background_enable_material);
            this.cancelButton.setBackgroundResource(R.drawable.tw_btn_button_background_enable_material);
        }
    }

    public void onResume() {
        try {
            super.onResume();
            boolean enabled = this.eulaManager.isEnabled();
            // Nothing is left to accept once the feature is on or is scheduled for the next boot.
            // Any exception here is only logged, and the button update below still runs.
            if (this.eulaManager.isEnabledOnNextBoot() || enabled) {
                finish();
            }
        } catch (Exception e) {
            SemLog.secD("KnoxActiveProtectionEulaActivity", "onResume : " + e.getMessage());
        }
        // onRestoreInstanceState runs before onResume, so this brings a restored tick into the
        // button state; without it, the buttons would stay disabled from onCreate.
        if (this.eulaCheckBox.isChecked()) {
            this.rebootButton.setEnabled(true);
            this.nextRebootButton.setEnabled(true);
            return;
        }
        this.rebootButton.setEnabled(false);
        this.nextRebootButton.setEnabled(false);
    }

    protected void onSaveInstanceState(Bundle bundle) {
        // Saved under "kapCheckBox" and read back under the same key in onRestoreInstanceState.
        bundle.putBoolean("kapCheckBox", this.eulaCheckBox.isChecked());
        super.onSaveInstanceState(bundle);
    }

    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        this.eulaCheckBox.setChecked(bundle.getBoolean("kapCheckBox"));
    }

    private boolean isKoreaCountry() {
        return "KOREA".equals(SemSystemProperties.get("ro.csc.country_code"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reboot_now:
                try {
                    // With no reboot needed, the setting is applied with its second argument false
                    // and the screen closes. Otherwise it is applied with that argument true, and
                    // RebootRunnable is posted one second later on a Handler created here.
                    if (this.eulaManager.isRebootUnnecessary()) {
                        this.eulaManager.applySetting(true, false);
                        finish();
                    } else {
                        this.eulaManager.applySetting(true, true);
                        this.handler = new Handler();
                        this.handler.postDelayed(new RebootRunnable(this), 1000);
                    }
                } catch (IOException e) {
                    // On IOException the screen stays open and nothing is applied.
                    SemLog.secD("KnoxActiveProtectionEulaActivity", "btn_reboot_now : " + e.getMessage());
                    return;
                }
                break;
            case R.id.btn_next_reboot:
                // Applies the setting like the no-reboot path of the reboot-now button, then
                // closes.
                this.eulaManager.applySetting(true, false);
                finish();
                return;
            case R.id.btn_cancel:
                try {
                    // The setting is switched off only when a change is pending or no reboot is
                    // needed; in every other case, cancel only closes the screen. If an exception
                    // occurs, the screen stays open.
                    if (this.eulaManager.isEnabledPending()) {
                        this.eulaManager.applySetting(false, false);
                    } else if (this.eulaManager.isRebootUnnecessary()) {
                        this.eulaManager.applySetting(false, false);
                    }
                    finish();
                    return;
                } catch (Exception e2) {
                    SemLog.secD("KnoxActiveProtectionEulaActivity", "btn_cancel : " + e2.getMessage());
                    return;
                }
            case R.id.kap_checkbox:
                boolean isChecked = this.eulaCheckBox.isChecked();
                if (isChecked) {
                    // A statistics entry is recorded only when the box becomes ticked, not when it
                    // is cleared.
                    CrashStatsReporter.insertLogWithValue(this.context, "0999", "knox_active_protection", 0);
                }
                if (isChecked) {
                    this.rebootButton.setEnabled(true);
                    this.nextRebootButton.setEnabled(true);
                    return;
                }
                this.rebootButton.setEnabled(false);
                this.nextRebootButton.setEnabled(false);
                return;
            default:
                return;
        }
    }
}
