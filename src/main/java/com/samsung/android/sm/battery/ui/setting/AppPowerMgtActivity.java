/*
 * Settings screen for app power management: a master switch turns it on or off, a seek bar picks a
 * period up to 7, and where the local policy is offered, a switch chooses between local and global
 * policy. onCreate builds the toolbar and calls setupViews, which loads the stored state from
 * PolicyManager, PeriodManager and PowerSavingNudgeHelper into the views before the seek bar and
 * master switch listeners are attached. User changes then arrive in onSwitchChanged,
 * onProgressChanged and onCheckedChanged. The master switch writes a policy string and enables or
 * dims the other controls, the seek bar saves the period, and local/global policy changes run in
 * PolicyTask off the main thread. mMinPeriod, set by updatePeriodSlider, is shared by every method
 * that converts between seek bar progress and period.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import app.battery.PowerSavingNudgeHelper;
import com.samsung.android.sm.battery.util.PeriodManager;
import com.samsung.android.sm.battery.util.PolicyManager;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.samsunganalytics.SaLogger;
import com.samsung.android.sm.config.FeatureConfig;
import com.samsung.android.sm.databinding.ActivityAppPowerMgtBinding;
import com.samsung.android.sm.view.SwitchBar;
import com.samsung.android.util.SemLog;

import power.AppPowerHelper;

/**
 * One instance listens to three widgets: the local-policy switch (CompoundButton), the period seek
 * bar and the master SwitchBar.
 */
public class AppPowerMgtActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, SwitchBar.OnSwitchChangeListener {
    private Context mContext;
    private PeriodManager mPeriodManager;
    private boolean mIsLocalPolicyAvailable;
    private ActivityAppPowerMgtBinding mBinding;
    /**
     * Smallest period the seek bar maps to: 1 normally, 2 when the local policy is available,
     * where progress 0 then selects the local policy instead of saving a period; period = progress
     * + mMinPeriod throughout.
     */
    private int mMinPeriod = 1;
    private PolicyManager mPolicyManager;
    /**
     * Most recently started policy task; runPolicyTask cancels it before starting the next one.
     */
    private PolicyTask mPolicyTask;
    private String mScreenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mScreenId = mContext.getString(R.string.screen_AppPowerManagement);
        SemLog.v("AppPowerMgtActivity", "mScreenID : " + mScreenId);
        mPeriodManager = new PeriodManager(mContext);
        mPolicyManager = new PolicyManager(mContext);
        // The local policy is offered only when the "chn.autorun" feature is off and isMccChina
        // returns true; updatePeriodSlider recomputes the same value later.
        mIsLocalPolicyAvailable = !FeatureConfig.isFeatureEnabled("chn.autorun") && PowerSavingNudgeHelper.isMccChina(mContext);
        // Every view access below goes through this binding, so it must be set before setupViews
        // runs.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_app_power_mgt);
        Toolbar toolbar = mBinding.appBar.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        if (null != collapsingToolbar) {
            collapsingToolbar.setTitle(getResources().getString(R.string.battery_settings_app_power_management));
        }

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SaLogger.logScreen(mContext.getString(R.string.screen_AppPowerManagement));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                SaLogger.logEvent(getString(R.string.screen_AppPowerManagement), getString(R.string.event_NavigationUp));
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    private void setupViews() {
        boolean isOn = loadSwitchState();
        setupPeriodSlider();
        // Turns the stored on/off state into the 1000/1001 codes setPeriodControlsEnabled accepts,
        // so the slider and policy switch start enabled or dimmed to match.
        setPeriodControlsEnabled(isOn ? 1000 : 1001);
        // Runs after setupPeriodSlider, which has just refreshed mIsLocalPolicyAvailable, the flag
        // that decides whether the policy row is shown.
        setupPolicyOptions();
        setupRoundedCorners();
    }

    private void setupRoundedCorners() {
        mBinding.roundedLayout.setRoundedCorners(0xf);
    }

    /**
     * This activity's listener is added only after setChecked, so restoring the stored state
     * cannot reach onSwitchChanged and rewrite the policy.
     */
    private boolean loadSwitchState() {
        mBinding.switchBar.setEnabled(true);
        boolean isOn = new PolicyManager(mContext).isEnabled();
        mBinding.switchBar.setChecked(isOn);
        mBinding.switchBar.show();
        mBinding.switchBar.addOnSwitchChangeListener(this);
        return isOn;
    }

    /**
     * The change listener is attached only after updatePeriodSlider has set the initial progress,
     * so restoring the saved position does not run onProgressChanged, save the period again or
     * start a policy task.
     */
    private void setupPeriodSlider() {
        updatePeriodSlider();
        // The stored value is divided by 24 to get the slider's unit; for example a stored 72
        // gives 3.
        int currentPeriod = mPeriodManager.getPeriod() / 24;
        mBinding.periodSeekBarLayout.floatingText.setText(getPeriodLabel(currentPeriod));
        mBinding.periodSeekBarLayout.seekBar.setOnSeekBarChangeListener(this);
        // The handler is created on the thread running onCreate, so PeriodScrollRunnable receives
        // the current period there 100 ms later.
        new Handler().postDelayed(new PeriodScrollRunnable(this, currentPeriod), 100);
    }

    /**
     * Progress is period - mMinPeriod and the maximum is 7 - mMinPeriod. Without local policy: min
     * 1, max 6, a period of 4 gives progress 3. With it: min 2, max 5, a period of 4 gives
     * progress 2, and progress 0 is kept for an active local policy.
     */
    private void updatePeriodSlider() {
        mIsLocalPolicyAvailable = !FeatureConfig.isFeatureEnabled("chn.autorun") && PowerSavingNudgeHelper.isMccChina(mContext);
        setMinPeriod(mIsLocalPolicyAvailable);

        if (mIsLocalPolicyAvailable) {
            // With the local policy available the left end selects that policy rather than a
            // period, so it shows the sort_none string.
            mBinding.periodSeekBarLayout.startText.setText(R.string.sort_none);
        } else {
            mBinding.periodSeekBarLayout.startText.setText(getPeriodLabel(mMinPeriod));
        }
        mBinding.periodSeekBarLayout.endText.setText(getPeriodLabel(7));
        mBinding.periodSeekBarLayout.seekBar.setMax(7 - mMinPeriod);
        SemLog.d("AppPowerMgtActivity", "mIsLocalPolicyAvailable" + mIsLocalPolicyAvailable + ", isChinaPolicyOn" + PowerSavingNudgeHelper.isChinaPolicyOn(mContext));
        // The local policy being on overrides the stored period and parks the thumb at the left
        // end.
        if (mIsLocalPolicyAvailable && PowerSavingNudgeHelper.isChinaPolicyOn(mContext)) {
            if (mBinding.periodSeekBarLayout.seekBar.getProgress() != 0) {
                mBinding.periodSeekBarLayout.seekBar.setProgress(0);
            }
        } else {
            int range = mPeriodManager.getPeriod() / 24;
            if (mBinding.periodSeekBarLayout.seekBar.getProgress() != range - mMinPeriod) {
                mBinding.periodSeekBarLayout.seekBar.setProgress(range - mMinPeriod);
            }
        }
        mBinding.periodSeekBarLayout.seekBar.setAccessibilityDelegate(new PeriodAccessibilityDelegate(this));
    }

    private void setMinPeriod(boolean isMinimumVisible) {
        mMinPeriod = isMinimumVisible ? 2 : 1;
    }

    private void setupPolicyOptions() {
        if (mIsLocalPolicyAvailable) {
            mBinding.chinaPolicyLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.chinaPolicyLayout.setVisibility(View.GONE);
        }
        // The listener is attached before syncing, so setChecked can reach onCheckedChanged; the
        // guards there compare against the stored policy and start no task when they match.
        mBinding.chinaPolicySwitch.setOnCheckedChangeListener(this);
        syncChinaPolicySwitch();
    }

    private void syncChinaPolicySwitch() {
        boolean isChinaPolicyOn = PowerSavingNudgeHelper.isChinaPolicyOn(mContext);
        if (isChinaPolicyOn)
            mBinding.chinaPolicySwitch.setChecked(true);
        else
            mBinding.chinaPolicySwitch.setChecked(false);
    }

    /**
     * Starts a task only when the switch disagrees with the stored policy: checked moves to local
     * ("1"), unchecked back to global ("0"). Repeated or programmatic calls that already match do
     * nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isCheckedChecked) {
        if (isCheckedChecked) {
            if (!PowerSavingNudgeHelper.isChinaPolicyOn(mContext)) {
                Log.d("AppPowerMgtActivity", "set to china policy");
                runPolicyTask("1");
            }
        } else {
            if (PowerSavingNudgeHelper.isChinaPolicyOn(mContext)) {
                Log.d("AppPowerMgtActivity", "set to global policy");
                runPolicyTask("0");
            }
        }
    }

    @Override
    public void onSwitchChanged(Switch switchView, boolean isChecked) {
        if (switchView.getId() != R.id.switch_widget) {
            throw new UnsupportedOperationException("undefined id : " + switchView.getId());
        }
        if (isChecked) {
            if (PowerSavingNudgeHelper.isChinaPolicyOn(mContext)) {
                mPolicyManager.setPolicy("3");
            } else {
                mPolicyManager.setPolicy("1");
            }
            AppVersionPrefs.getInstance(mContext).putLong("score_tip_app_power_mgt_on_check", System.currentTimeMillis() );
        } else {
            mPolicyManager.setPolicy("0");
        }

        Log.d("AppPowerMgtActivity", "App power Mgt switch : " + new PolicyManager(mContext).getPolicy());
        // The period slider and policy row follow the master switch: enabled when on, dimmed and
        // disabled when off.
        setPeriodControlsEnabled(isChecked ? 1000 : 1001);
        SaLogger.logEvent(mScreenId, mContext.getString(R.string.event_PutUnusedAppsToSleepSwitch), isChecked ? 1L : 0L);
    }

    /**
     * Runs for any progress change once the listener is attached. With local policy, progress 0
     * starts a local-policy task and saves no period; any other step first returns to the global
     * policy if the local one is on, then saves progress + mMinPeriod (progress 3 with min 2 saves
     * 5). Without it the period is always progress + mMinPeriod.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mIsLocalPolicyAvailable) {
            if (seekBar.getProgress() == 0) {
                runPolicyTask("1");
            } else {
                if (PowerSavingNudgeHelper.isChinaPolicyOn(mContext)) runPolicyTask("0");
                mPeriodManager.setPeriod(seekBar.getProgress() + mMinPeriod);
            }
        } else {
            mPeriodManager.setPeriod(seekBar.getProgress() + mMinPeriod);
        }
        SemLog.i("AppPowerMgtActivity", "Set Period " + (seekBar.getProgress() + mMinPeriod));
        // The label gets the same period that was saved, so it and the stored value stay in step.
        updatePeriodLabel(mMinPeriod + progress);
        SaLogger.logEvent(mScreenId, mContext.getString(R.string.event_PutUnusedAppsToSleepSetSleepDelay), String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Keeps at most one task referenced: the previous one is cancelled with interruption before
     * the new one starts. The context and policy string are passed as the task's two arguments, in
     * that order.
     */
    private void runPolicyTask(String policy) {
        if (null != mPolicyTask) {
            mPolicyTask.cancel(true);
            mPolicyTask = null;
        }

        mPolicyTask = new PolicyTask();
        mPolicyTask.execute(mContext, policy);
    }

    /**
     * Only 1 uses the singular string; every other value, including 0, is formatted into the
     * plural string.
     */
    private String getPeriodLabel(int currentProgress) {
        if (currentProgress == 1)
            return mContext.getResources().getString(R.string.battery_app_power_saving_period_one);
        else
            return mContext.getResources().getString(R.string.battery_app_power_saving_period_other, currentProgress);
    }

    /**
     * At mMinPeriod or 7 the floating label is hidden, since startText and endText already sit at
     * those ends; in between it is placed over the thumb's step. The content description is
     * updated in every case.
     */
    void updatePeriodLabel(int currentSleepPeriod) {
        if (currentSleepPeriod == mMinPeriod) {
            mBinding.periodSeekBarLayout.floatingText.setVisibility(View.INVISIBLE);
        } else if (currentSleepPeriod == 7) {
            mBinding.periodSeekBarLayout.floatingText.setVisibility(View.INVISIBLE);
        } else {
            mBinding.periodSeekBarLayout.floatingText.setText(getPeriodLabel(currentSleepPeriod));

            // Place the floating label centered above the current seek bar step
            int padding = mBinding.periodSeekBarLayout.seekBar.getPaddingStart() + mBinding.periodSeekBarLayout.seekBar.getPaddingEnd();
            // Measured widths are 0 until layout has run, and then every step works out to the
            // start padding.
            int seekBarWidth = mBinding.periodSeekBarLayout.seekBar.getMeasuredWidth() - padding;
            // Integer division: a 640 px seek bar with 20 px padding on each side leaves 600, and
            // with min 1 each of the 6 steps is 100 px; with min 2 it is 600 / 5 = 120.
            int stepWidth = seekBarWidth / (7 - mMinPeriod);
            int tvX;
            // In right-to-left layouts steps are counted back from 7, so with 20 px padding and
            // 100 px steps, period 3 sits at 20 + 100 × 4 = 420 rather than 20 + 100 × 2 = 220.
            if (CommonUtils.isLayoutRtl()) {
                tvX = mBinding.periodSeekBarLayout.seekBar.getPaddingStart() + stepWidth * (7 - currentSleepPeriod);
            } else {
                tvX = mBinding.periodSeekBarLayout.seekBar.getPaddingStart() + stepWidth * (currentSleepPeriod - mMinPeriod);
            }
            // Subtracting half the label's own width centres it on the step; an 80 px label at 220
            // is placed at 180.
            mBinding.periodSeekBarLayout.floatingText.setX(tvX - mBinding.periodSeekBarLayout.floatingText.getMeasuredWidth() / 2);

            SemLog.i("AppPowerMgtActivity", "floatingTvX : " + mBinding.periodSeekBarLayout.floatingText.getX() + ", floatingtvWidth : " + mBinding.periodSeekBarLayout.floatingText.getMeasuredWidth() + ", startTvX : " + mBinding.periodSeekBarLayout.startText.getX() + ", endTvX : " + mBinding.periodSeekBarLayout.endText.getX());
            mBinding.periodSeekBarLayout.floatingText.setVisibility(View.VISIBLE);
        }
        mBinding.periodSeekBarLayout.seekBar.setContentDescription(getPeriodLabel(currentSleepPeriod));

    }

    /**
     * Code 1000 enables the seek bar and local-policy switch at full opacity; 1001 disables them
     * and dims the period and policy rows to 40%; any other code throws.
     */
    private void setPeriodControlsEnabled(int state) {
        switch (state) {
            case 1000:
                mBinding.periodSeekBarLayout.seekBar.setEnabled(true);
                mBinding.periodLayout.setAlpha(1.0f);
                mBinding.chinaPolicyLayout.setAlpha(1.0f);
                mBinding.chinaPolicySwitch.setEnabled(true);
                break;
            case 1001:
                mBinding.periodSeekBarLayout.seekBar.setEnabled(false);
                mBinding.periodLayout.setAlpha(0.4f);
                mBinding.chinaPolicyLayout.setAlpha(0.4f);
                mBinding.chinaPolicySwitch.setEnabled(false);
                break;
            default:
                throw new UnsupportedOperationException("no type matched");
        }
    }

    // Stores and applies the selected policy off the main thread
    private static class PolicyTask extends AsyncTask<Object, Void, Void> {
        /**
         * Each AsyncTask callback only forwards to a protected hook; the result and progress hooks
         * are empty, and nothing here publishes progress.
         */
        @Override
        protected Void doInBackground(Object... args) {
            return runInBackground(args);
        }

        @Override
        protected void onPostExecute(Void nothing) {
            onResult(nothing);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            updateProgress(values);
        }

        /**
         * args[0] must be a Context and args[1] a String, or the casts throw. "0" sets mode 0 and
         * applies the global policy, "1" sets mode 1 and applies the local policy, and any other
         * string changes nothing.
         */
        protected Void runInBackground(Object... args) {
            Context context = (Context) args[0];
            String policy = (String) args[1];

            switch (policy) {
                case "0":
                    AppPowerHelper.setMode(context, 0);
                    PowerSavingNudgeHelper.applyGlobalPolicy(context);
                    break;
                case "1":
                    AppPowerHelper.setMode(context, 1);
                    PowerSavingNudgeHelper.applyLocalPolicy(context);
                    break;
                default:
                    break;
            }
            return null;
        }

        protected void updateProgress(Void... values) {

        }

        protected void onResult(Void nothing) {

        }
    }

}
