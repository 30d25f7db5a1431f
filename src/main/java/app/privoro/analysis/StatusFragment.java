/*
 * Renders a status screen for automatic power saving, from the device's current battery, screen,
 * power-save and clock readings and from the recommendation and master-enable flags kept in
 * Settings.Global. onViewCreated binds every view, wires the switches and buttons, registers one
 * observer on four global keys, and creates a single-thread executor. Each refresh() draws the
 * device panel on the main thread, folds the readings into one state index, and hands that index
 * to a DispatchRunnable on the executor. The show*Unavailable helpers fill the other panels
 * (Q-values, visits, pending, saved decision, recommendation) with dashes plus a reason.
 * onDestroyView unregisters the observer and shuts the executor down.
 */
package app.privoro.analysis;

import app.settings2.StateRepository;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.dashboard.SettingsChangeObserver;
import app.valvaren.DispatchRunnable;
import device.DeviceStateSnapshot;
import app.powermode3.AccessibilitySetting;
import app.powermode3.AodSetting;
import app.powermode3.AppStateCollector;
import app.powermode3.BrightnessSetting;
import app.powermode3.ChinaSetting;
import app.powermode3.ClearDataAction4;
import app.powermode3.ClearDataAction7;
import app.powermode3.ClearDataActionMode;
import app.powermode3.ClearDataResultFactory;
import app.powermode3.DarkModeSetting;
import app.powermode3.PowerModeAnimation;
import app.powermode3.PowerModeBlur;
import app.powermode3.PowerModeConfig;
import app.powermode3.PowerModeEbsSetting;
import app.powermode3.PowerModeHandler;
import app.powermode3.PowerModeRefreshRate;
import app.powermode3.ScreenTimeOutPowerMode;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.DcNudgeView;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds every view reference in public fields, so these fields are null until onViewCreated has
 * run and they point at stale views after onDestroyView.
 */
public class StatusFragment extends Fragment {
    /**
     * Reader built over the same ContentResolver as statusSource, once for each created view.
     */
    public QTableRepository settingsReader;
    /** Builds the learner's status dump from the same provider. */
    public StateRepository statusSource;
    /**
     * Single-thread executor, so background jobs queued by refresh() run one at a time in the
     * order they were submitted; it is recreated for each new view.
     */
    public ExecutorService executor;
    public ProgressBar loadingProgress;
    public TextView cooldownText;
    public TextView lastUpdatedText;
    public TextView savedPowerSaveText;
    public TextView savedAutoModeText;
    public TextView dataNoteText;
    public TextView batteryText;
    public ProgressBar batteryProgress;
    public TextView chargingText;
    public TextView screenText;
    public TextView powerSaveText;
    public TextView timeBinText;
    public TextView learningNoteText;
    public TextView learningStateText;
    public TextView learningRecommendationText;
    public TextView learningQValuesText;
    public TextView learningVisitsText;
    public TextView learningSummaryText;
    public TextView savedDecisionNoteText;
    public TextView savedDecisionStateText;
    public TextView savedDecisionQValuesText;
    public TextView savedDecisionConfidenceText;
    public TextView savedDecisionTriggerText;
    public TextView savedDecisionResultText;
    public TextView savedDecisionActionText;
    public TextView savedDecisionGuardText;
    public TextView savedDecisionDetailText;
    public TextView pendingNoteText;
    public TextView pendingStatusText;
    public TextView pendingStateText;
    public TextView pendingWindowText;
    public TextView restorePendingText;
    public TextView blockedStatesText;
    public TextView lastToggleText;
    public SwitchCompat autoModeSwitch;
    public SwitchCompat masterGateSwitch;
    public TextView masterGateText;
    public TextView liveDbText;
    public TextView recommendationNoteText;
    public TextView recommendationStatusText;
    public TextView recommendationStateText;
    public TextView recommendationAckText;
    public TextView recommendationSuppressionText;
    public Button postButton;
    public Button ackButton;
    public Button clearButton;
    public DcNudgeView nudgeView;
    public Button refreshButton;
    public Button dumpButton;
    public SettingsChangeObserver settingsObserver;
    /**
     * Volatile so that a write on the main thread is visible to any thread that reads it; set true
     * at the very start of teardown and back to false when a new view is created.
     */
    public volatile boolean destroyed = false;

    @Override
    public final void onDestroyView() {
        // Raised before the observer and executor are torn down, so anything that checks the flag
        // sees the view as gone before its resources go away.
        this.destroyed = true;
        Context context = getContext();
        if (context != null && settingsObserver != null) {
            // Unregistering here pairs with the registration in onViewCreated; clearing the field
            // afterwards lets the next onViewCreated register a fresh observer.
            context.getContentResolver().unregisterContentObserver(settingsObserver);
        }
        settingsObserver = null;
        // shutdownNow interrupts a running job and drops queued ones; refresh() checks isShutdown
        // so it never submits to a dead executor, which would throw RejectedExecutionException.
        executor.shutdownNow();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The nudge's light effect is refreshed on every resume, before the data refresh.
        DcNudgeView nv = nudgeView;
        if (nv != null) {
            nv.refreshLightEffect();
        }
        refresh();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sc_status, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset because a retained fragment can get a new view after onDestroyView set the flag.
        this.destroyed = false;

        settingsReader = new QTableRepository(requireContext().getContentResolver());
        statusSource = new StateRepository(requireContext().getContentResolver());
        // A new executor is needed for each view because onDestroyView shut the previous one down.
        executor = Executors.newSingleThreadExecutor();
        loadingProgress = (ProgressBar) view.findViewById(R.id.sc_pb_status_loading);

        cooldownText = (TextView) view.findViewById(R.id.sc_tv_cooldown_remaining);
        autoModeSwitch = (SwitchCompat) view.findViewById(R.id.sc_switch_auto_mode);
        masterGateSwitch = (SwitchCompat) view.findViewById(R.id.sc_switch_master_gate);
        masterGateText = (TextView) view.findViewById(R.id.sc_tv_master_gate);
        lastUpdatedText = (TextView) view.findViewById(R.id.sc_tv_last_updated);
        savedPowerSaveText = (TextView) view.findViewById(R.id.sc_tv_saved_power_save);
        savedAutoModeText = (TextView) view.findViewById(R.id.sc_tv_saved_auto_mode);
        dataNoteText = (TextView) view.findViewById(R.id.sc_tv_data_note);
        refreshButton = (Button) view.findViewById(R.id.sc_btn_refresh);
        dumpButton = (Button) view.findViewById(R.id.sc_btn_dump);

        batteryText = (TextView) view.findViewById(R.id.sc_tv_battery);
        batteryProgress = (ProgressBar) view.findViewById(R.id.sc_pb_battery);
        chargingText = (TextView) view.findViewById(R.id.sc_tv_charging);
        screenText = (TextView) view.findViewById(R.id.sc_tv_screen);
        powerSaveText = (TextView) view.findViewById(R.id.sc_tv_power_save);
        timeBinText = (TextView) view.findViewById(R.id.sc_tv_time_bin);

        learningNoteText = (TextView) view.findViewById(R.id.sc_tv_current_learning_note);
        learningStateText = (TextView) view.findViewById(R.id.sc_tv_current_learning_state);
        learningRecommendationText = (TextView) view.findViewById(R.id.sc_tv_current_learning_recommendation);
        learningQValuesText = (TextView) view.findViewById(R.id.sc_tv_current_learning_qvalues);
        learningVisitsText = (TextView) view.findViewById(R.id.sc_tv_current_learning_visits);
        learningSummaryText = (TextView) view.findViewById(R.id.sc_tv_current_learning_summary);
        savedDecisionNoteText = (TextView) view.findViewById(R.id.sc_tv_saved_decision_note);
        savedDecisionStateText = (TextView) view.findViewById(R.id.sc_tv_saved_decision_state);
        savedDecisionQValuesText = (TextView) view.findViewById(R.id.sc_tv_saved_decision_qvalues);
        savedDecisionConfidenceText = (TextView) view.findViewById(R.id.sc_tv_saved_decision_confidence);
        savedDecisionTriggerText = (TextView) view.findViewById(R.id.sc_tv_saved_decision_trigger);
        savedDecisionResultText = (TextView) view.findViewById(R.id.sc_tv_saved_decision_outcome);
        savedDecisionActionText = (TextView) view.findViewById(R.id.sc_tv_saved_decision_action);
        savedDecisionGuardText = (TextView) view.findViewById(R.id.sc_tv_saved_decision_guard);
        savedDecisionDetailText = (TextView) view.findViewById(R.id.sc_tv_saved_decision_detail);

        pendingNoteText = (TextView) view.findViewById(R.id.sc_tv_pending_note);
        pendingStatusText = (TextView) view.findViewById(R.id.sc_tv_pending_status);
        pendingStateText = (TextView) view.findViewById(R.id.sc_tv_pending_state);
        pendingWindowText = (TextView) view.findViewById(R.id.sc_tv_pending_window);
        restorePendingText = (TextView) view.findViewById(R.id.sc_tv_restore_pending);
        blockedStatesText = (TextView) view.findViewById(R.id.sc_tv_blocked_states);
        lastToggleText = (TextView) view.findViewById(R.id.sc_tv_last_toggle);

        nudgeView = (DcNudgeView) view.findViewById(R.id.sc_nudge_recommendation);
        liveDbText = (TextView) view.findViewById(R.id.sc_tv_recommendation_live_db);
        recommendationNoteText = (TextView) view.findViewById(R.id.sc_tv_recommendation_note);
        recommendationStatusText = (TextView) view.findViewById(R.id.sc_tv_recommendation_status);
        recommendationStateText = (TextView) view.findViewById(R.id.sc_tv_recommendation_state);
        recommendationAckText = (TextView) view.findViewById(R.id.sc_tv_recommendation_ack);
        recommendationSuppressionText = (TextView) view.findViewById(R.id.sc_tv_recommendation_suppression);
        postButton = (Button) view.findViewById(R.id.sc_btn_recommendation_post);
        ackButton = (Button) view.findViewById(R.id.sc_btn_recommendation_ack);
        clearButton = (Button) view.findViewById(R.id.sc_btn_recommendation_clear);

        // These first listeners (ids 0 and 3) are replaced by updateToggles at the end of this
        // method, which installs ids 1 and 2 whenever a Context is available.
        autoModeSwitch.setOnCheckedChangeListener(new PowerToggleListener(this, 0));
        masterGateSwitch.setOnCheckedChangeListener(new PowerToggleListener(this, 3));
        nudgeView.setNudgeIcon(requireContext().getDrawable(R.drawable.ic_power_saving_mode_leaf_battery));
        nudgeView.setNudgeText(getString(R.string.turn_on_power_saving));
        // Each ActionClickListener carries an index from 0 to 5 that picks the action for the
        // nudge and the five buttons.
        nudgeView.setOnClickListener(new ActionClickListener(this, 0));
        postButton.setOnClickListener(new ActionClickListener(this, 1));
        ackButton.setOnClickListener(new ActionClickListener(this, 2));
        clearButton.setOnClickListener(new ActionClickListener(this, 3));
        refreshButton.setOnClickListener(new ActionClickListener(this, 4));
        dumpButton.setOnClickListener(new ActionClickListener(this, 5));

        Context context = getContext();
        // The null check keeps the observer from being registered twice; all four URIs share the
        // one observer, which is delivered on the main looper.
        if (context != null && settingsObserver == null) {
            settingsObserver = new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 19);
            ContentResolver resolver = context.getContentResolver();
            resolver.registerContentObserver(Settings.Global.getUriFor("auto_power_saving_mode"), false, settingsObserver);
            resolver.registerContentObserver(Settings.Global.getUriFor("privoro_master_enabled"), false, settingsObserver);
            resolver.registerContentObserver(Settings.Global.getUriFor("auto_power_saving_recommendation"), false, settingsObserver);
            resolver.registerContentObserver(Settings.Global.getUriFor("low_power"), false, settingsObserver);
        }
        // Syncs both switches and the recommendation row with the current Settings.Global values
        // right after the wiring.
        updateToggles();
    }

    /**
     * Reads auto_power_saving_mode, privoro_master_enabled and auto_power_saving_recommendation,
     * treating a missing key as 0, and mirrors them into the switches, labels and nudge
     * visibility. It returns quietly when the fragment is detached.
     */
    public final void updateToggles() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        // Only the exact value 1 counts as enabled; 0, 2 or a missing key all leave the switch
        // off.
        boolean autoModeEnabled = Settings.Global.getInt(resolver, "auto_power_saving_mode", 0) == 1;
        // The listener is removed before setChecked, because setChecked fires
        // OnCheckedChangeListener and a programmatic sync would otherwise be treated as a user
        // toggle.
        autoModeSwitch.setOnCheckedChangeListener(null);
        autoModeSwitch.setChecked(autoModeEnabled);
        autoModeSwitch.setOnCheckedChangeListener(new PowerToggleListener(this, 1));

        boolean masterGateEnabled = Settings.Global.getInt(resolver, "privoro_master_enabled", 0) == 1;
        masterGateSwitch.setOnCheckedChangeListener(null);
        masterGateSwitch.setChecked(masterGateEnabled);
        masterGateSwitch.setOnCheckedChangeListener(new PowerToggleListener(this, 2));

        setLabelValue(masterGateText, getString(R.string.sc_status_label_master_gate), getString(R.string.sc_status_master_gate_value, new Object[]{enabledOrDisabled(masterGateEnabled)}));
        // The raw integer and its text are both shown, e.g. 2 renders as 2 with the acknowledged
        // string.
        int recommendation = Settings.Global.getInt(resolver, "auto_power_saving_recommendation", 0);
        setLabelValue(liveDbText, getString(R.string.sc_status_label_recommendation_live_db), getString(R.string.sc_status_recommendation_live_db_value, new Object[]{recommendation, recommendationText(recommendation)}));
        DcNudgeView nv = nudgeView;
        if (nv != null) {
            // The nudge is visible only while the recommendation value is exactly 1; 0, 2 and any
            // other value hide it.
            if (recommendation == 1) {
                nv.setVisibility(View.VISIBLE);
            } else {
                nv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread. It samples battery, screen, power-save and clock, draws the device
     * panel, resyncs the toggles, then shows the spinner, disables Refresh and Dump, and queues
     * one background job carrying the computed state index. It does nothing once the executor is
     * shut down.
     */
    public final void refresh() {
        if (!executor.isShutdown()) {
            // Stays -1, with features null, when the fragment has no Context, so the queued job
            // then receives -1 and a null snapshot.
            int stateIndex = -1;
            DeviceStateSnapshot features = null;
            Context context = getContext();
            if (context != null) {
                int batteryLevel;
                boolean charging = false;
                // A null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
                // registering anything.
                Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (batteryIntent != null) {
                    // Missing extras fall back to level -1 and scale 100, which yields
                    // batteryLevel (-1*100)/100 = -1 and lands in battery bin 0.
                    int rawLevel = batteryIntent.getIntExtra("level", -1);
                    int maxLevel = batteryIntent.getIntExtra("scale", 100);
                    if (maxLevel > 0) {
                        // Scales the reading to a percentage with integer division, e.g. level 45
                        // on scale 50 gives 4500/50 = 90; a scale of zero or less uses the raw
                        // level so the division cannot fail.
                        batteryLevel = (rawLevel * 100) / maxLevel;
                    } else {
                        batteryLevel = rawLevel;
                    }
                    int batteryStatus = batteryIntent.getIntExtra("status", -1);
                    // 2 and 5 are BatteryManager's charging and full status values, so a full
                    // battery on the charger also counts as charging.
                    charging = (batteryStatus == 2 || batteryStatus == 5) ? true : false;
                } else {
                    batteryLevel = 0;
                }

                // interactive and powerSave both fall back to false when the PowerManager service
                // is unavailable.
                PowerManager powerManager = (PowerManager) context.getSystemService("power");
                boolean interactive = powerManager != null && powerManager.isInteractive();
                boolean powerSave = powerManager != null && powerManager.isPowerSaveMode();
                Calendar calendar = Calendar.getInstance();
                // Calendar field 11 is HOUR_OF_DAY (0–23) and field 7 is DAY_OF_WEEK, which runs
                // from 1 for Sunday to 7 for Saturday.
                int hour = calendar.get(11);
                int dayOfWeek = calendar.get(7);
                // Six time bins: hours 0–5 give 0, 6–8 give 1, 9–11 give 2, 12–16 give 3, 17–20
                // give 4, and 21–23 give 5.
                int timeBin = hour <= 5 ? 0 : hour <= 8 ? 1 : hour <= 11 ? 2 : hour <= 16 ? 3 : hour <= 20 ? 4 : 5;
                // Maps Sunday..Saturday to 0..6; the clamp keeps the bucket inside the seven day
                // labels.
                int dayBucket = Math.max(0, Math.min(dayOfWeek - 1, 6));
                // Five battery bins: 15% or less gives 0, 16–30 gives 1, 31–50 gives 2, 51–80
                // gives 3, and above 80 gives 4.
                int batteryBin = batteryLevel <= 15 ? 0 : batteryLevel <= 30 ? 1 : batteryLevel <= 50 ? 2 : batteryLevel <= 80 ? 3 : 4;
                // Combines battery bin, charging flag, time bin and weekday into a single state index
                stateIndex = ((batteryBin * 2 + (charging ? 1 : 0)) * 7 * 6)
                        + (timeBin * 7)
                        + dayBucket;
                // The index covers 0..419, that is 5 battery bins × 2 charging states × 6 time
                // bins × 7 days. For example, 72% (bin 3) while charging on Wednesday at 14:00
                // gives (3*2+1)*42 + 3*7 + 3 = 294 + 21 + 3 = 318.
                features = new DeviceStateSnapshot(stateIndex);
                setLabelValue(batteryText, getString(R.string.sc_status_label_battery), getString(R.string.sc_status_battery_percent, new Object[]{batteryLevel}));
                batteryProgress.setProgress(batteryLevel);
                setLabelValue(chargingText, getString(R.string.sc_status_label_charging_state), getString(charging ? R.string.sc_status_charging : R.string.sc_status_discharging));
                setLabelValue(screenText, getString(R.string.sc_status_label_screen), getString(R.string.sc_status_screen_value, new Object[]{onOffText(interactive)}));
                setLabelValue(powerSaveText, getString(R.string.sc_status_label_power_saving), onOffText(powerSave));
                // The time-label array needs at least 6 entries and the day-label array at least
                // 7, or the indexing below throws.
                String[] timeLabels = getResources().getStringArray(R.array.sc_status_time_labels);
                String[] dayLabels = getResources().getStringArray(R.array.sc_status_day_labels);
                setLabelValue(timeBinText, getString(R.string.sc_status_label_time_bin_day), getString(R.string.sc_status_time_bin_day_value, new Object[]{timeLabels[timeBin], dayLabels[dayBucket]}));
            }

            // Runs even without a Context; updateToggles then returns at once.
            updateToggles();
            loadingProgress.setVisibility(View.VISIBLE);
            // Refresh and Dump are disabled before the background job is queued.
            refreshButton.setEnabled(false);
            dumpButton.setEnabled(false);
            // Uses the snapshot's own state field when a snapshot was built, and otherwise the -1
            // left in stateIndex.
            int expectedStateIndex = features != null ? features.state : stateIndex;
            executor.execute(new DispatchRunnable(this, expectedStateIndex, features, 5));
        }
    }

    /**
     * Writes the given recommendation value to Settings.Global, confirms it with a toast, then
     * redraws the toggles and queues a fresh refresh. It does nothing when detached.
     */
    public final void applyRecommendationValue(int recommendation) {
        Context context = getContext();
        if (context != null) {
            // The same key is watched by settingsObserver, so this write also produces a change
            // notification.
            Settings.Global.putInt(context.getContentResolver(), "auto_power_saving_recommendation", recommendation);
            Toast.makeText(context, getString(R.string.sc_status_recommendation_db_toast, new Object[]{recommendationText(recommendation)}), Toast.LENGTH_SHORT).show();
            updateToggles();
            refresh();
        }
    }

    /**
     * Acts only while auto_power_saving_recommendation is 1. It builds a PowerModeConfig with its
     * handler map and tries to enable power saving, retrying once after reset(true). On success it
     * moves the recommendation to 2, shown as acknowledged. Every path that has a Context ends
     * with updateToggles and refresh.
     */
    public final void enablePowerSaveNudge() {
        Context context = getContext();
        if (context != null) {
            int recommendation = Settings.Global.getInt(context.getContentResolver(), "auto_power_saving_recommendation", 0);
            // Any value other than 1, including 0, 2 or a missing key, stops here with a toast,
            // but the screen is still resynced.
            if (recommendation != 1) {
                Toast.makeText(context, R.string.sc_status_recommendation_ack_requires_post, Toast.LENGTH_LONG).show();
                updateToggles();
                refresh();
                return;
            }
            try {
                Context applicationContext = context.getApplicationContext();
                PowerModeConfig builder = new PowerModeConfig();
                builder.handlers = null;
                builder.version = "1";
                builder.context = applicationContext;
                // Handlers are keyed by integer slot; this map holds 14 entries, with no entry at
                // 9 or 13, and the same map is handed to the result factory and to ChinaSetting
                // below.
                SparseArray handlers = new SparseArray();
                handlers.put(8, new ClearDataActionMode(applicationContext, 0));
                handlers.put(1, new BrightnessSetting(applicationContext));
                handlers.put(2, new AodSetting(applicationContext));
                handlers.put(3, new AppStateCollector(applicationContext));
                handlers.put(5, new ClearDataActionMode(applicationContext, 1));
                handlers.put(6, new PowerModeRefreshRate(applicationContext));
                handlers.put(7, new ClearDataAction7(applicationContext));
                handlers.put(4, new ClearDataAction4(applicationContext));
                handlers.put(12, new PowerModeEbsSetting(applicationContext));
                handlers.put(0, new AccessibilitySetting(applicationContext));
                handlers.put(10, new ScreenTimeOutPowerMode(applicationContext));
                handlers.put(11, new DarkModeSetting(applicationContext));
                handlers.put(14, new PowerModeAnimation(applicationContext));
                handlers.put(15, new PowerModeBlur(applicationContext));
                builder.handlers = handlers;
                PowerModeHandler handler = new PowerModeHandler(0);
                handler.context = applicationContext;
                builder.modeHandler = handler;
                // version is assigned twice; only this later value is on the config when enable()
                // runs.
                builder.version = "13";
                builder.resultFactory = new ClearDataResultFactory(handlers);
                builder.chinaSetting = new ChinaSetting(applicationContext, handlers);
                boolean started = builder.enable();
                // Reset once and retry if the first attempt did not succeed
                if (!started) {
                    builder.reset(true);
                    started = builder.enable();
                }

                // started reflects the retry's result when the first enable() failed, so the
                // recommendation flips to 2 only after one of the two attempts succeeds.
                if (started) {
                    Settings.Global.putInt(context.getContentResolver(), "auto_power_saving_recommendation", 2);
                    Toast.makeText(context, R.string.sc_status_recommendation_nudge_clicked_toast, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, R.string.sc_status_recommendation_nudge_power_save_failed, Toast.LENGTH_LONG).show();
                }
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are caught; the toast names just the exception's simple
                // class name, and execution then continues to the resync below.
                Toast.makeText(context, getString(R.string.sc_status_recommendation_nudge_click_failed, new Object[]{e.getClass().getSimpleName()}), Toast.LENGTH_LONG).show();
            }
            updateToggles();
            refresh();
        }
    }

    /**
     * Puts dashes in the four saved-summary rows and shows the reason as the data note.
     */
    public final void showSavedSummary(String reason) {
        setLabelValue(cooldownText, getString(R.string.sc_status_label_cooldown), getString(R.string.sc_common_dash));
        setLabelValue(lastUpdatedText, getString(R.string.sc_status_label_last_saved_time), getString(R.string.sc_common_dash));
        setLabelValue(savedPowerSaveText, getString(R.string.sc_status_label_saved_power_save), getString(R.string.sc_common_dash));
        setLabelValue(savedAutoModeText, getString(R.string.sc_status_label_saved_auto_mode), getString(R.string.sc_common_dash));
        dataNoteText.setText(reason);
    }

    /**
     * Blanks the current-learning panel; the reason replaces the plain-language summary row rather
     * than the note.
     */
    public final void showLearningUnavailable(String reason) {
        learningNoteText.setText(R.string.sc_status_current_learning_unavailable_note);
        setLabelValue(learningStateText, getString(R.string.sc_status_label_current_state), getString(R.string.sc_common_dash));
        setLabelValue(learningRecommendationText, getString(R.string.sc_status_label_preferred_direction), getString(R.string.sc_common_dash));
        setLabelValue(learningQValuesText, getString(R.string.sc_status_label_q_value_comparison), getString(R.string.sc_common_dash));
        setLabelValue(learningVisitsText, getString(R.string.sc_status_label_per_action_visit_evidence), getString(R.string.sc_common_dash));
        setLabelValue(learningSummaryText, getString(R.string.sc_status_label_plain_language_summary), reason);
    }

    /**
     * Blanks both the pending panel and the recommendation panel in one call, putting the same
     * reason into both notes.
     */
    public final void showPendingUnavailable(String reason) {
        pendingNoteText.setText(getString(R.string.sc_status_pending_unavailable_note, reason));
        recommendationNoteText.setText(getString(R.string.sc_status_recommendation_unavailable_note, reason));
        setLabelValue(pendingStatusText, getString(R.string.sc_status_label_pending_status), getString(R.string.sc_common_dash));
        setLabelValue(pendingStateText, getString(R.string.sc_status_label_pending_target), getString(R.string.sc_common_dash));
        setLabelValue(pendingWindowText, getString(R.string.sc_status_label_pending_window), getString(R.string.sc_common_dash));
        setLabelValue(restorePendingText, getString(R.string.sc_status_label_restore_pending), getString(R.string.sc_common_dash));
        setLabelValue(blockedStatesText, getString(R.string.sc_status_label_blocked_states), getString(R.string.sc_common_dash));
        setLabelValue(lastToggleText, getString(R.string.sc_status_label_last_toggle), getString(R.string.sc_common_dash));
        setLabelValue(recommendationStatusText, getString(R.string.sc_status_label_recommendation_status), getString(R.string.sc_common_dash));
        setLabelValue(recommendationStateText, getString(R.string.sc_status_label_recommendation_state), getString(R.string.sc_common_dash));
        setLabelValue(recommendationAckText, getString(R.string.sc_status_label_recommendation_ack), getString(R.string.sc_common_dash));
        setLabelValue(recommendationSuppressionText, getString(R.string.sc_status_label_recommendation_suppression), getString(R.string.sc_common_dash));
    }

    /**
     * Blanks the saved-decision panel; the reason goes into the plain-language summary row.
     */
    public final void showSavedDecisionUnavailable(String reason) {
        savedDecisionNoteText.setText(R.string.sc_status_saved_decision_unavailable_note);
        setLabelValue(savedDecisionStateText, getString(R.string.sc_status_label_state_last_eval), getString(R.string.sc_common_dash));
        setLabelValue(savedDecisionQValuesText, getString(R.string.sc_status_label_q_values_last_eval), getString(R.string.sc_common_dash));
        setLabelValue(savedDecisionConfidenceText, getString(R.string.sc_status_label_confidence_last_eval), getString(R.string.sc_common_dash));
        setLabelValue(savedDecisionTriggerText, getString(R.string.sc_status_label_evaluation_trigger), getString(R.string.sc_common_dash));
        setLabelValue(savedDecisionResultText, getString(R.string.sc_status_label_evaluation_result), getString(R.string.sc_common_dash));
        setLabelValue(savedDecisionActionText, getString(R.string.sc_status_label_desired_power_saving_direction), getString(R.string.sc_common_dash));
        setLabelValue(savedDecisionGuardText, getString(R.string.sc_status_label_block_reason), getString(R.string.sc_common_dash));
        setLabelValue(savedDecisionDetailText, getString(R.string.sc_status_label_plain_language_summary), reason);
    }

    /**
     * Maps 0, 1 and 2 to the none, turn-on and acknowledged strings. Other non-negative values
     * appear as plain digits, e.g. 7 gives "7", and any negative value gives "-".
     */
    public final String recommendationText(int recommendation) {
        if (recommendation == 0) {
            return getString(R.string.sc_status_recommendation_none);
        }
        if (recommendation == 1) {
            return getString(R.string.sc_status_recommendation_turn_on);
        }
        if (recommendation == 2) {
            return getString(R.string.sc_status_recommendation_acknowledged);
        }
        return recommendation >= 0 ? Integer.toString(recommendation) : "-";
    }

    public final String enabledOrDisabled(boolean enabled) {
        return enabled ? getString(R.string.sc_common_enabled) : getString(R.string.sc_common_disabled);
    }

    public final String onOffText(boolean value) {
        return value ? getString(R.string.sc_common_on) : getString(R.string.sc_common_off);
    }

    /**
     * Null, the empty string and "none" in any case all render as the none string. "on" and "off"
     * match case-insensitively, e.g. "On" gives the localized on text, and anything else passes
     * through unchanged.
     */
    public final String formatSettingValue(String value) {
        if (value != null && !value.isEmpty() && !"none".equalsIgnoreCase(value)) {
            if ("ON".equalsIgnoreCase(value)) {
                return getString(R.string.sc_common_on);
            }
            return "OFF".equalsIgnoreCase(value) ? getString(R.string.sc_common_off) : value;
        }
        return getString(R.string.sc_common_none);
    }

    /**
     * A negative value means unknown and shows a dash, and zero shows none. Otherwise the value
     * splits into minutes and seconds, e.g. 125 gives 2 and 5.
     */
    public final String formatDuration(int seconds) {
        if (seconds < 0) {
            return getString(R.string.sc_common_dash);
        }
        if (seconds == 0) {
            return getString(R.string.sc_common_none);
        }
        return getString(R.string.sc_common_duration_minutes_seconds, new Object[]{seconds / 60, seconds % 60});
    }

    /**
     * A negative index, such as the -1 used when no state was computed, shows a dash instead of a
     * description.
     */
    public final String stateWithDescription(int stateIndex) {
        return stateIndex < 0 ? getString(R.string.sc_common_dash) : getString(R.string.sc_common_state_with_desc, new Object[]{stateIndex, StatusFormatter.describeState(stateIndex)});
    }

    /**
     * detail must not be null; an empty detail returns the prefix alone, and otherwise both go
     * into the with-raw format.
     */
    public final String detailText(String prefix, String detail) {
        return detail.isEmpty() ? prefix : getString(R.string.sc_status_detail_with_raw, new Object[]{prefix, detail});
    }

    /**
     * Builds label followed by value with no separator between them, so any spacing or colon has
     * to be part of the label string. A null value leaves only the label.
     */
    public static void setLabelValue(TextView view, String label, String value) {
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(label);
        // StyleSpan(1) is bold, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The span is set before
        // the value is appended, and being exclusive at its end it does not grow, so only the
        // label is bold.
        content.setSpan(new StyleSpan(1), 0, content.length(), 33);
        if (value != null) {
            content.append(value);
        }
        view.setText(content);
    }
}
