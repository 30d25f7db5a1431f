/*
 * Shows the power mode settings screen: a list of power modes backed by PowerModeAdapter, an
 * adaptive power saving row, and a notice line, all rebuilt from ModeSettingsUtil each time
 * initViews runs. Views are built on create, resume and configuration change, and two content
 * observers watch the adaptive power saving and low_power settings only between onResume and
 * onPause. An intent carrying "turn on/off power saving mode" or "turn on/off performance mode"
 * extras is handed to Welnetix command handlers. executePowerModeOn and executePowerModeOff turn a
 * mode string into a number through ModeSettingsUtil.powerModeMap, check it against the device and
 * the current mode, and apply it through the adapter.
 */
package com.samsung.android.sm.battery.ui.mode;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.WelnetixCommandHandler;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;
import com.samsung.android.sm.common.utils.ActivityNavigationUtils;
import com.samsung.android.util.SemLog;

import base.common.shared.core.powermode.settings.ModeSettingsUtil;
import base.sm.app.core.databinding.ActivityPowerModeSettingsBinding;
import shared.lib.app.core.device.SemDeviceUtil;
import lib.sm.app.core.base.SmBaseActivity;

public class PowerModeSettingsActivity extends SmBaseActivity implements ObserverHost {
    /**
     * Replaced on every initViews call, because each call inflates the layout again, so view
     * references must always be read from here and never cached.
     */
    ActivityPowerModeSettingsBinding binding;
    /**
     * Created in registerObservers only when null, and reset to null only after a successful
     * unregister, so the next resume builds a new one.
     */
    private ContentObserver adaptivePowerObserver;
    private ContentObserver lowPowerObserver;
    /**
     * Null until the first updateModeList outside DeX mode; it stays null while DeX mode is on,
     * and onStop releases it without clearing the field.
     */
    private PowerModeAdapter modeAdapter;
    /**
     * Created on the first setLaunchedByWelnetix call and updated in place after that.
     */
    private WelnetixLaunchInfo launchInfo;
    /**
     * Set in onResume and sent with the Up navigation event, so it holds a value only after the
     * first resume.
     */
    String screenId;

    public PowerModeSettingsActivity() {
        this.adaptivePowerObserver = null;
        this.lowPowerObserver = null;
    }

    /** Power saving mode requests carried by the intent that launched this screen. */
    private static class WelnetixLaunchInfo {
        /**
         * Both values come straight from the intent extras; either can be null when that extra is
         * missing.
         */
        String psmModeTurnOff;
        String psmModeTurnOn;

        /**
         * Takes the extras straight from the launching intent; a null intent leaves both fields
         * null.
         */
        WelnetixLaunchInfo(Intent intent) {
            SemLog.i("PowerModeSettingsActivity", "LaunchedByWelnetix");
            this.setInfo(intent);
        }

        /**
         * When the intent is null, the values from the previous call are kept and only logged
         * again.
         */
        void setInfo(Intent launchIntent) {
            if (launchIntent != null) {
                this.psmModeTurnOn = launchIntent.getStringExtra("turn on power saving mode");
                this.psmModeTurnOff = launchIntent.getStringExtra("turn off power saving mode");
            }
            SemLog.i("PowerModeSettingsActivity", "LaunchedByWelnetix setInfo psmModeTurnOn=" + this.psmModeTurnOn + " psmModeTurnOff=" + this.psmModeTurnOff);
        }
    }

    /**
     * Required by ObserverHost, so a caller outside this activity can detach both observers with
     * the same null-and-exception handling that onPause uses.
     */
    @Override
    public void releaseObservers() {
        unregisterObservers();
    }

    /**
     * Builds the views again with true, so an adapter that already exists is refreshed instead of
     * replaced before the new layout gets its listener.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initViews(true);
        this.binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews(false);
        // A null bundle means a fresh start rather than a recreation, so intent commands run once
        // and are not repeated after the activity is restored.
        if (bundle == null) {
            handleWelnetixIntent(this.getIntent());
        }
    }

    /**
     * Does not call setIntent, so getIntent() still returns the intent that started the activity
     * while this one is handled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        SemLog.i("PowerModeSettingsActivity", "onNewIntent");
        setLaunchedByWelnetix(intent);
    }

    /**
     * Only the toolbar Up button is handled here: it logs an analytics event under the current
     * screenId and navigates up; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        SamsungAnalyticsLogger.sendEvent(this.screenId, this.getString(R.string.eventID_NavigationUp));
        ActivityNavigationUtils.navigateUp(this);
        return true;
    }

    /**
     * Paired with registerObservers in onResume, so observers are attached only while the screen
     * is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setTitle(R.string.battery_mode_title);
        this.screenId = this.getString(R.string.screenID_PowerMode_Settings);
        SamsungAnalyticsLogger.sendScreen(this.screenId);
        // Passing false builds a fresh adapter, which also replaces one that onStop released while
        // the screen was hidden.
        this.initViews(false);
        this.registerObservers();
    }

    /**
     * Releases the adapter but keeps the reference; onResume swaps in a new adapter before the
     * list is shown again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.modeAdapter != null) {
            this.modeAdapter.release();
        }
    }

    /**
     * Stores the power saving extras in launchInfo, then runs the intent's command; a null intent
     * only updates launchInfo and runs nothing.
     */
    public void setLaunchedByWelnetix(Intent intent) {
        SemLog.i("PowerModeSettingsActivity", "setLaunchedByWelnetix");
        if (this.launchInfo == null) {
            this.launchInfo = new WelnetixLaunchInfo(intent);
        } else {
            this.launchInfo.setInfo(intent);
        }
        if (intent != null) {
            this.handleWelnetixIntent(intent);
        }
    }

    /**
     * The flag reaches updateModeList unchanged: true from a configuration change refreshes the
     * existing adapter, and false from create or resume rebuilds it.
     */
    private void initViews(Boolean isChangeOrientation) {
        // Inflating again drops every earlier view and listener, so the toolbar, the title and all
        // row states are set up again below.
        this.binding = (ActivityPowerModeSettingsBinding) DataBindingUtil.setContentView(this, R.layout.activity_power_mode_settings);
        this.binding.modeListContainer.setRoundedCorners(15);
        this.binding.adaptivePowerSavingContainer.setRoundedCorners(15);
        this.setSupportActionBar((Toolbar) this.binding.appBar.findViewById(R.id.toolbar));
        CollapsingToolbarLayout collapsingToolBar = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar);
        if (collapsingToolBar != null) {
            collapsingToolBar.setTitle(this.getResources().getString(R.string.battery_mode_title));
        }
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // Runs before the adaptive power saving check so that the mode list and notice are updated
        // even when the method returns early.
        this.updateModeList(isChangeOrientation);
        this.updateDexNotice();
        // With DeX on or the feature unsupported, the row is hidden and the return skips its
        // summary, switch and click listener, so those keep the layout defaults.
        if (ModeSettingsUtil.isDexModeEnabled(this, false) || !ModeSettingsUtil.isAdaptivePowerSavingSupported()) {
            this.binding.adaptivePowerSavingContainer.setVisibility(View.GONE);
            return;
        }
        this.binding.adaptivePowerSavingContainer.setVisibility(View.VISIBLE);
        // A restricted setting leaves the row visible but disabled and dimmed to 40% opacity; it
        // is turned back on and made fully opaque once the restriction goes away.
        if (ModeSettingsUtil.isAdaptivePowerSavingRestricted(this, false)) {
            this.binding.adaptivePowerSavingContainer.setEnabled(false);
            this.binding.adaptivePowerSavingContainer.setAlpha(0.4f);
        } else {
            this.binding.adaptivePowerSavingContainer.setEnabled(true);
            this.binding.adaptivePowerSavingContainer.setAlpha(1.0f);
        }
        this.binding.adaptivePowerSavingSummary.setText(ModeSettingsUtil.getAdaptivePowerSavingSummary(this.getApplicationContext()));
        this.binding.adaptivePowerSavingSwitch.setChecked(ModeSettingsUtil.isAdaptivePowerSavingEnabled(this));
        this.binding.adaptivePowerSavingContainer.setOnClickListener(new DexSwitchClickListener(this));
    }

    /**
     * Shows the notice whenever high performance mode is supported, keeping the layout text; in
     * DeX mode it swaps in the message that the setting can't change and always shows the notice.
     */
    private void updateDexNotice() {
        if (ModeSettingsUtil.isHighPerformanceModeSupported()) {
            this.binding.noticeText.setVisibility(View.VISIBLE);
        } else {
            this.binding.noticeText.setVisibility(View.GONE);
        }
        if (ModeSettingsUtil.isDexModeEnabled(this, false)) {
            this.binding.noticeText.setText(this.getString(R.string.cant_change_this_settings_while_is_on, this.getString(R.string.dex_mode)));
            this.binding.noticeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the flag is true, an existing adapter is refreshed rather than rebuilt, and one is
     * created if no earlier call made it. When it is false, a new adapter replaces the old
     * one. In DeX mode the list is hidden and no adapter is created, which leaves applyPowerMode
     * with nothing to act on.
     */
    final void updateModeList(boolean isModeChangedByWelnetix) {
        // In DeX mode the list container is hidden and modeAdapter keeps whatever it held before.
        if (!ModeSettingsUtil.isDexModeEnabled(this, false)) {
            this.binding.modeListContainer.setVisibility(View.VISIBLE);
            if (!isModeChangedByWelnetix || this.modeAdapter == null) {
                this.modeAdapter = new PowerModeAdapter(this, this);
            } else {
                this.modeAdapter.refreshModes();
            }
            // A new layout manager is needed on every call because initViews inflated a new
            // RecyclerView that has none.
            this.binding.modeList.setLayoutManager(new LinearLayoutManager(this));
            this.binding.modeList.setAdapter(this.modeAdapter);
            return;
        }
        this.binding.modeListContainer.setVisibility(View.GONE);
    }

    /**
     * The adaptive power saving key is watched in Global or Secure settings depending on the
     * device, while low_power is always read from Global; neither observer reports descendant
     * URIs.
     */
    private void registerObservers() {
        if (this.adaptivePowerObserver == null) {
            this.adaptivePowerObserver = new AdaptivePowerObserver(this, new Handler());
        }
        if (SemDeviceUtil.useGlobalSettings()) {
            this.getContentResolver().registerContentObserver(Settings.Global.getUriFor("adaptive_power_saving_setting"), false, this.adaptivePowerObserver);
        } else {
            this.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("adaptive_power_saving_setting"), false, this.adaptivePowerObserver);
        }
        if (this.lowPowerObserver == null) {
            this.lowPowerObserver = new LowPowerObserver(this, new Handler());
        }
        this.getContentResolver().registerContentObserver(Settings.Global.getUriFor("low_power"), false, this.lowPowerObserver);
    }

    /**
     * Each observer is unregistered in its own try block, so a failure on the first one still lets
     * the second be removed. When an observer is not registered, the exception is logged and the
     * field is kept, so registerObservers reuses that object.
     */
    private void unregisterObservers() {
        try {
            this.getContentResolver().unregisterContentObserver(this.adaptivePowerObserver);
            this.adaptivePowerObserver = null;
        }
        catch (IllegalArgumentException e) {
            SemLog.e("PowerModeSettingsActivity", "IllegalArgumentException when unregister AdaptivePowerObserver: " + e);
        }
        try {
            this.getContentResolver().unregisterContentObserver(this.lowPowerObserver);
            this.lowPowerObserver = null;
        }
        catch (IllegalArgumentException e) {
            SemLog.e("PowerModeSettingsActivity", "IllegalArgumentException when unregister lowPowerObserver: " + e);
        }
    }

    /**
     * Strings not in powerModeMap are either old performance mode names, which get a not-supported
     * toast, or unknown names, which are only logged.
     */
    private void executePowerModeOn(String mode) {
        SemLog.d("PowerModeSettingsActivity", "Power mode on : doExecute  type = " + mode);
        if (ModeSettingsUtil.powerModeMap.containsKey(mode)) {
            int modeNum = ModeSettingsUtil.powerModeMap.get(mode);
            // Mode 3 is the one the code pairs with high performance mode; without device support
            // it gets a toast and nothing changes.
            if (modeNum == 3 && !ModeSettingsUtil.isHighPerformanceModeSupported()) {
                SemLog.w("PowerModeSettingsActivity", "This device doesn't support High performance mode!!!");
                Toast.makeText(this.getBaseContext(), R.string.welnetix_battery_this_function_is_not_supported, Toast.LENGTH_SHORT).show();
            } else if (ModeSettingsUtil.getCurrentPowerMode(this) == modeNum) {
                this.showModeAlreadyOnToast(modeNum);
            } else if (!ModeSettingsUtil.isDexModeEnabled(this, true)) {
                // Turns on through the adapter, so nothing happens when no adapter exists, for
                // example in DeX mode.
                this.applyPowerMode(modeNum, true);
                SemLog.d("PowerModeSettingsActivity", "Power mode on : doExecute  mode changed to " + mode);
            } else {
                SemLog.w("PowerModeSettingsActivity", "Battery mode can't be changed on dex mode");
            }
        } else if (ModeSettingsUtil.isOldPerformanceMode(mode)) {
            // Old performance mode names are recognised but no longer mapped, so the user gets a
            // toast.
            SemLog.w("PowerModeSettingsActivity", "old performance mode... " + mode);
            Toast.makeText(this.getBaseContext(), R.string.welnetix_battery_this_function_is_not_supported, Toast.LENGTH_SHORT).show();
        } else {
            SemLog.e("PowerModeSettingsActivity", "This mode is not supported. mode = " + mode);
        }
    }

    /**
     * Modes 1 and 2 share the power saving message, 3 uses the high performance message, and any
     * other value, 0 included, uses the optimized message.
     */
    private void showModeAlreadyOnToast(int mode) {
        int toastStringId = R.string.welnetix_battery_psm_mode_already_on;
        switch (mode) {
            case 1:
            case 2:
                break;
            case 3:
                toastStringId = R.string.welnetix_battery_high_performance_mode_already_on;
                break;
            default:
                toastStringId = R.string.welnetix_battery_optimized_mode_already_on;
                break;
        }
        Toast.makeText(this, this.getString(toastStringId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same grouping as showModeAlreadyOnToast, with the already-off messages.
     */
    private void showModeAlreadyOffToast(int mode) {
        int toastStringId = R.string.welnetix_battery_psm_mode_already_off;
        switch (mode) {
            case 1:
            case 2:
                break;
            case 3:
                toastStringId = R.string.welnetix_battery_high_performance_mode_already_off;
                break;
            default:
                toastStringId = R.string.welnetix_battery_optimized_mode_already_off;
                break;
        }
        Toast.makeText(this, this.getString(toastStringId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the current mode once before the checks. A mapped mode is turned off only if it is the
     * one currently on, and then the device returns to mode 0, which the logs call OPTIMIZED.
     */
    private void executePowerModeOff(String mode) {
        SemLog.d("PowerModeSettingsActivity", "Power mode off : doExecute  type = " + mode);
        int currentMode = ModeSettingsUtil.getCurrentPowerMode(this);
        SemLog.i("PowerModeSettingsActivity", "current mode : " + currentMode);
        if (ModeSettingsUtil.powerModeMap.containsKey(mode)) {
            int modeNum = ModeSettingsUtil.powerModeMap.get(mode);
            if (modeNum == 3 && !ModeSettingsUtil.isHighPerformanceModeSupported()) {
                SemLog.e("PowerModeSettingsActivity", "This device doesn't support High performance !!!");
                Toast.makeText(this.getBaseContext(), R.string.welnetix_battery_this_function_is_not_supported, Toast.LENGTH_SHORT).show();
            } else if (!ModeSettingsUtil.isDexModeEnabled(this, true)) {
                // Example: a request to turn off mode 2 while the current mode is 0 shows the
                // power saving already-off toast, and no mode is changed.
                if (currentMode == 0) {
                    this.showModeAlreadyOffToast(modeNum);
                    SemLog.e("PowerModeSettingsActivity", "Current mode is already OPTIMIZED, so do nothing");
                } else if (currentMode == modeNum) {
                    // Passes 0 rather than modeNum, so the adapter is asked to leave the active
                    // mode and return to optimized.
                    this.applyPowerMode(0, false);
                    SemLog.d("PowerModeSettingsActivity", "Power mode : " + mode + " -> off : doExecute  mode chagned to OPTIMIZED");
                } else {
                    // The asked mode is not the active one, so the user is told it is already off
                    // and the active mode is kept.
                    this.showModeAlreadyOffToast(modeNum);
                    SemLog.e("PowerModeSettingsActivity", "Current mode is " + ModeSettingsUtil.getCurrentPowerMode(this) + " , but you tried to off different mode(=" + modeNum + "). So we do noghing");
                }
            } else {
                SemLog.w("PowerModeSettingsActivity", "Battery mode can't be changed on dex mode");
            }
        } else if (ModeSettingsUtil.isOldPerformanceMode(mode)) {
            SemLog.w("PowerModeSettingsActivity", "old performance mode... " + mode);
            Toast.makeText(this.getBaseContext(), R.string.welnetix_battery_this_function_is_not_supported, Toast.LENGTH_SHORT).show();
        } else if ("off".equals(mode)) {
            // The literal "off" is reached only when it is not a powerModeMap key. It turns off
            // whatever mode is on without a DeX check; in DeX mode no adapter exists, so
            // applyPowerMode does nothing.
            if (ModeSettingsUtil.getCurrentPowerMode(this) != 0) {
                this.applyPowerMode(0, false);
                SemLog.d("PowerModeSettingsActivity", "Power mode just off : doExecute  mode chagned from [" + ModeSettingsUtil.getCurrentPowerMode(this) + "] to OPTIMIZED");
            } else {
                this.showModeAlreadyOffToast(0);
                SemLog.e("PowerModeSettingsActivity", "Current mode is already OPTIMIZED, so do nothing");
            }
        } else {
            SemLog.e("PowerModeSettingsActivity", "This mode is not supported. mode = " + mode);
        }
    }

    /**
     * A null adapter makes every request a silent no-op: nothing is logged and no toast is shown.
     */
    private void applyPowerMode(int mode, boolean enabled) {
        if (this.modeAdapter != null) {
            if (enabled) {
                this.modeAdapter.turnOnMode(mode);
            } else {
                this.modeAdapter.turnOffMode(mode);
            }
        }
    }

    /**
     * The intent must be non-null, since its extras are read at once. Only the first non-empty
     * extra is acted on, in this order: power saving on, power saving off, performance on,
     * performance off. The callback receives getIntent() rather than the argument.
     */
    public void handleWelnetixIntent(Intent intent) {
        WelnetixCommandHandler welnetixOn = new WelnetixModeOnCallback(this);
        WelnetixCommandHandler welnetixOff = new WelnetixModeOffCallback(this);
        String performanceKey = intent.getStringExtra("turn on performance mode");
        String performanceOffKey = intent.getStringExtra("turn off performance mode");
        String psmKey = intent.getStringExtra("turn on power saving mode");
        String psmOffKey = intent.getStringExtra("turn off power saving mode");
        // TextUtils.isEmpty treats an empty string like a missing extra, so an empty power saving
        // value falls through to the next key.
        if (!TextUtils.isEmpty(psmKey)) {
            SemLog.i("PowerModeSettingsActivity", "handleWelnetixIfNeeded mode = " + psmKey);
            welnetixOn.handle(this.getIntent(), psmKey);
        } else if (!TextUtils.isEmpty(psmOffKey)) {
            SemLog.i("PowerModeSettingsActivity", "handleWelnetixIfNeeded mode = " + psmOffKey);
            welnetixOff.handle(this.getIntent(), psmOffKey);
        } else if (!TextUtils.isEmpty(performanceKey)) {
            SemLog.i("PowerModeSettingsActivity", "handleWelnetixIfNeeded mode = " + performanceKey);
            welnetixOn.handle(this.getIntent(), performanceKey);
        } else if (!TextUtils.isEmpty(performanceOffKey)) {
            SemLog.i("PowerModeSettingsActivity", "handleWelnetixIfNeeded mode = " + performanceOffKey);
            welnetixOff.handle(this.getIntent(), performanceOffKey);
        } else {
            SemLog.i("PowerModeSettingsActivity", "This is not in Gartetix.0. mode = " + psmOffKey);
        }
    }
}
