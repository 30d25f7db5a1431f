/*
 * Carries out one of six deferred jobs when run. The job is chosen by an integer fixed at
 * construction, and up to four untyped arguments are cast back to concrete types inside the
 * matching branch. Kind 0 steps an expandable process list through collapse, a six-item reveal and
 * full expansion, then animates the container height and an arrow. Kind 1 cancels one work id on
 * every listener and then reschedules. Kinds 2 to 4 scroll to and highlight a preference found by
 * search, and every other kind fills a status screen from a saved snapshot, a device state and an
 * optional table row.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.p0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u1_2;
import androidx.work.impl.WorkDatabase;

import app.privoro.analysis.QEntry;
import app.privoro.analysis.QTableState;
import app.privoro.analysis.StatusFragment;
import app.dashboard.AnimatorCallbackListener;
import device.DeviceStateSnapshot;
import app.dispatch.DispatchRunnable2;
import app.logging2.SALogger;
import app.monitor.WorkGenerationalId;
import app.nudge.BatteryMainFragment;
import app.nudge.BatterySavingPreferenceFragment;
import app.nudge.ScrollToViewRunnable;
import search.SearchResultScrollable;
import app.util2.SharedUtils;
import shared.WorkCallback;
import app.util.SettingSearchUtils;
import work.WorkListener;
import work.WorkScheduler;

import com.samsung.android.lool.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Runnable shared by several deferred tasks; {@code kind} selects which task runs
 * and the four object slots hold that task's arguments.
 */
public final class StatusUpdateTask implements Runnable {
    /**
     * Selects the branch in run. The values 0 to 4 each pick their own task, and any other value
     * falls to the default status-screen render.
     */
    public final int kind;

    /**
     * First argument: the list adapter for kind 0, the listener list for kind 1, the preference
     * adapter for kind 2, a battery fragment for kinds 3 and 4, and the status fragment otherwise.
     */
    public final Object host;
    /**
     * Second argument: the toggle label for kind 0, the work id for kind 1, the preference to
     * locate for kinds 2 to 4, and the saved snapshot state for the status render.
     */
    public final Object target;
    /**
     * Third argument: the item handed to the end-of-animation runnable for kind 0, the work
     * callback for kind 1, the RecyclerView for kind 2, the scroll container for kinds 3 and 4,
     * and the possibly null device snapshot for the status render.
     */
    public final Object model;
    /**
     * Fourth argument: the arrow image for kind 0, the work database for kind 1, the fragment host
     * for kinds 2 to 4, and the possibly null table row for the status render.
     */
    public final Object aux;

    /**
     * Takes the kind as the last parameter, although it is stored first. The four objects are kept
     * as given and are cast only when run executes.
     */
    public StatusUpdateTask(Object host, Object target, Object model, Object aux, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        this.model = model;
        this.aux = aux;
    }

    @Override
    public final void run() {
        // Each branch casts its slots without checks. A kind paired with arguments of the wrong
        // types throws ClassCastException here, when the task runs, not when it is built.
        switch (this.kind) {
            case 0: {
                final EventBus host = (EventBus) this.host;
                final TextView view = (TextView) this.target;
                final DispatchCommand model = (DispatchCommand) this.model;
                final View arrowView = (ImageView) this.aux;
                final Context context = host.context;
                final ArrayList visible = host.visibleItems;
                final ArrayList hidden = host.hiddenItems;
                // An empty hidden list means the list is fully expanded, so this press collapses
                // it; otherwise the press reveals more. Example with 10 items: collapse leaves 3
                // visible and 7 hidden. The next press reveals 6, giving 9 visible and 1 hidden.
                // The press after that shows the last one, and the following press collapses
                // again.
                if (hidden.isEmpty()) {
                    // Collapse: keep the first three items visible and move the rest to the hidden list.
                    view.setText(R.string.active_process);
                    SharedUtils.applyAccessibilityDelegate(R.string.active_process_viva,
                            context.getApplicationContext().getResources(), view);
                    // Counts the items beyond the first three that must move. Removing index 3
                    // repeatedly works because each removal shifts the next item into that slot.
                    // With 10 process items this moves 7.
                    final int count = host.processItems.size() - 3;
                    for (int i = 0; i < count; i++) {
                        hidden.add(visible.remove(3));
                    }
                    // The visible count is reset to match the three rows left in the visible list.
                    host.visibleCount = 3;
                    // Announces the removal after the lists have changed. The range starts at row
                    // 3, so a count of 7 covers rows 3 to 9.
                    host.notifyItemRangeRemoved(3, count);
                    host.collapsed = true;
                } else {
                    // When six or fewer remain, all of them are inserted after the visible ones.
                    // The label switches to view-less because the list becomes fully expanded.
                    if (hidden.size() <= 6) {
                        view.setText(R.string.ram_others_view_less);
                        SharedUtils.applyAccessibilityDelegate(R.string.ram_others_view_less_viva,
                                context.getApplicationContext().getResources(), view);
                        // Captured before the loop because hidden is cleared afterwards. The
                        // announced range starts at the old visible count: with visibleCount 9 and
                        // 1 hidden item, the insertion is at position 9.
                        final int inserted = hidden.size();
                        for (Object item : hidden) {
                            // The visible count advances per item, so each insertion lands after
                            // the previous one and the hidden order is kept.
                            visible.add(host.visibleCount, item);
                            host.visibleCount++;
                        }
                        // Cleared after copying, so the next press sees an empty hidden list and
                        // collapses.
                        hidden.clear();
                        host.notifyItemRangeInserted(host.visibleCount - inserted, inserted);
                    } else {
                        // Reveal the next six hidden items.
                        view.setText(R.string.active_process);
                        // Records the start of the inserted range before the visible count moves.
                        // With 3 visible, the six items go to positions 3 to 8.
                        final int start = host.visibleCount;
                        for (int i = 0; i < 6; i++) {
                            // Always taken from the front of hidden, so items reappear in the
                            // order in which they were collapsed.
                            visible.add(host.visibleCount, hidden.remove(0));
                            host.visibleCount++;
                        }
                        host.notifyItemRangeInserted(start, 6);
                    }
                }
                // Issued after the range notification, so the adapter also rebinds every row.
                host.notifyDataSetChanged();
                // Read after the change. True means this press left the list fully expanded, and
                // that also drives the arrow direction and the logged value below.
                final boolean empty = hidden.isEmpty();
                final DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(1, host, model);
                // Set before the animation starts. Any running view animation on the container is
                // cancelled so that it cannot act on the container while the height animator runs.
                host.animating = true;
                host.listContainer.animate().cancel();
                int startHeight;
                if (empty) {
                    startHeight = host.listContainer.getMeasuredHeight();
                    // The target height is one row height per visible item plus a fixed base. For
                    // example, itemHeight 60, visibleCount 9 and baseHeight 100 give 640.
                    host.targetHeight = host.itemHeight * host.visibleCount + host.baseHeight;
                } else {
                    startHeight = host.listContainer.getMeasuredHeight();
                    host.targetHeight = host.itemHeight * host.visibleCount + host.baseHeight;
                }
                // Animates from the currently measured height to the target over 400 ms with
                // deceleration. The update listener is built around the host, and the second
                // listener receives both the host and the runnable created above.
                final ValueAnimator animator = ValueAnimator.ofInt(startHeight, host.targetHeight);
                animator.addUpdateListener(new AnimationUpdateDispatcher(9, host));
                animator.addListener(new AnimatorCallbackListener(4, host, dispatchRunnable2));
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(400L);
                animator.start();
                // The arrow turns to -180 degrees once nothing is hidden and back to 0 otherwise.
                // It uses the same 400 ms, so it stays in step with the height change.
                arrowView.animate().rotation(hidden.isEmpty() ? -180.0F : 0.0F).setInterpolator(new LinearInterpolator())
                        .setDuration(400L).withLayer();
                // Logs the view-more press, with detail 0 when the list ended fully expanded and 1
                // when items remain hidden.
                SALogger.insertEventLogWithDetail(host.screenId,
                        host.hostContext.getString(R.string.eventID_MemoryMainItem_ViewMore),
                        hidden.isEmpty() ? "0" : "1");
                // Set after every toggle, whichever direction it went.
                host.viewMoreToggled = true;
                break;
            }
            // Kind 1 cancels, then reschedules; the order means scheduling starts only after every
            // listener has been told to cancel the given work spec.
            case 1: {
                final List list = (List) this.host;
                final WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.target;
                final WorkCallback workCallback = (WorkCallback) this.model;
                final WorkDatabase workDatabase = (WorkDatabase) this.aux;
                // The raw list is iterated as work listeners without a type check, and each one
                // cancels the work spec carried by the given id.
                for (WorkListener listener : (List<WorkListener>) list) {
                    listener.cancel(workGenerationalId.workSpecId);
                }
                // Scheduling receives the same list that was just used for cancelling, together
                // with the callback and the database.
                WorkScheduler.schedule(workCallback, workDatabase, list);
                break;
            }
            // Kind 2 brings a preference found by search into view inside a plain RecyclerView and
            // highlights its row.
            case 2: {
                final PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) this.host;
                final Preference preference = (Preference) this.target;
                final RecyclerView recyclerView = (RecyclerView) this.model;
                final p0_2 fragmentHost = (p0_2) this.aux;
                // A negative position means the preference is not in the adapter, and the task
                // then does nothing.
                final int position = adapter.getPreferenceAdapterPosition(preference);
                if (position >= 0) {
                    // Nothing happens when no holder comes back for the position. A row outside
                    // the laid-out range is then neither scrolled to nor highlighted.
                    final RecyclerView.ViewHolder holder = recyclerView.R(position);
                    if (holder != null) {
                        final View itemView = holder.itemView;
                        final SearchResultScrollable scroller;
                        // Scrolling is optional: only a host implementing SearchResultScrollable
                        // moves the list. The highlight below runs either way.
                        if (fragmentHost instanceof SearchResultScrollable) {
                            scroller = (SearchResultScrollable) fragmentHost;
                        } else {
                            scroller = null;
                        }
                        if (scroller != null) {
                            scroller.scrollToSearchResult(itemView);
                        }
                        final Bundle bundle = new Bundle();
                        // The flag marks the view as reached through settings search for the
                        // highlight helper.
                        bundle.putBoolean("is_setting_searched_view", true);
                        SettingSearchUtils.highlightSearchedView(itemView, bundle);
                    }
                }
                break;
            }
            // Kind 3 does the same job as kind 2 for the battery saving screen, but scrolls an
            // outer NestedScrollView instead of the list itself.
            case 3: {
                final BatterySavingPreferenceFragment batterySavingPreferenceFragment =
                        (BatterySavingPreferenceFragment) this.host;
                final Preference preference = (Preference) this.target;
                final NestedScrollView nestedScrollView = (NestedScrollView) this.model;
                final p0_2 fragmentHost = (p0_2) this.aux;
                // The adapter is read from the fragment's field and cast to
                // PreferenceGroupAdapter. A null adapter ends the task.
                final PreferenceGroupAdapter adapter =
                        (PreferenceGroupAdapter) batterySavingPreferenceFragment.c.getAdapter();
                if (adapter != null) {
                    final int position = adapter.getPreferenceAdapterPosition(preference);
                    final u1_2 holder = batterySavingPreferenceFragment.c.R(position);
                    if (holder != null) {
                        // The scroll is posted to the scroll container's message queue, so it runs
                        // later on that queue, while the highlight below is applied at once. The
                        // trailing 0 is the only argument difference from the battery main
                        // screen's call, which passes 1.
                        nestedScrollView.post(new ScrollToViewRunnable(batterySavingPreferenceFragment, fragmentHost,
                                nestedScrollView, holder, 0));
                        final View itemView = holder.itemView;
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("is_setting_searched_view", true);
                        SettingSearchUtils.highlightSearchedView(itemView, bundle);
                    }
                }
                break;
            }
            // Kind 4 follows the kind 3 flow for the battery main screen.
            case 4: {
                final BatteryMainFragment batteryMainFragment = (BatteryMainFragment) this.host;
                final Preference preference = (Preference) this.target;
                final NestedScrollView nestedScrollView = (NestedScrollView) this.model;
                final p0_2 fragmentHost = (p0_2) this.aux;
                // Reads this fragment's adapter, and a null adapter ends the task as in kind 3.
                final PreferenceGroupAdapter adapter =
                        (PreferenceGroupAdapter) batteryMainFragment.c.getAdapter();
                if (adapter != null) {
                    final int position = adapter.getPreferenceAdapterPosition(preference);
                    final u1_2 holder = batteryMainFragment.c.R(position);
                    if (holder != null) {
                        nestedScrollView.post(new ScrollToViewRunnable(batteryMainFragment, fragmentHost,
                                nestedScrollView, holder, 1));
                        final View itemView = holder.itemView;
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("is_setting_searched_view", true);
                        SettingSearchUtils.highlightSearchedView(itemView, bundle);
                    }
                }
                break;
            }
            // Covers every kind other than 0 to 4. It fills the status screen in a fixed order:
            // availability, snapshot header, current learning, saved decision, pending work and
            // recommendation.
            default: {
                final StatusFragment statusFragment = (StatusFragment) this.host;
                final QTableState qTableState = (QTableState) this.target;
                final DeviceStateSnapshot stateSnapshot = (DeviceStateSnapshot) this.model;
                final QEntry qEntry = (QEntry) this.aux;
                // Fragment.getString needs an attached fragment. A destroyed or detached fragment
                // therefore gets no updates at all, not even the hiding of the progress indicator.
                if (statusFragment.destroyed || !statusFragment.isAdded()) {
                    break;
                }
                // Loading is over once a result arrives, so the spinner hides and both buttons
                // become usable again whatever the outcome below.
                statusFragment.loadingProgress.setVisibility(View.GONE);
                statusFragment.refreshButton.setEnabled(true);
                statusFragment.dumpButton.setEnabled(true);
                // With no snapshot available, the summary note depends on the global setting, each
                // of the other three sections shows its unavailable text, and rendering stops.
                if (!qTableState.available) {
                    final Context context = statusFragment.getContext();
                    boolean masterEnabled = false;
                    if (context != null) {
                        try {
                            // Only the value 1 counts as enabled, and a missing setting defaults
                            // to 0. A null context or any RuntimeException from the lookup also
                            // leaves the gate off, so the gate-disabled note is shown.
                            masterEnabled = Settings.Global.getInt(context.getContentResolver(),
                                    "privoro_master_enabled", 0) == 1;
                        } catch (RuntimeException ex) {
                            masterEnabled = false;
                        }
                    }
                    final String note;
                    // With the gate on, the missing data is attributed to the provider; with the
                    // gate off, it is attributed to the disabled master gate.
                    if (masterEnabled) {
                        note = statusFragment.getString(R.string.sc_status_provider_unavailable_note);
                    } else {
                        note = statusFragment.getString(R.string.sc_status_master_gate_disabled_note);
                    }
                    statusFragment.showSavedSummary(note);
                    statusFragment.showLearningUnavailable(
                            statusFragment.getString(R.string.sc_status_provider_unavailable_current_learning));
                    statusFragment.showSavedDecisionUnavailable(
                            statusFragment.getString(R.string.sc_status_provider_unavailable_saved_decision));
                    statusFragment.showPendingUnavailable(
                            statusFragment.getString(R.string.sc_status_provider_unavailable_pending));
                    break;
                }
                // A zero last-updated time means nothing was ever saved. The no-snapshot texts
                // then replace all four sections and rendering stops.
                if (qTableState.lastUpdatedMs == 0L) {
                    statusFragment.showSavedSummary(statusFragment.getString(R.string.sc_status_no_snapshot_summary_note));
                    statusFragment.showLearningUnavailable(
                            statusFragment.getString(R.string.sc_status_no_snapshot_current_learning));
                    statusFragment.showSavedDecisionUnavailable(
                            statusFragment.getString(R.string.sc_status_no_snapshot_saved_decision));
                    statusFragment.showPendingUnavailable(statusFragment.getString(R.string.sc_status_no_snapshot_pending));
                    break;
                }
                // A negative cooldown means no value and shows a dash. Zero or more is formatted
                // as a duration.
                if (qTableState.cooldownRemaining >= 0) {
                    StatusFragment.setLabelValue(statusFragment.cooldownText,
                            statusFragment.getString(R.string.sc_status_label_cooldown),
                            statusFragment.formatDuration(qTableState.cooldownRemaining));
                } else {
                    StatusFragment.setLabelValue(statusFragment.cooldownText,
                            statusFragment.getString(R.string.sc_status_label_cooldown),
                            statusFragment.getString(R.string.sc_common_dash));
                }
                // A new formatter is created each time. It renders month, day and 24-hour time
                // with seconds, in the default time zone, using Korean locale rules.
                StatusFragment.setLabelValue(statusFragment.lastUpdatedText,
                        statusFragment.getString(R.string.sc_status_label_last_saved_time),
                        statusFragment.getString(R.string.sc_status_last_saved_time_value, new Object[] {
                                new SimpleDateFormat("MM-dd HH:mm:ss", Locale.KOREA)
                                        .format(new Date(qTableState.lastUpdatedMs)) }));
                // The saved power-save and auto-mode rows show a value only when the snapshot has
                // that field; otherwise they show a dash.
                StatusFragment.setLabelValue(statusFragment.savedPowerSaveText,
                        statusFragment.getString(R.string.sc_status_label_saved_power_save),
                        qTableState.hasLastPowerSaveMode ? statusFragment.onOffText(qTableState.lastPowerSaveMode)
                                : statusFragment.getString(R.string.sc_common_dash));
                StatusFragment.setLabelValue(statusFragment.savedAutoModeText,
                        statusFragment.getString(R.string.sc_status_label_saved_auto_mode),
                        qTableState.hasAutoMode ? statusFragment.enabledOrDisabled(qTableState.autoMode)
                                : statusFragment.getString(R.string.sc_common_dash));
                // Each section's static note is set again on every render, starting with the data
                // note.
                statusFragment.dataNoteText.setText(R.string.sc_status_data_note);
                // Without a device snapshot, only the learning section is marked unreadable. The
                // saved-decision, pending and recommendation sections below still render.
                if (stateSnapshot == null) {
                    statusFragment.showLearningUnavailable(
                            statusFragment.getString(R.string.sc_status_unable_to_read_device_state));
                } else {
                    final int state = stateSnapshot.state;
                    statusFragment.learningNoteText.setText(
                            statusFragment.getString(R.string.sc_status_current_learning_note, new Object[] { state }));
                    StatusFragment.setLabelValue(statusFragment.learningStateText,
                            statusFragment.getString(R.string.sc_status_label_current_state),
                            statusFragment.stateWithDescription(state));
                    // When the current state has no table row, every learning row reads no data
                    // and the summary says no row exists.
                    if (qEntry == null) {
                        StatusFragment.setLabelValue(statusFragment.learningRecommendationText,
                                statusFragment.getString(R.string.sc_status_label_preferred_direction),
                                statusFragment.getString(R.string.sc_common_no_data));
                        StatusFragment.setLabelValue(statusFragment.learningQValuesText,
                                statusFragment.getString(R.string.sc_status_label_q_value_comparison),
                                statusFragment.getString(R.string.sc_common_no_data));
                        StatusFragment.setLabelValue(statusFragment.learningVisitsText,
                                statusFragment.getString(R.string.sc_status_label_per_action_visit_evidence),
                                statusFragment.getString(R.string.sc_common_no_data));
                        StatusFragment.setLabelValue(statusFragment.learningSummaryText,
                                statusFragment.getString(R.string.sc_status_label_plain_language_summary),
                                statusFragment.getString(R.string.sc_status_current_learning_no_row_summary));
                    } else {
                        // Float.compare is positive when the on value is larger, negative when off
                        // is larger, and zero on a tie. Unlike the < operator, it ranks NaN above
                        // every number and -0.0 below 0.0.
                        final int compare = Float.compare(qEntry.qOn, qEntry.qOff);
                        final float abs = Math.abs(qEntry.qOn - qEntry.qOff);
                        // Holds the visit count of the winning side. On a tie the off count is
                        // taken, but a tie is never confident.
                        final int preferredVisits;
                        // Example: qOn 1.0, qOff 0.5 and visitsOn 5 give a positive comparison, a
                        // gap of 0.5 and a confident result. With visitsOn 2, the same gap is not
                        // confident, and the summary cites 2 visits and the 0.5 gap.
                        if (compare > 0) {
                            preferredVisits = qEntry.visitsOn;
                        } else {
                            preferredVisits = qEntry.visitsOff;
                        }
                        // Confident once the preferred action has enough visits and a clear Q-value gap.
                        final boolean confident = compare != 0 && preferredVisits >= 3 && abs >= 0.3F;
                        // The preferred direction reads on, off or tie from the comparison alone,
                        // regardless of confidence.
                        StatusFragment.setLabelValue(statusFragment.learningRecommendationText,
                                statusFragment.getString(R.string.sc_status_label_preferred_direction),
                                statusFragment.getString(R.string.sc_status_preferred_direction_value, new Object[] {
                                        compare > 0 ? statusFragment.getString(R.string.sc_status_preference_on)
                                                : compare < 0 ? statusFragment.getString(R.string.sc_status_preference_off)
                                                : statusFragment.getString(R.string.sc_status_preference_tie) }));
                        // The arguments are the off value, then the on value, then the absolute
                        // gap, so the format string must take them in that order.
                        StatusFragment.setLabelValue(statusFragment.learningQValuesText,
                                statusFragment.getString(R.string.sc_status_label_q_value_comparison),
                                statusFragment.getString(R.string.sc_status_q_values_comparison_value, new Object[] {
                                        qEntry.qOff, qEntry.qOn, abs }));
                        // The arguments are off visits, then on visits, then the row's total
                        // visits.
                        StatusFragment.setLabelValue(statusFragment.learningVisitsText,
                                statusFragment.getString(R.string.sc_status_label_per_action_visit_evidence),
                                statusFragment.getString(R.string.sc_status_visit_evidence_value, new Object[] {
                                        qEntry.visitsOff, qEntry.visitsOn, qEntry.visits }));
                        final TextView learningSummaryText = statusFragment.learningSummaryText;
                        final String summaryLabel = statusFragment.getString(R.string.sc_status_label_plain_language_summary);
                        final int visits = qEntry.visits;
                        String summary;
                        // The summary takes one of five texts. A tie splits on whether the row has
                        // any visits at all; otherwise the result is no evidence, confident, or
                        // not confident with the visit count and gap.
                        if (compare == 0) {
                            if (visits <= 0) {
                                summary = statusFragment.getString(R.string.sc_status_learning_tie_no_visits);
                            } else {
                                summary = statusFragment.getString(R.string.sc_status_learning_tie_with_visits);
                            }
                        } else {
                            final String direction;
                            if (compare > 0) {
                                direction = statusFragment.getString(R.string.sc_common_on);
                            } else {
                                direction = statusFragment.getString(R.string.sc_common_off);
                            }
                            // Checked before confidence, so zero visits for the winning side mean
                            // no evidence even when the Q gap is large.
                            if (preferredVisits <= 0) {
                                summary = statusFragment.getString(R.string.sc_status_learning_no_evidence);
                            } else if (confident) {
                                summary = statusFragment.getString(R.string.sc_status_learning_confident_summary,
                                        new Object[] { direction });
                            } else {
                                summary = statusFragment.getString(R.string.sc_status_learning_not_confident_summary,
                                        new Object[] { direction, preferredVisits, abs });
                            }
                        }
                        StatusFragment.setLabelValue(learningSummaryText, summaryLabel, summary);
                    }
                }
                // The saved-decision section renders from the snapshot alone, whether or not a
                // device state was read.
                statusFragment.savedDecisionNoteText.setText(R.string.sc_status_saved_decision_note);
                StatusFragment.setLabelValue(statusFragment.savedDecisionStateText,
                        statusFragment.getString(R.string.sc_status_label_state_last_eval),
                        statusFragment.stateWithDescription(qTableState.stateIndex));
                // Q values from the last evaluation appear only when neither is NaN, with the best
                // action formatted as a setting value; otherwise a dash is shown. Confidence
                // follows the same NaN rule just below.
                if (!Float.isNaN(qTableState.qOff) && !Float.isNaN(qTableState.qOn)) {
                    StatusFragment.setLabelValue(statusFragment.savedDecisionQValuesText,
                            statusFragment.getString(R.string.sc_status_label_q_values_last_eval),
                            statusFragment.getString(R.string.sc_status_saved_q_values_value, new Object[] {
                                    qTableState.qOff, qTableState.qOn,
                                    statusFragment.formatSettingValue(qTableState.bestAction) }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.savedDecisionQValuesText,
                            statusFragment.getString(R.string.sc_status_label_q_values_last_eval),
                            statusFragment.getString(R.string.sc_common_dash));
                }
                if (!Float.isNaN(qTableState.confidence)) {
                    StatusFragment.setLabelValue(statusFragment.savedDecisionConfidenceText,
                            statusFragment.getString(R.string.sc_status_label_confidence_last_eval),
                            statusFragment.getString(R.string.sc_status_saved_confidence_value, new Object[] {
                                    qTableState.confidence }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.savedDecisionConfidenceText,
                            statusFragment.getString(R.string.sc_status_label_confidence_last_eval),
                            statusFragment.getString(R.string.sc_common_dash));
                }
                final TextView savedDecisionTriggerText = statusFragment.savedDecisionTriggerText;
                final String triggerLabel = statusFragment.getString(R.string.sc_status_label_evaluation_trigger);
                // lastTrigger must be non-null, since isEmpty is called on it. Empty, or none in
                // any letter case, shows the none text.
                String trigger = qTableState.lastTrigger;
                if (!trigger.isEmpty() && !"none".equalsIgnoreCase(trigger)) {
                    // Known trigger codes map to their localized text. Any other code matches no
                    // case and is shown exactly as stored.
                    switch (trigger) {
                        case "PERIODIC_CHECK":
                            trigger = statusFragment.getString(R.string.sc_status_trigger_periodic_check);
                            break;
                        case "BATTERY_BIN_CHANGE":
                            trigger = statusFragment.getString(R.string.sc_status_trigger_battery_bin_change);
                            break;
                        case "TIME_BIN_CHANGE":
                            trigger = statusFragment.getString(R.string.sc_status_trigger_time_bin_change);
                            break;
                        case "CHARGING_STATE_CHANGE":
                            trigger = statusFragment.getString(R.string.sc_status_trigger_charging_state_change);
                            break;
                        case "DAY_OF_WEEK_CHANGE":
                            trigger = statusFragment.getString(R.string.sc_status_trigger_day_of_week_change);
                            break;
                        case "SCREEN_STATE_CHANGE":
                            trigger = statusFragment.getString(R.string.sc_status_trigger_screen_state_change);
                            break;
                        default:
                            break;
                    }
                } else {
                    trigger = statusFragment.getString(R.string.sc_common_none);
                }
                // The resolved text, localized or raw, is wrapped once more in the trigger value
                // template.
                StatusFragment.setLabelValue(savedDecisionTriggerText, triggerLabel,
                        statusFragment.getString(R.string.sc_status_trigger_value, new Object[] { trigger }));
                final TextView savedDecisionResultText = statusFragment.savedDecisionResultText;
                final String resultLabel = statusFragment.getString(R.string.sc_status_label_evaluation_result);
                String outcome = qTableState.lastOutcome;
                // Unlike the trigger check, only the exact uppercase NONE counts as no outcome. A
                // lowercase none reaches the switch, matches no case and is shown as stored.
                if (!outcome.isEmpty() && !"NONE".equals(outcome)) {
                    switch (outcome) {
                        case "EXECUTED":
                            outcome = statusFragment.getString(R.string.sc_status_outcome_executed);
                            break;
                        case "SKIPPED":
                            outcome = statusFragment.getString(R.string.sc_status_outcome_skipped);
                            break;
                        case "RECOMMENDED":
                            outcome = statusFragment.getString(R.string.sc_status_outcome_nudge_posted);
                            break;
                        case "NO_ACTION_NEEDED":
                            outcome = statusFragment.getString(R.string.sc_status_outcome_not_needed);
                            break;
                        case "BLOCKED":
                            outcome = statusFragment.getString(R.string.sc_status_outcome_blocked);
                            break;
                        case "RULE_HANDLED":
                            outcome = statusFragment.getString(R.string.sc_status_outcome_handled_by_rule);
                            break;
                        case "FAILED":
                            outcome = statusFragment.getString(R.string.sc_status_outcome_failed);
                            break;
                        default:
                            break;
                    }
                } else {
                    outcome = statusFragment.getString(R.string.sc_common_none);
                }
                // The outcome is wrapped in its value template in the same way as the trigger.
                StatusFragment.setLabelValue(savedDecisionResultText, resultLabel,
                        statusFragment.getString(R.string.sc_status_outcome_value, new Object[] { outcome }));
                final TextView savedDecisionActionText = statusFragment.savedDecisionActionText;
                final String actionLabel =
                        statusFragment.getString(R.string.sc_status_label_desired_power_saving_direction);
                // The desired direction has no lookup table. Anything other than empty or none,
                // ignoring case, goes through formatSettingValue.
                final String direction = qTableState.lastDesiredAction;
                final String directionText;
                if (direction.isEmpty() || "none".equalsIgnoreCase(direction)) {
                    directionText = statusFragment.getString(R.string.sc_common_none);
                } else {
                    directionText = statusFragment.formatSettingValue(direction);
                }
                StatusFragment.setLabelValue(savedDecisionActionText, actionLabel, directionText);
                final TextView savedDecisionGuardText = statusFragment.savedDecisionGuardText;
                final String guardLabel = statusFragment.getString(R.string.sc_status_label_block_reason);
                String blockReason = qTableState.lastGuard;
                // Block reason codes map the same way as triggers, and unknown codes are shown as
                // stored. The result is set without a wrapping template.
                if (!blockReason.isEmpty() && !"none".equalsIgnoreCase(blockReason)) {
                    switch (blockReason) {
                        case "SCREEN_ON_PROTECTION":
                            blockReason = statusFragment.getString(R.string.sc_status_guard_screen_on_protection);
                            break;
                        case "BATTERY_NOT_INITIALIZED":
                            blockReason = statusFragment.getString(R.string.sc_status_guard_battery_not_initialized);
                            break;
                        case "CHARGE_CYCLE_OVERRIDE":
                            blockReason = statusFragment.getString(R.string.sc_status_guard_charge_cycle_override);
                            break;
                        case "RECOMMENDATION_SUPPRESSED":
                            blockReason = statusFragment.getString(R.string.sc_status_guard_recommendation_suppressed);
                            break;
                        case "LOW_CONFIDENCE":
                            blockReason = statusFragment.getString(R.string.sc_status_guard_low_confidence);
                            break;
                        case "NO_ACTION_NEEDED":
                            blockReason = statusFragment.getString(R.string.sc_status_guard_no_action_needed);
                            break;
                        case "CHARGING_RULE":
                            blockReason = statusFragment.getString(R.string.sc_status_guard_charging_rule);
                            break;
                        case "COOLDOWN":
                            blockReason = statusFragment.getString(R.string.sc_status_guard_cooldown);
                            break;
                        case "AUTO_MODE_OFF":
                            blockReason = statusFragment.getString(R.string.sc_status_guard_auto_mode_off);
                            break;
                        default:
                            break;
                    }
                } else {
                    blockReason = statusFragment.getString(R.string.sc_common_none);
                }
                StatusFragment.setLabelValue(savedDecisionGuardText, guardLabel, blockReason);
                final TextView savedDecisionDetailText = statusFragment.savedDecisionDetailText;
                final String detailLabel = statusFragment.getString(R.string.sc_status_label_plain_language_summary);
                // Re-reads the raw guard code instead of the localized text above, so the
                // comparisons below see the stored value.
                final String reason = qTableState.lastGuard;
                String detail = qTableState.lastGuardMessage;
                // An empty or none message becomes empty, so detailText receives an empty extra
                // rather than the word none.
                if (detail.isEmpty() || "none".equalsIgnoreCase(detail)) {
                    detail = "";
                }
                // Guard codes are checked before outcomes, and the first match wins. For example,
                // guard COOLDOWN with outcome EXECUTED yields the cooldown detail. Each matching
                // guard wraps the stored message through detailText.
                if ("LOW_CONFIDENCE".equals(reason)) {
                    detail = statusFragment.detailText(statusFragment.getString(R.string.sc_status_detail_low_confidence), detail);
                } else if ("COOLDOWN".equals(reason)) {
                    detail = statusFragment.detailText(statusFragment.getString(R.string.sc_status_detail_cooldown), detail);
                } else if ("SCREEN_ON_PROTECTION".equals(reason)) {
                    detail = statusFragment.detailText(statusFragment.getString(R.string.sc_status_detail_screen_on), detail);
                } else if ("CHARGING_RULE".equals(reason)) {
                    detail = statusFragment.detailText(statusFragment.getString(R.string.sc_status_detail_charging_rule), detail);
                } else if ("CHARGE_CYCLE_OVERRIDE".equals(reason)) {
                    detail = statusFragment.detailText(
                            statusFragment.getString(R.string.sc_status_detail_charge_cycle_override), detail);
                } else if ("RECOMMENDATION_SUPPRESSED".equals(reason)) {
                    detail = statusFragment.detailText(
                            statusFragment.getString(R.string.sc_status_detail_recommendation_suppressed), detail);
                } else if ("AUTO_MODE_OFF".equals(reason)) {
                    detail = statusFragment.detailText(statusFragment.getString(R.string.sc_status_detail_auto_mode_off), detail);
                } else if ("NO_ACTION_NEEDED".equals(reason)) {
                    detail = statusFragment.detailText(
                            statusFragment.getString(R.string.sc_status_detail_no_action_needed), detail);
                } else if ("BATTERY_NOT_INITIALIZED".equals(reason)) {
                    detail = statusFragment.detailText(
                            statusFragment.getString(R.string.sc_status_detail_battery_not_initialized), detail);
                } else if ("EXECUTED".equals(qTableState.lastOutcome)) {
                    detail = statusFragment.getString(R.string.sc_status_detail_executed);
                } else if ("RULE_HANDLED".equals(qTableState.lastOutcome)) {
                    detail = statusFragment.detailText(statusFragment.getString(R.string.sc_status_detail_rule_handled), detail);
                } else if ("RECOMMENDED".equals(qTableState.lastOutcome)) {
                    detail = statusFragment.detailText(statusFragment.getString(R.string.sc_status_detail_recommended), detail);
                } else if ("FAILED".equals(qTableState.lastOutcome)) {
                    detail = statusFragment.detailText(statusFragment.getString(R.string.sc_status_detail_failed), detail);
                } else if ("NO_ACTION_NEEDED".equals(qTableState.lastOutcome)) {
                    detail = statusFragment.getString(R.string.sc_status_detail_no_action_needed);
                } else if (detail.isEmpty()) {
                    detail = statusFragment.getString(R.string.sc_status_detail_none);
                }
                StatusFragment.setLabelValue(savedDecisionDetailText, detailLabel, detail);
                statusFragment.pendingNoteText.setText(R.string.sc_status_pending_note);
                statusFragment.recommendationNoteText.setText(R.string.sc_status_recommendation_note);
                // hasPendingDecision says whether the field exists. Without it, a dash is shown
                // instead of yes or no.
                if (qTableState.hasPendingDecision) {
                    StatusFragment.setLabelValue(statusFragment.pendingStatusText,
                            statusFragment.getString(R.string.sc_status_label_pending_status),
                            statusFragment.getString(R.string.sc_status_pending_status_value, new Object[] {
                                    qTableState.pendingDecision ? statusFragment.getString(R.string.sc_common_yes)
                                            : statusFragment.getString(R.string.sc_common_no) }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.pendingStatusText,
                            statusFragment.getString(R.string.sc_status_label_pending_status),
                            statusFragment.getString(R.string.sc_common_dash));
                }
                // Target and window depend on pendingDecision itself and on a state index of zero
                // or more. A negative index shows none even while a decision is pending.
                if (qTableState.pendingDecision && qTableState.pendingStateIndex >= 0) {
                    StatusFragment.setLabelValue(statusFragment.pendingStateText,
                            statusFragment.getString(R.string.sc_status_label_pending_target),
                            statusFragment.getString(R.string.sc_status_pending_target_value, new Object[] {
                                    statusFragment.stateWithDescription(qTableState.pendingStateIndex),
                                    statusFragment.formatSettingValue(qTableState.pendingAction) }));
                    // Shows the elapsed time and the time remaining in the pending window, both
                    // formatted by formatDuration.
                    StatusFragment.setLabelValue(statusFragment.pendingWindowText,
                            statusFragment.getString(R.string.sc_status_label_pending_window),
                            statusFragment.getString(R.string.sc_status_pending_window_value, new Object[] {
                                    statusFragment.formatDuration(qTableState.pendingElapsed),
                                    statusFragment.formatDuration(qTableState.pendingWindowRemaining) }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.pendingStateText,
                            statusFragment.getString(R.string.sc_status_label_pending_target),
                            statusFragment.getString(R.string.sc_common_none));
                    StatusFragment.setLabelValue(statusFragment.pendingWindowText,
                            statusFragment.getString(R.string.sc_status_label_pending_window),
                            statusFragment.getString(R.string.sc_common_none));
                }
                // Restore pending follows the same presence-flag rule as the pending status.
                if (qTableState.hasRestorePending) {
                    StatusFragment.setLabelValue(statusFragment.restorePendingText,
                            statusFragment.getString(R.string.sc_status_label_restore_pending),
                            statusFragment.getString(R.string.sc_status_restore_pending_value, new Object[] {
                                    qTableState.restorePending ? statusFragment.getString(R.string.sc_common_yes)
                                            : statusFragment.getString(R.string.sc_common_no) }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.restorePendingText,
                            statusFragment.getString(R.string.sc_status_label_restore_pending),
                            statusFragment.getString(R.string.sc_common_dash));
                }
                // A negative count means no data and shows a dash, while zero is a real count and
                // is displayed.
                if (qTableState.chargeCycleBlockedStates >= 0) {
                    StatusFragment.setLabelValue(statusFragment.blockedStatesText,
                            statusFragment.getString(R.string.sc_status_label_blocked_states),
                            statusFragment.getString(R.string.sc_status_blocked_states_value, new Object[] {
                                    qTableState.chargeCycleBlockedStates }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.blockedStatesText,
                            statusFragment.getString(R.string.sc_status_label_blocked_states),
                            statusFragment.getString(R.string.sc_common_dash));
                }
                // A negative toggle age shows none. Zero reads as just now, and a positive age is
                // formatted as a duration inside the ago template.
                if (qTableState.lastToggle >= 0) {
                    final TextView lastToggleText = statusFragment.lastToggleText;
                    final String toggleLabel = statusFragment.getString(R.string.sc_status_label_last_toggle);
                    final int age = qTableState.lastToggle;
                    final String ageText;
                    if (age < 0) {
                        ageText = statusFragment.getString(R.string.sc_common_dash);
                    } else if (age == 0) {
                        ageText = statusFragment.getString(R.string.sc_common_just_now);
                    } else {
                        ageText = statusFragment.getString(R.string.sc_common_ago_format, statusFragment.formatDuration(age));
                    }
                    StatusFragment.setLabelValue(lastToggleText, toggleLabel,
                            statusFragment.getString(R.string.sc_status_last_toggle_value, new Object[] { ageText }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.lastToggleText,
                            statusFragment.getString(R.string.sc_status_label_last_toggle),
                            statusFragment.getString(R.string.sc_common_none));
                }
                // The recommendation status is always derived by recommendationText, with no
                // presence check.
                StatusFragment.setLabelValue(statusFragment.recommendationStatusText,
                        statusFragment.getString(R.string.sc_status_label_recommendation_status),
                        statusFragment.recommendationText(qTableState.recommendationAction));
                // A state index below zero means there is no recommendation state and shows none.
                // The suppressed-state row further down uses the same rule.
                if (qTableState.recommendationStateIndex >= 0) {
                    StatusFragment.setLabelValue(statusFragment.recommendationStateText,
                            statusFragment.getString(R.string.sc_status_label_recommendation_state),
                            statusFragment.getString(R.string.sc_status_recommendation_state_value, new Object[] {
                                    statusFragment.stateWithDescription(qTableState.recommendationStateIndex) }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.recommendationStateText,
                            statusFragment.getString(R.string.sc_status_label_recommendation_state),
                            statusFragment.getString(R.string.sc_common_none));
                }
                // Acknowledgement uses a presence flag like the pending status: yes or no when the
                // field is present, a dash otherwise.
                if (qTableState.hasRecommendationAckPending) {
                    StatusFragment.setLabelValue(statusFragment.recommendationAckText,
                            statusFragment.getString(R.string.sc_status_label_recommendation_ack),
                            statusFragment.getString(R.string.sc_status_recommendation_ack_value, new Object[] {
                                    qTableState.recommendationAckPending ? statusFragment.getString(R.string.sc_common_yes)
                                            : statusFragment.getString(R.string.sc_common_no) }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.recommendationAckText,
                            statusFragment.getString(R.string.sc_status_label_recommendation_ack),
                            statusFragment.getString(R.string.sc_common_dash));
                }
                if (qTableState.recommendationSuppressedStateIndex >= 0) {
                    StatusFragment.setLabelValue(statusFragment.recommendationSuppressionText,
                            statusFragment.getString(R.string.sc_status_label_recommendation_suppression),
                            statusFragment.getString(R.string.sc_status_recommendation_suppression_value, new Object[] {
                                    statusFragment.stateWithDescription(qTableState.recommendationSuppressedStateIndex) }));
                } else {
                    StatusFragment.setLabelValue(statusFragment.recommendationSuppressionText,
                            statusFragment.getString(R.string.sc_status_label_recommendation_suppression),
                            statusFragment.getString(R.string.sc_common_none));
                }
                break;
            }
        }
    }
}
