/*
 * Shows one app's battery usage, read from the launching intent, with a switch that puts the app
 * to sleep or wakes it. onCreate reads the extras and runs setupViews only when a PkgUid is
 * present. setupViews then reads the app's sleeping state, which sets the switch's checked and
 * enabled flags, before filling in the label, icon, usage minutes and percentage. onClick flips
 * the switch and writes the new state through PolicyDataStore. checkSleepingState must run before
 * updateToggleState, because updateToggleState reads the enabled flag that checkSleepingState
 * sets.
 */
package com.samsung.android.sm.battery.ui.usage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.battery.data.PolicyDataStore;
import com.samsung.android.sm.battery.data.entity.BatteryAppEntity;
import com.samsung.android.sm.battery.util.BatteryUtils;
import anomaly.AnomalyReasons;
import com.samsung.android.sm.battery.util.SleepingAppPolicy;
import com.samsung.android.sm.common.AppInfoHelper;
import com.samsung.android.sm.common.samsunganalytics.SaLogger;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.databinding.BatteryUsageDetailBinding;
import com.samsung.android.util.SemLog;

import java.util.concurrent.TimeUnit;

public class BatteryUsageDetailActivity extends BaseActivity implements View.OnClickListener {
    static public String TAG = "BatteryUsageDetailActivity";
    private BatteryUsageDetailBinding binding;
    private Context context;
    private PkgUid pkgUid;
    private int packageId;
    private long allUsage;
    private long bgUsage;
    private double usagePercent;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button logs an analytics event and opens the battery screen by intent action,
        // then still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            SaLogger.logEvent(getString(R.string.screen_AppUsage), getString(R.string.event_NavigationUp));
            startActivity(new Intent("com.samsung.android.sm.ACTION_BATTERY"));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.binding = DataBindingUtil.setContentView(this, R.layout.battery_usage_detail_activity);

        this.binding.usageContainer.setRoundedCorners(15);
        this.binding.sleepContainer.setRoundedCorners(15);

        Toolbar toolbar = (Toolbar) this.binding.appBar.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CollapsingToolbarLayout c2 = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (c2 != null) {
            c2.setTitle(getResources().getString(R.string.battery_usage_detail_title));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.battery_usage_detail_title);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Missing numeric extras default to 0, so a zero packageId would be written into the
            // entity on each toggle.
            packageId = intent.getIntExtra("PACKAGE_UNIQUE_ID", 0);
            pkgUid = (PkgUid) intent.getParcelableExtra("PACKAGE_NAME");
            allUsage = intent.getLongExtra("BATTERY_ALL_USAGE", 0);
            bgUsage = intent.getLongExtra("BATTERY_BG_USAGE", 0);
            usagePercent = intent.getDoubleExtra("BATTERY_USAGE_PERCENT", 0);
            // Both setupViews and onClick dereference pkgUid, so without it the activity finishes
            // before any view is filled or any click listener is attached.
            if (pkgUid == null) {
                Log.e(TAG, "Intent has no PkgUid extra");
                finish();
            } else {
                setupViews();
                this.binding.a();
            }
        }
    }

    private void setupViews() {
        // This must come first: it may disable the sleep container, and updateToggleState attaches
        // the click listener only to an enabled container.
        checkSleepingState();
        updateToggleState();
        AppInfoHelper appInfoHelper = new AppInfoHelper(this.context);

        String appName = appInfoHelper.getAppLabel(pkgUid);
        // Falls back to the raw package name when no label is found.
        this.binding.appNameText.setText((appName == null) ? pkgUid.getPackageName() : appName);

        // The platform's default app icon is used when the helper returns no icon.
        Drawable defaultIcon = Resources.getSystem().getDrawable(android.R.mipmap.sym_def_app_icon, null);
        Drawable d = appInfoHelper.getAppIcon(pkgUid);
        this.binding.appIcon.setImageDrawable((d != null) ? d : defaultIcon);

        // toMinutes truncates, so 119,999 ms shows as 1 minute.
        long min = TimeUnit.MILLISECONDS.toMinutes(allUsage);
        setUsageText(this.binding.totalUsageText, min);

        min = TimeUnit.MILLISECONDS.toMinutes(bgUsage);
        setUsageText(this.binding.backgroundUsageText, min);

        // Foreground minutes are computed by BatteryUtils from the raw total and background
        // milliseconds, not from the two truncated minute values.
        min = BatteryUtils.calculateForegroundMinutes(allUsage, bgUsage);
        setUsageText(this.binding.foregroundUsageText, min);

        this.binding.usagePercentText.setText(formatPercentage(usagePercent));
    }

    /**
     * Formats to one decimal place using the default locale's separator, e.g. 3.14159 becomes
     * "3.1", then inserts it into the localized percentage string.
     */
    private String formatPercentage(double v) {
        Resources res = this.context.getResources();
        return res.getString(R.string.used_percentage, String.format("%.1f", v));
    }

    /**
     * i is in minutes; the same value drives both the visible text and the accessibility
     * description.
     */
    private void setUsageText(TextView textView, long i) {
        textView.setText(BatteryUtils.formatUsageTime(this.context, i));
        textView.setContentDescription(BatteryUtils.getUsageTimeDescription(this.context, i, true));
    }

    @Override
    public void onClick(View view) {
        BatteryAppEntity appEntity;
        int action;
        String reason;
        appEntity = new BatteryAppEntity();
        appEntity.setUniqueId(packageId);
        appEntity.setPackageName(pkgUid.getPackageName());
        // The click lands on the container, so the switch is flipped by hand here; its new checked
        // state selects action 1 (sleep) or 0 (wake).
        this.binding.sleepSwitch.setChecked(!this.binding.sleepSwitch.isChecked());
        // reason tag 2 when putting the app to sleep, 9 when waking it
        if (this.binding.sleepSwitch.isChecked()) {
            action = 1;
            reason = AnomalyReasons.REASONS[2];
        } else {
            action = 0;
            reason = AnomalyReasons.REASONS[9];
        }
        // The entity carries only the unique id and the package name; the policy store receives
        // nothing else about the app.
        PolicyDataStore.getInstance().updateSleepingPolicy(this.context, appEntity, action, reason);
        // The analytics value is 1 when the app was just put to sleep and 0 when it was woken.
        SaLogger.logEvent(getString(R.string.screen_AppUsage), getString(R.string.event_PutAppToSleep),
                this.binding.sleepSwitch.isChecked() ? 1 : 0);
    }

    void checkSleepingState() {
        // If the package lookup fails, uid stays 0 and both the sleeping-state query and the
        // savable check run with uid 0.
        int uid = 0;
        try {
            uid = context.getPackageManager().getPackageUid(pkgUid.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            SemLog.e(TAG, "");
        }
        int sleepingState =
                SleepingAppPolicy.getInstance().getSleepingState(context, uid, pkgUid.getPackageName());
        // States other than 0 and 1 leave the switch as the layout set it.
        if (sleepingState == 1) {
            this.binding.sleepSwitch.setChecked(true);
        } else if (sleepingState == 0) {
            this.binding.sleepSwitch.setChecked(false);
        }

        if (!canSavePower(uid, pkgUid.getPackageName(), sleepingState)) {
            this.binding.sleepContainer.setEnabled(false);
            this.binding.sleepSwitch.setEnabled(false);
        }
    }

    boolean canSavePower(int uid, String pkgName, int sleepingState) {
        boolean result = false;
        // States above 1 are never savable; for 0, 1 or lower, the policy's isNotSavable check
        // decides.
        if (sleepingState <= 1) {
            if (SleepingAppPolicy.getInstance().isNotSavable(context, uid)) {
                SemLog.e(TAG, "canSavePower : this package is not savable : " + pkgName);
            } else {
                SemLog.i(TAG, "canSavePower : this package is savable : " + pkgName);
                result = true;
            }
        }
        return result;
    }

    void updateToggleState() {
        // A disabled row gets no click listener and is dimmed to 40% opacity, so the switch cannot
        // be toggled.
        if (this.binding.sleepContainer.isEnabled()) {
            this.binding.sleepSwitch.setAlpha(1);
            this.binding.sleepTitle.setAlpha(1);
            this.binding.sleepContainer.setOnClickListener(this);
        } else {
            this.binding.sleepSwitch.setAlpha((float) 0.4);
            this.binding.sleepTitle.setAlpha((float) 0.4);
        }
    }
}
