/*
 * Runs the animated screen that shows apps being fixed for a battery issue: onCreate builds a
 * power-mode configuration, reads the target packages and fix mode from the launching intent, and
 * fills a list with those packages. FixAnimHandler then drives the animation through numbered
 * messages. Each step of runFixAnimation drops the first list entry and calls scheduleNextStep,
 * which posts the next step on the main-thread handler until the list is empty and then sets
 * animationDone. onStart uses the animationPending and animationDone flags to pick up where a
 * stopped screen left off, and getAnimationDelay sets the pace of every step.
 */
package com.samsung.android.sm.battery.ui.issue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.i_2;
import com.samsung.android.lool.R;

import app.base.BaseAppBarActivity;

import app.powermode3.ScreenTimeOutPowerMode;
import app.powermode3.ChinaSetting;
import app.powermode3.AppStateCollector;
import app.powermode3.PowerModeConfig;
import app.powermode3.ClearDataActionMode;
import app.powermode3.PowerModeAnimation;
import app.powermode3.AodSetting;
import app.powermode3.PowerModeBlur;
import app.powermode3.AccessibilitySetting;
import app.powermode3.BrightnessSetting;
import app.powermode3.DarkModeSetting;
import app.powermode3.PowerModeEbsSetting;
import app.powermode3.ClearDataResultFactory;
import app.powermode3.ClearDataAction4;
import app.powermode3.PowerModeRefreshRate;
import app.powermode3.ClearDataAction7;
import app.powermode3.PowerModeHandler;

import java.util.ArrayList;

import app.util.AppIconCache;

import app.backup.SupportUtils;

import app.battery.issue.FixAnimHandler;
import app.battery.issue.FixAdapter;

import bindingutil.BindingMapperHolder;

import app.ui.binding.BatteryIssueBindingBase;

public class BatteryIssueFixAnimActivity extends BaseAppBarActivity {
    public static final int MODE_NONE;
    public BatteryIssueFixAnimActivity activity;
    public FixAdapter adapter;
    public BatteryIssueBindingBase binding;
    public AppIconCache lifecycleHelper;
    public PowerModeConfig powerModeManager;
    /**
     * Packages from the launching intent, in list order; each animation step removes the entry at
     * the head of the adapter's list.
     */
    public ArrayList targetPackages;
    public ValueAnimator animator;
    /**
     * True while a step is expected but not yet run; runFixAnimation and an emptied list both
     * reset it.
     */
    public boolean animationPending = false;
    public boolean animationDone = false;
    /**
     * Bound to the main looper; scheduleNextStep posts delayed steps here, and onDestroy drops
     * them all.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int fixMode = 0;

    public final FixAnimHandler animationHandler = new FixAnimHandler(this);

    static {
        MODE_NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.lifecycleHelper = new AppIconCache(this);
        this.adapter = new FixAdapter(this.activity, this.lifecycleHelper);

        // Any exception leaves powerModeManager null, and getAnimationDelay then falls back to the
        // 500 ms pace.
        try {
            Context applicationContext = getApplicationContext();
            PowerModeConfig config = new PowerModeConfig();
            config.settings = null;
            config.version = "1";
            config.context = applicationContext;
            // Power mode settings keyed by setting id
            SparseArray settings = new SparseArray<>();
            // Fourteen entries are stored, with no key 9 or 13; ClearDataActionMode appears twice,
            // with argument 0 under key 8 and 1 under key 5.
            settings.put(8, new ClearDataActionMode(applicationContext, 0));
            settings.put(1, new BrightnessSetting(applicationContext));
            settings.put(2, new AodSetting(applicationContext));
            settings.put(3, new AppStateCollector(applicationContext));
            settings.put(5, new ClearDataActionMode(applicationContext, 1));
            settings.put(6, new PowerModeRefreshRate(applicationContext));
            settings.put(7, new ClearDataAction7(applicationContext));
            settings.put(4, new ClearDataAction4(applicationContext));
            settings.put(12, new PowerModeEbsSetting(applicationContext));
            settings.put(0, new AccessibilitySetting(applicationContext));
            settings.put(10, new ScreenTimeOutPowerMode(applicationContext));
            settings.put(11, new DarkModeSetting(applicationContext));
            settings.put(14, new PowerModeAnimation(applicationContext));
            settings.put(15, new PowerModeBlur(applicationContext));
            config.settings = settings;
            PowerModeHandler modeHandler = new PowerModeHandler(0);
            modeHandler.context = applicationContext;
            config.handler = modeHandler;
            // The result factory and the ChinaSetting receive the same map instance that
            // config.settings holds.
            config.resultFactory = new ClearDataResultFactory(settings);
            config.chinaSetting = new ChinaSetting(applicationContext, settings);
            this.powerModeManager = config;
        } catch (Exception e) {
            Log.e("BatteryIssueFixAnimActivity", "Failed to build PowerMode", e);
            this.powerModeManager = null;
        }

        // With no intent, finish() is only requested and targetPackages stays null, so the empty
        // check below also logs and returns.
        Intent intent = getIntent();
        if (intent != null) {
            this.targetPackages = intent.getParcelableArrayListExtra("key_target_packages");
            this.fixMode = intent.getIntExtra("key_fix_mode", 0);
        } else {
            finish();
        }

        if (this.targetPackages == null || this.targetPackages.isEmpty()) {
            Log.e("BatteryIssueFixAnimActivity", "mItems is null. Cannot Animate");
            finish();
            return;
        }

        this.binding = (BatteryIssueBindingBase) BindingMapperHolder.inflate(getLayoutInflater(), R.layout.battery_clean_anim_layout, null, false);
        FrameLayout content = (FrameLayout) findViewById(R.id.content_frame);
        if (content != null) {
            content.removeAllViews();
            content.addView(this.binding.c);
        }

        setTitle(R.string.title_battery);

        // Fix mode 1 shows the apply-settings text; every other value, including the default 0,
        // shows the putting-apps-to-sleep text.
        this.binding.percentView.setText(this.fixMode == 1 ? R.string.sb_apply_settings : R.string.battery_settings_putting_apps_to_sleep);
        this.binding.deleteListContainer.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        this.binding.deleteListContainer.recyclerView.setAdapter(this.adapter);
        this.binding.deleteListContainer.recyclerView.F1 = false;
        this.binding.deleteListContainer.recyclerView.D0(false);
        this.binding.deleteListContainer.recyclerView.setHasFixedSize(true);

        long delay = getAnimationDelay();

        // Message 1005 waits one step delay (250 or 500 ms), while 1002 is queued at once.
        this.animationHandler.sendEmptyMessageDelayed(1005, delay);
        this.animationHandler.sendEmptyMessage(1002);
        this.animationDone = false;
        this.adapter.setListData(this.targetPackages);
    }

    @Override
    public final void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.powerModeManager = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.i("BatteryIssueFixAnimActivity", "onStart()");
        // A pending step has any queued 1003 removed before the next step is scheduled, so two
        // steps are not queued together; a finished run instead sends 1004.
        if (this.animationPending) {
            this.animationHandler.removeMessages(1003);
            scheduleNextStep();
        } else if (this.animationDone) {
            this.animationHandler.sendEmptyMessage(1004);
        }
        // Paired with stopThread in onStop, so the icon cache's thread runs only while the screen
        // is started.
        this.lifecycleHelper.startThread();
    }

    @Override
    public final void onStop() {
        this.lifecycleHelper.stopThread();
        super.onStop();
    }

    /**
     * Returns 250 ms only when the version check passes, the manager exists and is enabled, and
     * key 12 (where PowerModeEbsSetting was stored) is active; otherwise 500 ms, so five apps take
     * about 2.5 s at the slower pace.
     */
    public final long getAnimationDelay() {
        if (SupportUtils.isVersionAtLeast170500() && this.powerModeManager != null &&
                this.powerModeManager.isEnabled() && this.powerModeManager.resultFactory.isActive(12)) {
            return 250L;
        }
        return 500L;
    }

    /**
     * One step of the fix animation (message 1003): the first app leaves the list, then the next
     * step is scheduled.
     */
    public final void runFixAnimation() {
        // Clears the pending flag first, because scheduleNextStep sets it again only if entries
        // remain.
        this.animationPending = false;
        if (!this.adapter.items.isEmpty()) {
            this.adapter.items.remove(0);
            this.adapter.notifyItemRemoved(0);
        }
        scheduleNextStep();
    }

    /**
     * With three entries at 500 ms, one delayed task is posted and the method returns; once the
     * list is empty it marks the run done, which onStart later turns into message 1004.
     */
    public final void scheduleNextStep() {
        if (!this.adapter.items.isEmpty()) {
            long delay = getAnimationDelay();
            this.handler.postDelayed(new i_2(1, delay, this), delay);
            return;
        }
        this.animationPending = false;
        this.animationDone = true;
    }
}
