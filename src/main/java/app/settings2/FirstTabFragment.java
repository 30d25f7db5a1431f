package app.settings2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.observers.SwitchContentObserver;
import app.privoro.analysis.StatusFormatter;
import app.runner.TaskRunnable;
import device.DeviceStateSnapshot;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.PrivoRoTestActivity;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * First tab of the power saving learner's test screen: the learner's saved snapshot, what it has
 * learned for the device's current state, its last decision, what is pending and its power saving
 * recommendation, with the auto mode and master switches.
 */
public class FirstTabFragment extends Fragment {
    public StateRepository repository;
    /** The same repository, under the name the dump task reads it by. */
    public StateRepository statusRepository;
    public ExecutorService executor;
    public volatile boolean viewDestroyed;
    /** A refresh is queued and not yet shown. */
    public volatile boolean pendingRefresh;
    private boolean isDismissed;

    public ProgressBar progressView;
    public Button primaryAction;
    public Button secondaryAction;
    public SwitchCompat autoModeSwitch;
    public SwitchCompat masterGateSwitch;
    public TextView masterGateRow;

    public TextView cooldownRow;
    public TextView lastSavedTimeRow;
    public TextView savedPowerSaveRow;
    public TextView savedAutoModeRow;
    public TextView dataNoteView;

    public TextView currentLearningNoteView;
    public TextView currentStateRow;
    public TextView preferredDirectionRow;
    public TextView qValueComparisonRow;
    public TextView visitEvidenceRow;
    public TextView learningSummaryRow;

    public TextView savedDecisionNoteView;
    public TextView lastEvalStateRow;
    public TextView lastEvalQValuesRow;
    public TextView lastEvalConfidenceRow;
    public TextView evaluationTriggerRow;
    public TextView evaluationResultRow;
    public TextView desiredDirectionRow;
    public TextView blockReasonRow;
    public TextView decisionSummaryRow;

    public TextView pendingNoteView;
    public TextView pendingStatusRow;
    public TextView pendingTargetRow;
    public TextView pendingWindowRow;
    public TextView restorePendingRow;
    public TextView blockedStatesRow;
    public TextView lastToggleRow;

    public TextView recommendationNoteView;
    public TextView recommendationStatusRow;
    public TextView recommendationStateRow;
    public TextView recommendationAckRow;
    public TextView recommendationSuppressionRow;

    private SwitchContentObserver settingsObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sc_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
        isDismissed = false;
        repository = new StateRepository(requireContext().getContentResolver());
        statusRepository = repository;
        executor = Executors.newSingleThreadExecutor();

        progressView = view.findViewById(R.id.sc_pb_status_loading);
        primaryAction = view.findViewById(R.id.sc_btn_refresh);
        secondaryAction = view.findViewById(R.id.sc_btn_dump);
        autoModeSwitch = view.findViewById(R.id.sc_switch_auto_mode);
        masterGateSwitch = view.findViewById(R.id.sc_switch_master_gate);
        masterGateRow = view.findViewById(R.id.sc_tv_master_gate);

        cooldownRow = view.findViewById(R.id.sc_tv_cooldown_remaining);
        lastSavedTimeRow = view.findViewById(R.id.sc_tv_last_updated);
        savedPowerSaveRow = view.findViewById(R.id.sc_tv_saved_power_save);
        savedAutoModeRow = view.findViewById(R.id.sc_tv_saved_auto_mode);
        dataNoteView = view.findViewById(R.id.sc_tv_data_note);

        currentLearningNoteView = view.findViewById(R.id.sc_tv_current_learning_note);
        currentStateRow = view.findViewById(R.id.sc_tv_current_learning_state);
        preferredDirectionRow = view.findViewById(R.id.sc_tv_current_learning_recommendation);
        qValueComparisonRow = view.findViewById(R.id.sc_tv_current_learning_qvalues);
        visitEvidenceRow = view.findViewById(R.id.sc_tv_current_learning_visits);
        learningSummaryRow = view.findViewById(R.id.sc_tv_current_learning_summary);

        savedDecisionNoteView = view.findViewById(R.id.sc_tv_saved_decision_note);
        lastEvalStateRow = view.findViewById(R.id.sc_tv_saved_decision_state);
        lastEvalQValuesRow = view.findViewById(R.id.sc_tv_saved_decision_qvalues);
        lastEvalConfidenceRow = view.findViewById(R.id.sc_tv_saved_decision_confidence);
        evaluationTriggerRow = view.findViewById(R.id.sc_tv_saved_decision_trigger);
        evaluationResultRow = view.findViewById(R.id.sc_tv_saved_decision_outcome);
        desiredDirectionRow = view.findViewById(R.id.sc_tv_saved_decision_action);
        blockReasonRow = view.findViewById(R.id.sc_tv_saved_decision_guard);
        decisionSummaryRow = view.findViewById(R.id.sc_tv_saved_decision_detail);

        pendingNoteView = view.findViewById(R.id.sc_tv_pending_note);
        pendingStatusRow = view.findViewById(R.id.sc_tv_pending_status);
        pendingTargetRow = view.findViewById(R.id.sc_tv_pending_state);
        pendingWindowRow = view.findViewById(R.id.sc_tv_pending_window);
        restorePendingRow = view.findViewById(R.id.sc_tv_restore_pending);
        blockedStatesRow = view.findViewById(R.id.sc_tv_blocked_states);
        lastToggleRow = view.findViewById(R.id.sc_tv_last_toggle);

        recommendationNoteView = view.findViewById(R.id.sc_tv_recommendation_note);
        recommendationStatusRow = view.findViewById(R.id.sc_tv_recommendation_status);
        recommendationStateRow = view.findViewById(R.id.sc_tv_recommendation_state);
        recommendationAckRow = view.findViewById(R.id.sc_tv_recommendation_ack);
        recommendationSuppressionRow = view.findViewById(R.id.sc_tv_recommendation_suppression);

        primaryAction.setOnClickListener(v -> refreshStatus());
        secondaryAction.setOnClickListener(new ActionClickListener(this, 5));

        Context context = getContext();
        if (context != null && settingsObserver == null) {
            settingsObserver = new SwitchContentObserver(this, new Handler(Looper.getMainLooper()), 20);
            ContentResolver resolver = context.getContentResolver();
            resolver.registerContentObserver(Settings.Global.getUriFor("auto_power_saving_mode"), false, settingsObserver);
            resolver.registerContentObserver(Settings.Global.getUriFor("privoro_master_enabled"), false, settingsObserver);
            resolver.registerContentObserver(Settings.Global.getUriFor("auto_power_saving_recommendation"), false, settingsObserver);
            resolver.registerContentObserver(Settings.Global.getUriFor("low_power"), false, settingsObserver);
        }
        updateSwitches();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatus();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        isDismissed = true;
        Context context = getContext();
        if (context != null && settingsObserver != null) {
            context.getContentResolver().unregisterContentObserver(settingsObserver);
        }
        settingsObserver = null;
        executor.shutdownNow();
        super.onDestroyView();
    }

    public boolean getIsDismissed() {
        return isDismissed;
    }

    /** Shows the stored switch values; the listeners are detached meanwhile so nothing is written back. */
    private void updateSwitches() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        boolean autoMode = Settings.Global.getInt(resolver, "auto_power_saving_mode", 0) == 1;
        autoModeSwitch.setOnCheckedChangeListener(null);
        autoModeSwitch.setChecked(autoMode);
        autoModeSwitch.setOnCheckedChangeListener(new PowerSavingSwitchListener(this, 0));
        boolean masterGate = Settings.Global.getInt(resolver, "privoro_master_enabled", 0) == 1;
        masterGateSwitch.setOnCheckedChangeListener(null);
        masterGateSwitch.setChecked(masterGate);
        masterGateSwitch.setOnCheckedChangeListener(new PowerSavingSwitchListener(this, 2));
        setRow(masterGateRow, getString(R.string.sc_status_label_master_gate),
                getString(R.string.sc_status_master_gate_value, masterGateMessage(masterGate)));
    }

    /**
     * Reads the device state (battery, charging, time of day, weekday), then loads the learner's
     * snapshot and that state's values in the background and shows them. Nothing runs once the view
     * is gone.
     */
    public void refreshStatus() {
        if (executor == null || executor.isShutdown()) {
            return;
        }
        DeviceStateSnapshot device = null;
        Context context = getContext();
        if (context != null) {
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = 0;
            boolean charging = false;
            if (battery != null) {
                int raw = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                level = scale > 0 ? raw * 100 / scale : raw;
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            }
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int timeBin = hour <= 5 ? 0 : hour <= 8 ? 1 : hour <= 11 ? 2 : hour <= 16 ? 3 : hour <= 20 ? 4 : 5;
            int day = Math.max(0, Math.min(calendar.get(Calendar.DAY_OF_WEEK) - 1, 6));
            int batteryBin = level <= 15 ? 0 : level <= 30 ? 1 : level <= 50 ? 2 : level <= 80 ? 3 : 4;
            // The same index the learner uses: 84 states a battery band, 42 a charging state, 7 a
            // time of day.
            device = new DeviceStateSnapshot((batteryBin * 2 + (charging ? 1 : 0)) * 42 + timeBin * 7 + day);
        }
        updateSwitches();
        progressView.setVisibility(View.VISIBLE);
        primaryAction.setEnabled(false);
        secondaryAction.setEnabled(false);
        pendingRefresh = true;
        DeviceStateSnapshot state = device;
        executor.execute(() -> {
            StatusDump dump = repository.loadStatusDump();
            QValueSnapshot values = state != null ? repository.loadQValues(state.state) : null;
            Activity activity = getActivity();
            pendingRefresh = false;
            if (activity != null) {
                activity.runOnUiThread(new TaskRunnable(this, dump, state, values, 6));
            }
        });
    }

    /** A settings change: the switches and the status are read again. */
    public void refreshScore() {
        updateSwitches();
        refreshStatus();
    }

    /** Moves the screen to the decision summary. */
    public void showSummary() {
        if (decisionSummaryRow != null) {
            decisionSummaryRow.requestFocus();
            decisionSummaryRow.getParent().requestChildFocus(decisionSummaryRow, decisionSummaryRow);
        }
    }

    public void selectTab(int tab) {
        Activity activity = getActivity();
        if (activity instanceof PrivoRoTestActivity) {
            ((PrivoRoTestActivity) activity).showFragment(tab);
        }
    }

    /** Opens the system's power saving settings. */
    public void openSettings() {
        Context context = getContext();
        if (context != null) {
            startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
        }
    }

    public void setSummaryNote(String note) {
        dataNoteView.setText(note);
        setRow(cooldownRow, getString(R.string.sc_status_label_cooldown), getString(R.string.sc_common_dash));
        setRow(lastSavedTimeRow, getString(R.string.sc_status_label_last_saved_time), getString(R.string.sc_common_dash));
        setRow(savedPowerSaveRow, getString(R.string.sc_status_label_saved_power_save), getString(R.string.sc_common_dash));
        setRow(savedAutoModeRow, getString(R.string.sc_status_label_saved_auto_mode), getString(R.string.sc_common_dash));
    }

    public void setCurrentLearningMessage(String message) {
        currentLearningNoteView.setText(R.string.sc_status_current_learning_unavailable_note);
        setRow(currentStateRow, getString(R.string.sc_status_label_current_state), getString(R.string.sc_common_dash));
        setRow(preferredDirectionRow, getString(R.string.sc_status_label_preferred_direction), getString(R.string.sc_common_dash));
        setRow(qValueComparisonRow, getString(R.string.sc_status_label_q_value_comparison), getString(R.string.sc_common_dash));
        setRow(visitEvidenceRow, getString(R.string.sc_status_label_per_action_visit_evidence), getString(R.string.sc_common_dash));
        setRow(learningSummaryRow, getString(R.string.sc_status_label_plain_language_summary), message);
    }

    public void setSavedDecisionMessage(String message) {
        savedDecisionNoteView.setText(R.string.sc_status_saved_decision_unavailable_note);
        setRow(lastEvalStateRow, getString(R.string.sc_status_label_state_last_eval), getString(R.string.sc_common_dash));
        setRow(lastEvalQValuesRow, getString(R.string.sc_status_label_q_values_last_eval), getString(R.string.sc_common_dash));
        setRow(lastEvalConfidenceRow, getString(R.string.sc_status_label_confidence_last_eval), getString(R.string.sc_common_dash));
        setRow(evaluationTriggerRow, getString(R.string.sc_status_label_evaluation_trigger), getString(R.string.sc_common_dash));
        setRow(evaluationResultRow, getString(R.string.sc_status_label_evaluation_result), getString(R.string.sc_common_dash));
        setRow(desiredDirectionRow, getString(R.string.sc_status_label_desired_power_saving_direction), getString(R.string.sc_common_dash));
        setRow(blockReasonRow, getString(R.string.sc_status_label_block_reason), getString(R.string.sc_common_dash));
        setRow(decisionSummaryRow, getString(R.string.sc_status_label_plain_language_summary), message);
    }

    public void setPendingMessage(String message) {
        pendingNoteView.setText(getString(R.string.sc_status_pending_unavailable_note, message));
        recommendationNoteView.setText(getString(R.string.sc_status_recommendation_unavailable_note, message));
        setRow(pendingStatusRow, getString(R.string.sc_status_label_pending_status), getString(R.string.sc_common_dash));
        setRow(pendingTargetRow, getString(R.string.sc_status_label_pending_target), getString(R.string.sc_common_dash));
        setRow(pendingWindowRow, getString(R.string.sc_status_label_pending_window), getString(R.string.sc_common_dash));
        setRow(restorePendingRow, getString(R.string.sc_status_label_restore_pending), getString(R.string.sc_common_dash));
        setRow(blockedStatesRow, getString(R.string.sc_status_label_blocked_states), getString(R.string.sc_common_dash));
        setRow(lastToggleRow, getString(R.string.sc_status_label_last_toggle), getString(R.string.sc_common_dash));
        setRow(recommendationStatusRow, getString(R.string.sc_status_label_recommendation_status), getString(R.string.sc_common_dash));
        setRow(recommendationStateRow, getString(R.string.sc_status_label_recommendation_state), getString(R.string.sc_common_dash));
        setRow(recommendationAckRow, getString(R.string.sc_status_label_recommendation_ack), getString(R.string.sc_common_dash));
        setRow(recommendationSuppressionRow, getString(R.string.sc_status_label_recommendation_suppression), getString(R.string.sc_common_dash));
    }

    /** Negative is unknown (a dash), 0 is none, else minutes and seconds: 125 gives 2 and 5. */
    public String formatDuration(int seconds) {
        if (seconds < 0) {
            return getString(R.string.sc_common_dash);
        }
        if (seconds == 0) {
            return getString(R.string.sc_common_none);
        }
        return getString(R.string.sc_common_duration_minutes_seconds, seconds / 60, seconds % 60);
    }

    /** A state index with what it stands for; a dash for a negative index. */
    public String formatState(int state) {
        return state < 0 ? getString(R.string.sc_common_dash)
                : getString(R.string.sc_common_state_with_desc, state, StatusFormatter.describeState(state));
    }

    /** ON and OFF in any casing as on and off; empty or none as none; other text as it is. */
    public String formatDirection(String direction) {
        if (direction == null || direction.isEmpty() || "none".equalsIgnoreCase(direction)) {
            return getString(R.string.sc_common_none);
        }
        if ("ON".equalsIgnoreCase(direction)) {
            return getString(R.string.sc_common_on);
        }
        return "OFF".equalsIgnoreCase(direction) ? getString(R.string.sc_common_off) : direction;
    }

    public String formatPowerSave(boolean on) {
        return on ? getString(R.string.sc_common_on) : getString(R.string.sc_common_off);
    }

    public String formatAutoMode(boolean enabled) {
        return enabled ? getString(R.string.sc_common_enabled) : getString(R.string.sc_common_disabled);
    }

    /** 0 none, 1 turn on, 2 acknowledged; another value as its number, a negative one as a dash. */
    public String formatRecommendationStatus(int status) {
        switch (status) {
            case 0:
                return getString(R.string.sc_status_recommendation_none);
            case 1:
                return getString(R.string.sc_status_recommendation_turn_on);
            case 2:
                return getString(R.string.sc_status_recommendation_acknowledged);
            default:
                return status >= 0 ? Integer.toString(status) : "-";
        }
    }

    /** The text with the raw detail after it; the text alone when the detail is empty. */
    public String withDetail(String text, String detail) {
        return detail.isEmpty() ? text : getString(R.string.sc_status_detail_with_raw, text, detail);
    }

    public String autoPowerSavingMessage(boolean enabled) {
        return formatAutoMode(enabled);
    }

    public String masterGateMessage(boolean enabled) {
        return enabled ? getString(R.string.sc_common_enabled) : getString(R.string.sc_common_disabled);
    }

    /** Shows the label in bold followed by the value; a null value leaves the label alone. */
    public static void setRow(TextView row, String label, String value) {
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(label);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, content.length(), 33);
        if (value != null) {
            content.append(value);
        }
        row.setText(content);
    }
}
