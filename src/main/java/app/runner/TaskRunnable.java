/*
 * Packs four untyped arguments and an integer kind so that one Runnable type can carry several
 * posted jobs, with each argument cast inside run to the type its branch needs. Kind 0 cancels a
 * work id on every listener in a list and then reschedules that list. Kinds 1 to 3 pass a
 * preference through an adapter lookup, scroll toward the resulting row and mark it with the
 * search highlight. Kind 4 offsets a spinner dropdown, and kind 5 moves a process list between
 * collapsed and expanded with a height animation. Any other kind fills a status tab from a saved
 * status dump, a device state snapshot and a Q-value snapshot.
 */
package app.runner;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.q0_2;
import androidx.preference.Preference;
import androidx.preference.z_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u1_2;
import androidx.work.impl.WorkDatabase;

import com.samsung.android.lool.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import analytics.SALogger;
import app.monitor.WorkGenerationalId;
import app.util.SettingSearchUtils;
import app.cleanup.AppItemHolder;
import app.ui.EventBus;
import app.excepted.ui.ActionTask;
import app.util2.SharedUtils;
import app.ui.AnimationUpdateDispatcher;
import app.scroll.NestedScrollActivity;
import app.settings2.FirstTabFragment;
import app.settings2.QValueSnapshot;
import app.settings2.StatusDump;
import app.ui.callbacks.AnimatorCallback;
import app.widget2.GlanceSettingsFragment;
import device.DeviceStateSnapshot;
import shared.WorkCallback;
import work.WorkListener;
import work.WorkScheduler;
import app.nudge.BatteryMainFragment;
import app.nudge.BatterySavingPreferenceFragment;
import app.nudge.ScrollToViewRunnable;

/**
 * Runnable that performs one of several posted UI or work tasks, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch that run takes. The values 0 through 5 each select a dedicated case, and
     * every other value, negatives included, falls through to the default case that fills the
     * status tab.
     */
    public final int kind;
    /**
     * These four slots have no type of their own: run casts each one to whatever the chosen kind
     * needs. An object of the wrong type throws ClassCastException only when run executes, not
     * when the runnable is built.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Stores the arguments as given, without any check. The kind comes last, and the order of the
     * four slots must match the casts in the matching case.
     */
    public TaskRunnable(Object primary, Object secondary, Object tertiary, Object quaternary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final void run() {
        // Every case ends in break, so exactly one branch runs on each call.
        switch (this.kind) {
            case 0:
                // The first slot is iterated as WorkListener elements and also passed whole to
                // schedule, so every element of the list must be a WorkListener.
                List schedulers = (List) primary;
                WorkGenerationalId workId = (WorkGenerationalId) secondary;
                WorkCallback registrar = (WorkCallback) tertiary;
                WorkDatabase workDatabase = (WorkDatabase) quaternary;
                // Each listener is asked to cancel the id's workSpecId inside this loop. The
                // schedule call below therefore comes only after every listener in the list has
                // received that cancel.
                for (WorkListener scheduler : (List<WorkListener>) schedulers) {
                    scheduler.cancel(workId.workSpecId);
                }
                // Receives the same list that was just cancelled against, along with the registrar
                // from the third slot and the database from the fourth.
                WorkScheduler.schedule(registrar, workDatabase, schedulers);
                break;
            case 1:
                z_2 recyclerAdapter = (z_2) primary;
                Preference preference = (Preference) secondary;
                RecyclerView recyclerView = (RecyclerView) tertiary;
                q0_2 binding = (q0_2) quaternary;
                // A negative result from the adapter lookup ends the case with no scroll and no
                // highlight. Only a non-negative value is handed on to the list's R call.
                int position = recyclerAdapter.z(preference);
                if (position >= 0) {
                    // A null holder ends the case quietly. Otherwise the holder's itemView is both
                    // the scroll target and the view that gets highlighted.
                    RecyclerView.ViewHolder scrollState = recyclerView.R(position);
                    if (scrollState != null) {
                        View view = scrollState.itemView;
                        // Scrolling happens only when the binding is a NestedScrollActivity. Any
                        // other binding still gets the highlight below.
                        if (binding instanceof NestedScrollActivity) {
                            ((NestedScrollActivity) binding).scrollToSearchResult(view);
                        }
                        // highlightSearchedView receives a fresh bundle with
                        // is_setting_searched_view set to true. Kinds 2 and 3 build the same flag.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_setting_searched_view", true);
                        SettingSearchUtils.highlightSearchedView(view, bundle);
                    }
                }
                break;
            case 2:
                // Gives the same search highlight as kind 1, but the list comes from the
                // fragment's c field. The scroll is also deferred: it is posted to the scroll view
                // as a ScrollToViewRunnable with mode 0.
                BatterySavingPreferenceFragment progressController = (BatterySavingPreferenceFragment) primary;
                Preference preference2 = (Preference) secondary;
                NestedScrollView scrollView = (NestedScrollView) tertiary;
                q0_2 binding2 = (q0_2) quaternary;
                // A null adapter skips the case. The adapter is cast to z_2, so an adapter of any
                // other type throws ClassCastException.
                z_2 recyclerAdapter2 = (z_2) progressController.c.getAdapter();
                if (recyclerAdapter2 != null) {
                    // Unlike kind 1, this result is passed straight to R with no sign check.
                    int pos = recyclerAdapter2.z(preference2);
                    u1_2 state = progressController.c.R(pos);
                    if (state != null) {
                        // View.post queues the scroll to run on a later pass of the UI thread's
                        // message queue. The highlight just below is applied immediately, during
                        // this run.
                        scrollView.post(new ScrollToViewRunnable(progressController, binding2, scrollView, state, 0));
                        View view2 = state.itemView;
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("is_setting_searched_view", true);
                        SettingSearchUtils.highlightSearchedView(view2, bundle2);
                    }
                }
                break;
            case 3:
                // Mirrors kind 2 for the battery main fragment. The only difference is the mode
                // value 1 passed to ScrollToViewRunnable.
                BatteryMainFragment pririDexHost = (BatteryMainFragment) primary;
                Preference preference3 = (Preference) secondary;
                NestedScrollView scrollView2 = (NestedScrollView) tertiary;
                q0_2 binding3 = (q0_2) quaternary;
                z_2 recyclerAdapter3 = (z_2) pririDexHost.c.getAdapter();
                if (recyclerAdapter3 != null) {
                    int pos2 = recyclerAdapter3.z(preference3);
                    u1_2 state2 = pririDexHost.c.R(pos2);
                    if (state2 != null) {
                        scrollView2.post(new ScrollToViewRunnable(pririDexHost, binding3, scrollView2, state2, 1));
                        View view3 = state2.itemView;
                        Bundle bundle3 = new Bundle();
                        bundle3.putBoolean("is_setting_searched_view", true);
                        SettingSearchUtils.highlightSearchedView(view3, bundle3);
                    }
                }
                break;
            case 4:
                // Positions the spinner's dropdown relative to the title and padding. Nothing
                // changes while the fragment's binding field is null.
                GlanceSettingsFragment glanceSettingsFragment = (GlanceSettingsFragment) primary;
                View anchorView = (View) secondary;
                View titleView = (TextView) tertiary;
                Spinner spinner = (Spinner) quaternary;
                if (glanceSettingsFragment.binding != null) {
                    Resources resources = anchorView.getResources();
                    int height = titleView.getHeight();
                    // Both padding values are resource dimensions in pixels, and they are added to
                    // the title's current height. Before layout, getHeight returns 0, so the
                    // offset then covers only the paddings.
                    int y = height + resources.getDimensionPixelOffset(androidx.appcompat.R.dimen.sesl_menu_popup_top_padding);
                    // Example: a 48 px title, 8 px popup top padding and 12 px vertical text
                    // padding give y = 56 and yOffset = 68.
                    int yOffset = resources.getDimensionPixelOffset(R.dimen.winset_list_textview_padding_vertical) + y;
                    int xOffset = resources.getDimensionPixelOffset(R.dimen.widget_settings_bottom_layout_spinner_padding_horizontal);
                    // Both offsets are negated, which moves the dropdown up by yOffset and left by
                    // xOffset. With the numbers above, the vertical offset becomes -68.
                    spinner.setDropDownVerticalOffset(-yOffset);
                    spinner.setDropDownHorizontalOffset(-xOffset);
                }
                break;
            case 5:
                // An empty hidden list means everything is shown, so this tap collapses the list;
                // otherwise the tap reveals more items. visibleItems, hiddenItems and visibleCount
                // on the presenter are changed in place and must stay in step, because
                // visibleCount is used as the insert index.
                EventBus cleanupPresenter = (EventBus) primary;
                TextView textView = (TextView) secondary;
                AppItemHolder appItemHolder = (AppItemHolder) tertiary;
                View arrowView = (ImageView) quaternary;
                // All list state and sizes come from the presenter. The text and arrow views only
                // reflect the new state.
                Context applicationContext = cleanupPresenter.context;
                ArrayList visibleItems = cleanupPresenter.visibleItems;
                ArrayList hiddenItems = cleanupPresenter.hiddenItems;
                int movedCount;
                if (hiddenItems.isEmpty()) {
                    textView.setText(R.string.active_process);
                    SharedUtils.applyAccessibilityDelegate(R.string.active_process_viva, applicationContext.getApplicationContext().getResources(), textView);
                    // The first three items stay visible, and collapseCount covers everything
                    // after them. Example: 10 process items give a collapseCount of 7.
                    int collapseCount = cleanupPresenter.processItems.size() - 3;
                    for (int index = 0; index < collapseCount; index++) {
                        // Removing index 3 over and over takes items in their visible order, so
                        // hiddenItems keeps that order for later reveals. With 10 items, old
                        // positions 3 to 9 end up in hiddenItems, in sequence.
                        hiddenItems.add(visibleItems.remove(3));
                    }
                    // After a collapse, visibleCount is reset to three, so the next reveal inserts
                    // directly after the third item.
                    cleanupPresenter.visibleCount = 3;
                    // Reports the removed block, starting at position 3, before the full refresh
                    // further down.
                    cleanupPresenter.notifyItemRangeRemoved(3, collapseCount);
                    cleanupPresenter.collapsed = true;
                    // A collapse brings no rows into view, so the offset computed below is 0.
                    movedCount = 0;
                } else {
                    // The voice description is set to the view-less text only on the step that
                    // switches the label to view less.
                    // Six is the reveal step. Example: 15 hidden items reveal 6 (9 left), then 6
                    // (3 left), then the last 3. Only that last step switches the label to view
                    // less.
                    if (hiddenItems.size() <= 6) {
                        textView.setText(R.string.ram_others_view_less);
                        SharedUtils.applyAccessibilityDelegate(R.string.ram_others_view_less_viva, applicationContext.getApplicationContext().getResources(), textView);
                        int hiddenCount = hiddenItems.size();
                        Iterator it = hiddenItems.iterator();
                        while (it.hasNext()) {
                            // Each item is inserted at visibleCount, and the count then grows.
                            // Hidden items therefore reappear in their stored order, directly
                            // after the rows already visible.
                            visibleItems.add(cleanupPresenter.visibleCount, it.next());
                            cleanupPresenter.visibleCount++;
                        }
                        hiddenItems.clear();
                        // The count is taken before clear, because afterwards hiddenItems.size()
                        // would be 0.
                        movedCount = hiddenCount;
                    } else {
                        textView.setText(R.string.active_process);
                        // Takes the first six hidden items from the front, so reveals continue in
                        // collapse order. Starting from 15 hidden items, 9 remain after this step.
                        for (int index = 0; index < 6; index++) {
                            visibleItems.add(cleanupPresenter.visibleCount, hiddenItems.remove(0));
                            cleanupPresenter.visibleCount++;
                        }
                        movedCount = 6;
                    }
                }
                // The full refresh runs after every branch, including the collapse that already
                // reported its removed range.
                cleanupPresenter.notifyDataSetChanged();
                // This is the pixel height of the rows that just came into view. Six rows of 100
                // px give 600, and a collapse gives 0.
                int offset = movedCount * cleanupPresenter.itemHeight;
                boolean isEmpty = hiddenItems.isEmpty();
                // Built from the presenter, this offset and the holder, then handed to the
                // AnimatorCallback listener below together with the presenter.
                ActionTask endAction = new ActionTask(cleanupPresenter, offset, appItemHolder, 6);
                // The animating flag is raised and any ViewPropertyAnimator already running on the
                // list container is cancelled before the new height animator is built.
                cleanupPresenter.animating = true;
                cleanupPresenter.listContainer.animate().cancel();
                int startHeight;
                // isEmpty is read after the items were moved. It is true after the final reveal,
                // and false after a collapse that hid at least one item.
                if (isEmpty) {
                    int baseHeight = cleanupPresenter.baseHeight;
                    // On the final reveal, the start height is computed for the rows that were
                    // visible before this step, not measured. Example: itemHeight 100, baseHeight
                    // 50, and visibleCount 15 after moving 3, give a start of 12 × 100 + 50 = 1250
                    // and a target of 1550.
                    startHeight = cleanupPresenter.itemHeight * (cleanupPresenter.visibleCount - movedCount) + baseHeight;
                    cleanupPresenter.targetHeight = movedCount * cleanupPresenter.itemHeight + startHeight;
                } else {
                    // Partial reveals and collapses start from the container's current measured
                    // height and end at visibleCount rows plus baseHeight. Collapsing to 3 rows of
                    // 100 px with a base of 50 targets 350.
                    startHeight = cleanupPresenter.listContainer.getMeasuredHeight();
                    cleanupPresenter.targetHeight = cleanupPresenter.itemHeight * cleanupPresenter.visibleCount + cleanupPresenter.baseHeight;
                }
                // targetHeight is written on the presenter as well as used as the animator's end
                // value.
                ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, cleanupPresenter.targetHeight);
                // Per-frame updates go to the dispatcher built with mode 9 and the presenter. The
                // animator's lifecycle events go to AnimatorCallback, which also holds endAction.
                heightAnimator.addUpdateListener(new AnimationUpdateDispatcher(9, cleanupPresenter));
                heightAnimator.addListener(new AnimatorCallback(3, cleanupPresenter, endAction));
                heightAnimator.setInterpolator(new DecelerateInterpolator());
                // The arrow rotation below also runs for 400 ms and is started in the same run, so
                // both animations advance side by side.
                heightAnimator.setDuration(400L);
                heightAnimator.start();
                // The arrow turns to -180 degrees only when nothing remains hidden, and returns to
                // 0 while any items are still hidden.
                float rotation = hiddenItems.isEmpty() ? -180.0f : 0.0f;
                // A ViewPropertyAnimator starts on its own on the next frame, so no start call
                // follows withLayer.
                arrowView.animate().rotation(rotation).setInterpolator(new LinearInterpolator()).setDuration(400L).withLayer();
                // The detail value is "0" when the list is now fully expanded and "1" otherwise,
                // using the same emptiness test as the arrow.
                SALogger.sendEventWithDetailOnly(cleanupPresenter.screenId, cleanupPresenter.hostContext.getString(R.string.eventID_MemoryMainItem_ViewMore), hiddenItems.isEmpty() ? "0" : "1");
                cleanupPresenter.viewMoreToggled = true;
                break;
            default:
                // Fills the status tab from the three snapshots. Nothing is written once the
                // fragment's view is destroyed or the fragment is no longer added.
                FirstTabFragment firstTabFragment = (FirstTabFragment) primary;
                StatusDump statusDump = (StatusDump) secondary;
                DeviceStateSnapshot deviceStateSnapshot = (DeviceStateSnapshot) tertiary;
                QValueSnapshot qValueSnapshot = (QValueSnapshot) quaternary;
                if (!firstTabFragment.viewDestroyed && firstTabFragment.isAdded()) {
                    // The progress view is hidden and both actions are re-enabled before the
                    // branches, so every path past the guard restores the controls.
                    firstTabFragment.progressView.setVisibility(View.GONE);
                    firstTabFragment.primaryAction.setEnabled(true);
                    firstTabFragment.secondaryAction.setEnabled(true);
                    // Three paths follow: no provider, no saved snapshot (savedAt of 0), or a full
                    // snapshot that fills the detailed rows.
                    if (!statusDump.providerAvailable) {
                        // With a null context, masterEnabled stays false and the gate-disabled
                        // note is shown.
                        Context fragmentContext = firstTabFragment.getContext();
                        boolean masterEnabled = false;
                        if (fragmentContext != null) {
                            try {
                                ContentResolver contentResolver = fragmentContext.getContentResolver();
                                // Only the value 1 counts as enabled. A setting that is absent
                                // reads as the default 0.
                                if (Settings.Global.getInt(contentResolver, "privoro_master_enabled", 0) == 1) {
                                    masterEnabled = true;
                                }
                            } catch (RuntimeException e) {
                                // An unreadable setting counts as disabled.
                            }
                        }
                        // The note separates two cases: an enabled master setting with no
                        // provider, and a disabled master setting. The three messages set
                        // afterwards are the same in both cases.
                        String summaryNote;
                        if (masterEnabled) {
                            summaryNote = firstTabFragment.getString(R.string.sc_status_provider_unavailable_note);
                        } else {
                            summaryNote = firstTabFragment.getString(R.string.sc_status_master_gate_disabled_note);
                        }
                        firstTabFragment.setSummaryNote(summaryNote);
                        firstTabFragment.setCurrentLearningMessage(firstTabFragment.getString(R.string.sc_status_provider_unavailable_current_learning));
                        firstTabFragment.setSavedDecisionMessage(firstTabFragment.getString(R.string.sc_status_provider_unavailable_saved_decision));
                        firstTabFragment.setPendingMessage(firstTabFragment.getString(R.string.sc_status_provider_unavailable_pending));
                    } else if (statusDump.savedAt == 0) {
                        firstTabFragment.setSummaryNote(firstTabFragment.getString(R.string.sc_status_no_snapshot_summary_note));
                        firstTabFragment.setCurrentLearningMessage(firstTabFragment.getString(R.string.sc_status_no_snapshot_current_learning));
                        firstTabFragment.setSavedDecisionMessage(firstTabFragment.getString(R.string.sc_status_no_snapshot_saved_decision));
                        firstTabFragment.setPendingMessage(firstTabFragment.getString(R.string.sc_status_no_snapshot_pending));
                    } else {
                        // A negative cooldownRemaining shows a dash. Zero or more is passed to
                        // formatDuration.
                        if (statusDump.cooldownRemaining >= 0) {
                            FirstTabFragment.setRow(firstTabFragment.cooldownRow, firstTabFragment.getString(R.string.sc_status_label_cooldown), firstTabFragment.formatDuration(statusDump.cooldownRemaining));
                        } else {
                            FirstTabFragment.setRow(firstTabFragment.cooldownRow, firstTabFragment.getString(R.string.sc_status_label_cooldown), firstTabFragment.getString(R.string.sc_common_dash));
                        }
                        // savedAt is read as epoch milliseconds and formatted as month, day and
                        // 24-hour time with no year. The time zone is the device default, while
                        // the locale is fixed rather than taken from the device.
                        String savedTime = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.KOREA).format(new Date(statusDump.savedAt));
                        FirstTabFragment.setRow(firstTabFragment.lastSavedTimeRow, firstTabFragment.getString(R.string.sc_status_label_last_saved_time), firstTabFragment.getString(R.string.sc_status_last_saved_time_value, new Object[]{savedTime}));
                        // The has flags decide whether the stored value is formatted or a dash is
                        // shown. A stored powerSave or autoMode without its flag is ignored.
                        FirstTabFragment.setRow(firstTabFragment.savedPowerSaveRow, firstTabFragment.getString(R.string.sc_status_label_saved_power_save), statusDump.hasPowerSave ? firstTabFragment.formatPowerSave(statusDump.powerSave) : firstTabFragment.getString(R.string.sc_common_dash));
                        FirstTabFragment.setRow(firstTabFragment.savedAutoModeRow, firstTabFragment.getString(R.string.sc_status_label_saved_auto_mode), statusDump.hasAutoMode ? firstTabFragment.formatAutoMode(statusDump.autoMode) : firstTabFragment.getString(R.string.sc_common_dash));
                        firstTabFragment.dataNoteView.setText(R.string.sc_status_data_note);
                        // Without a device state, only the current-learning message is replaced.
                        // The state row and the four Q-value rows are not written on this path.
                        if (deviceStateSnapshot == null) {
                            firstTabFragment.setCurrentLearningMessage(firstTabFragment.getString(R.string.sc_status_unable_to_read_device_state));
                        } else {
                            int currentState = deviceStateSnapshot.state;
                            // The note and the state row both use the single state value read from
                            // the snapshot.
                            firstTabFragment.currentLearningNoteView.setText(firstTabFragment.getString(R.string.sc_status_current_learning_note, new Object[]{Integer.valueOf(currentState)}));
                            FirstTabFragment.setRow(firstTabFragment.currentStateRow, firstTabFragment.getString(R.string.sc_status_label_current_state), firstTabFragment.formatState(currentState));
                            // With no Q-values, the three data rows show the no-data text and the
                            // summary row gets a message of its own.
                            if (qValueSnapshot == null) {
                                FirstTabFragment.setRow(firstTabFragment.preferredDirectionRow, firstTabFragment.getString(R.string.sc_status_label_preferred_direction), firstTabFragment.getString(R.string.sc_common_no_data));
                                FirstTabFragment.setRow(firstTabFragment.qValueComparisonRow, firstTabFragment.getString(R.string.sc_status_label_q_value_comparison), firstTabFragment.getString(R.string.sc_common_no_data));
                                FirstTabFragment.setRow(firstTabFragment.visitEvidenceRow, firstTabFragment.getString(R.string.sc_status_label_per_action_visit_evidence), firstTabFragment.getString(R.string.sc_common_no_data));
                                FirstTabFragment.setRow(firstTabFragment.learningSummaryRow, firstTabFragment.getString(R.string.sc_status_label_plain_language_summary), firstTabFragment.getString(R.string.sc_status_current_learning_no_row_summary));
                            } else {
                                float qOff = qValueSnapshot.qOff;
                                float qOn = qValueSnapshot.qOn;
                                // compare is positive when on wins, negative when off wins and 0
                                // on a tie. Under Float.compare a NaN qOn ranks above any number,
                                // giving a positive compare, while abs becomes NaN and fails the
                                // 0.3 gap test.
                                int compare = Float.compare(qOn, qOff);
                                float abs = Math.abs(qOn - qOff);
                                // On a tie, or when off wins, the off visit count is the evidence.
                                // Example: qOn 0.8, qOff 0.4 and onVisits 5 give compare 1, abs
                                // 0.4 and evidence 5, which is confident. With onVisits 2, the
                                // same values are not confident.
                                int evidence = compare > 0 ? qValueSnapshot.onVisits : qValueSnapshot.offVisits;
                                // Confident only with a clear winner, enough visits and a large enough gap.
                                boolean confident = compare != 0 && evidence >= 3 && abs >= 0.3f;
                                // The preferred-direction text is on, off or tie, chosen from the
                                // sign of compare alone.
                                FirstTabFragment.setRow(firstTabFragment.preferredDirectionRow, firstTabFragment.getString(R.string.sc_status_label_preferred_direction), firstTabFragment.getString(R.string.sc_status_preferred_direction_value, new Object[]{compare > 0 ? firstTabFragment.getString(R.string.sc_status_preference_on) : compare < 0 ? firstTabFragment.getString(R.string.sc_status_preference_off) : firstTabFragment.getString(R.string.sc_status_preference_tie)}));
                                // The comparison row shows qOff, qOn and their absolute gap, in
                                // that order.
                                FirstTabFragment.setRow(firstTabFragment.qValueComparisonRow, firstTabFragment.getString(R.string.sc_status_label_q_value_comparison), firstTabFragment.getString(R.string.sc_status_q_values_comparison_value, new Object[]{Float.valueOf(qValueSnapshot.qOff), Float.valueOf(qValueSnapshot.qOn), Float.valueOf(abs)}));
                                FirstTabFragment.setRow(firstTabFragment.visitEvidenceRow, firstTabFragment.getString(R.string.sc_status_label_per_action_visit_evidence), firstTabFragment.getString(R.string.sc_status_visit_evidence_value, new Object[]{Integer.valueOf(qValueSnapshot.offVisits), Integer.valueOf(qValueSnapshot.onVisits), Integer.valueOf(qValueSnapshot.totalVisits)}));
                                TextView summaryRow = firstTabFragment.learningSummaryRow;
                                String summaryLabel = firstTabFragment.getString(R.string.sc_status_label_plain_language_summary);
                                int totalVisits = qValueSnapshot.totalVisits;
                                String summary;
                                // A tie picks one of two tie messages, depending on whether
                                // totalVisits is above 0.
                                if (compare == 0) {
                                    summary = totalVisits <= 0 ? firstTabFragment.getString(R.string.sc_status_learning_tie_no_visits) : firstTabFragment.getString(R.string.sc_status_learning_tie_with_visits);
                                } else {
                                    String preferredLabel = compare > 0 ? firstTabFragment.getString(R.string.sc_common_on) : firstTabFragment.getString(R.string.sc_common_off);
                                    // Zero evidence for the winner overrides both confidence
                                    // messages. The not-confident message reports the winner, its
                                    // visit count and the gap, for example on, 2 and 0.4.
                                    if (evidence <= 0) {
                                        summary = firstTabFragment.getString(R.string.sc_status_learning_no_evidence);
                                    } else if (confident) {
                                        summary = firstTabFragment.getString(R.string.sc_status_learning_confident_summary, new Object[]{preferredLabel});
                                    } else {
                                        summary = firstTabFragment.getString(R.string.sc_status_learning_not_confident_summary, new Object[]{preferredLabel, Integer.valueOf(evidence), Float.valueOf(abs)});
                                    }
                                }
                                FirstTabFragment.setRow(summaryRow, summaryLabel, summary);
                            }
                        }
                        firstTabFragment.savedDecisionNoteView.setText(R.string.sc_status_saved_decision_note);
                        // The last-evaluation rows come only from the status dump. They are
                        // written even when the device state or Q-values were missing.
                        FirstTabFragment.setRow(firstTabFragment.lastEvalStateRow, firstTabFragment.getString(R.string.sc_status_label_state_last_eval), firstTabFragment.formatState(statusDump.lastEvalState));
                        String savedQValues;
                        // If either Q-value is NaN, the pair counts as absent and a single dash
                        // replaces both values.
                        if (Float.isNaN(statusDump.lastEvalQOff) || Float.isNaN(statusDump.lastEvalQOn)) {
                            savedQValues = firstTabFragment.getString(R.string.sc_common_dash);
                        } else {
                            savedQValues = firstTabFragment.getString(R.string.sc_status_saved_q_values_value, new Object[]{Float.valueOf(statusDump.lastEvalQOff), Float.valueOf(statusDump.lastEvalQOn), firstTabFragment.formatDirection(statusDump.lastEvalDirection)});
                        }
                        FirstTabFragment.setRow(firstTabFragment.lastEvalQValuesRow, firstTabFragment.getString(R.string.sc_status_label_q_values_last_eval), savedQValues);
                        String savedConfidence;
                        // NaN also marks the last confidence as absent here.
                        if (Float.isNaN(statusDump.lastEvalConfidence)) {
                            savedConfidence = firstTabFragment.getString(R.string.sc_common_dash);
                        } else {
                            savedConfidence = firstTabFragment.getString(R.string.sc_status_saved_confidence_value, new Object[]{Float.valueOf(statusDump.lastEvalConfidence)});
                        }
                        FirstTabFragment.setRow(firstTabFragment.lastEvalConfidenceRow, firstTabFragment.getString(R.string.sc_status_label_confidence_last_eval), savedConfidence);
                        TextView triggerRow = firstTabFragment.evaluationTriggerRow;
                        String triggerLabel = firstTabFragment.getString(R.string.sc_status_label_evaluation_trigger);
                        // trigger must be non-null, because isEmpty is called on it first. An
                        // empty value, or none in any letter case, shows the common none text.
                        String trigger = statusDump.trigger;
                        String triggerText;
                        if (trigger.isEmpty() || "none".equalsIgnoreCase(trigger)) {
                            triggerText = firstTabFragment.getString(R.string.sc_common_none);
                        } else {
                            int triggerIndex = -1;
                            // The hash picks a candidate and equals confirms it. A different
                            // string that shares a hash therefore still ends at index -1.
                            switch (trigger.hashCode()) {
                                case -1392855484:
                                    if (trigger.equals("PERIODIC_CHECK")) {
                                        triggerIndex = 0;
                                    }
                                    break;
                                case -572385382:
                                    if (trigger.equals("BATTERY_BIN_CHANGE")) {
                                        triggerIndex = 1;
                                    }
                                    break;
                                case -162612550:
                                    if (trigger.equals("TIME_BIN_CHANGE")) {
                                        triggerIndex = 2;
                                    }
                                    break;
                                case -125575604:
                                    if (trigger.equals("CHARGING_STATE_CHANGE")) {
                                        triggerIndex = 3;
                                    }
                                    break;
                                case 721268502:
                                    if (trigger.equals("DAY_OF_WEEK_CHANGE")) {
                                        triggerIndex = 4;
                                    }
                                    break;
                                case 1841613873:
                                    if (trigger.equals("SCREEN_STATE_CHANGE")) {
                                        triggerIndex = 5;
                                    }
                                    break;
                            }
                            switch (triggerIndex) {
                                case 0:
                                    triggerText = firstTabFragment.getString(R.string.sc_status_trigger_periodic_check);
                                    break;
                                case 1:
                                    triggerText = firstTabFragment.getString(R.string.sc_status_trigger_battery_bin_change);
                                    break;
                                case 2:
                                    triggerText = firstTabFragment.getString(R.string.sc_status_trigger_time_bin_change);
                                    break;
                                case 3:
                                    triggerText = firstTabFragment.getString(R.string.sc_status_trigger_charging_state_change);
                                    break;
                                case 4:
                                    triggerText = firstTabFragment.getString(R.string.sc_status_trigger_day_of_week_change);
                                    break;
                                case 5:
                                    triggerText = firstTabFragment.getString(R.string.sc_status_trigger_screen_state_change);
                                    break;
                                // A trigger that matched no name is shown as its raw stored string
                                // inside the trigger_value format.
                                default:
                                    triggerText = trigger;
                                    break;
                            }
                        }
                        FirstTabFragment.setRow(triggerRow, triggerLabel, firstTabFragment.getString(R.string.sc_status_trigger_value, new Object[]{triggerText}));
                        TextView outcomeRow = firstTabFragment.evaluationResultRow;
                        String outcomeLabel = firstTabFragment.getString(R.string.sc_status_label_evaluation_result);
                        String outcome = statusDump.outcome;
                        String outcomeText;
                        // This none test is case-sensitive and matches only NONE, unlike the
                        // trigger, direction and block-reason tests.
                        if (outcome.isEmpty() || "NONE".equals(outcome)) {
                            outcomeText = firstTabFragment.getString(R.string.sc_common_none);
                        } else {
                            int outcomeIndex = -1;
                            switch (outcome.hashCode()) {
                                case -1469323377:
                                    if (outcome.equals("EXECUTED")) {
                                        outcomeIndex = 0;
                                    }
                                    break;
                                case -1429540080:
                                    if (outcome.equals("SKIPPED")) {
                                        outcomeIndex = 1;
                                    }
                                    break;
                                case -704089541:
                                    if (outcome.equals("RECOMMENDED")) {
                                        outcomeIndex = 2;
                                    }
                                    break;
                                case -278613024:
                                    if (outcome.equals("NO_ACTION_NEEDED")) {
                                        outcomeIndex = 3;
                                    }
                                    break;
                                case 696544716:
                                    if (outcome.equals("BLOCKED")) {
                                        outcomeIndex = 4;
                                    }
                                    break;
                                case 1136418009:
                                    if (outcome.equals("RULE_HANDLED")) {
                                        outcomeIndex = 5;
                                    }
                                    break;
                                case 2066319421:
                                    if (outcome.equals("FAILED")) {
                                        outcomeIndex = 6;
                                    }
                                    break;
                            }
                            // RECOMMENDED is shown with the nudge-posted text. An outcome with no
                            // match falls back to the raw stored string.
                            switch (outcomeIndex) {
                                case 0:
                                    outcomeText = firstTabFragment.getString(R.string.sc_status_outcome_executed);
                                    break;
                                case 1:
                                    outcomeText = firstTabFragment.getString(R.string.sc_status_outcome_skipped);
                                    break;
                                case 2:
                                    outcomeText = firstTabFragment.getString(R.string.sc_status_outcome_nudge_posted);
                                    break;
                                case 3:
                                    outcomeText = firstTabFragment.getString(R.string.sc_status_outcome_not_needed);
                                    break;
                                case 4:
                                    outcomeText = firstTabFragment.getString(R.string.sc_status_outcome_blocked);
                                    break;
                                case 5:
                                    outcomeText = firstTabFragment.getString(R.string.sc_status_outcome_handled_by_rule);
                                    break;
                                case 6:
                                    outcomeText = firstTabFragment.getString(R.string.sc_status_outcome_failed);
                                    break;
                                default:
                                    outcomeText = outcome;
                                    break;
                            }
                        }
                        FirstTabFragment.setRow(outcomeRow, outcomeLabel, firstTabFragment.getString(R.string.sc_status_outcome_value, new Object[]{outcomeText}));
                        TextView directionRow = firstTabFragment.desiredDirectionRow;
                        String directionLabel = firstTabFragment.getString(R.string.sc_status_label_desired_power_saving_direction);
                        String direction = statusDump.desiredDirection;
                        String directionText;
                        // Direction has no lookup table here. Any non-empty value other than none
                        // goes to formatDirection.
                        if (direction.isEmpty() || "none".equalsIgnoreCase(direction)) {
                            directionText = firstTabFragment.getString(R.string.sc_common_none);
                        } else {
                            directionText = firstTabFragment.formatDirection(direction);
                        }
                        FirstTabFragment.setRow(directionRow, directionLabel, directionText);
                        TextView blockReasonRow = firstTabFragment.blockReasonRow;
                        String blockReasonLabel = firstTabFragment.getString(R.string.sc_status_label_block_reason);
                        String blockReason = statusDump.blockReason;
                        String blockReasonText;
                        // Nine block-reason names map to guard texts. NO_ACTION_NEEDED appears
                        // both in this table and in the outcome table.
                        if (blockReason.isEmpty() || "none".equalsIgnoreCase(blockReason)) {
                            blockReasonText = firstTabFragment.getString(R.string.sc_common_none);
                        } else {
                            int blockReasonIndex = -1;
                            // The same hash-then-equals matching is used as for trigger and
                            // outcome.
                            switch (blockReason.hashCode()) {
                                case -1946740058:
                                    if (blockReason.equals("SCREEN_ON_PROTECTION")) {
                                        blockReasonIndex = 0;
                                    }
                                    break;
                                case -1913231146:
                                    if (blockReason.equals("BATTERY_NOT_INITIALIZED")) {
                                        blockReasonIndex = 1;
                                    }
                                    break;
                                case -1882344432:
                                    if (blockReason.equals("CHARGE_CYCLE_OVERRIDE")) {
                                        blockReasonIndex = 2;
                                    }
                                    break;
                                case -1027630502:
                                    if (blockReason.equals("RECOMMENDATION_SUPPRESSED")) {
                                        blockReasonIndex = 3;
                                    }
                                    break;
                                case -723799947:
                                    if (blockReason.equals("LOW_CONFIDENCE")) {
                                        blockReasonIndex = 4;
                                    }
                                    break;
                                case -278613024:
                                    if (blockReason.equals("NO_ACTION_NEEDED")) {
                                        blockReasonIndex = 5;
                                    }
                                    break;
                                case -21441526:
                                    if (blockReason.equals("CHARGING_RULE")) {
                                        blockReasonIndex = 6;
                                    }
                                    break;
                                case 236517227:
                                    if (blockReason.equals("COOLDOWN")) {
                                        blockReasonIndex = 7;
                                    }
                                    break;
                                case 1780701507:
                                    if (blockReason.equals("AUTO_MODE_OFF")) {
                                        blockReasonIndex = 8;
                                    }
                                    break;
                            }
                            switch (blockReasonIndex) {
                                case 0:
                                    blockReasonText = firstTabFragment.getString(R.string.sc_status_guard_screen_on_protection);
                                    break;
                                case 1:
                                    blockReasonText = firstTabFragment.getString(R.string.sc_status_guard_battery_not_initialized);
                                    break;
                                case 2:
                                    blockReasonText = firstTabFragment.getString(R.string.sc_status_guard_charge_cycle_override);
                                    break;
                                case 3:
                                    blockReasonText = firstTabFragment.getString(R.string.sc_status_guard_recommendation_suppressed);
                                    break;
                                case 4:
                                    blockReasonText = firstTabFragment.getString(R.string.sc_status_guard_low_confidence);
                                    break;
                                case 5:
                                    blockReasonText = firstTabFragment.getString(R.string.sc_status_guard_no_action_needed);
                                    break;
                                case 6:
                                    blockReasonText = firstTabFragment.getString(R.string.sc_status_guard_charging_rule);
                                    break;
                                case 7:
                                    blockReasonText = firstTabFragment.getString(R.string.sc_status_guard_cooldown);
                                    break;
                                case 8:
                                    blockReasonText = firstTabFragment.getString(R.string.sc_status_guard_auto_mode_off);
                                    break;
                                default:
                                    // A block reason with no match is shown raw, as in the trigger
                                    // and outcome rows.
                                    blockReasonText = blockReason;
                                    break;
                            }
                        }
                        FirstTabFragment.setRow(blockReasonRow, blockReasonLabel, blockReasonText);
                        TextView decisionSummaryRow = firstTabFragment.decisionSummaryRow;
                        String decisionSummaryLabel = firstTabFragment.getString(R.string.sc_status_label_plain_language_summary);
                        // The plain summary reads blockReason again and checks it before the
                        // outcome.
                        String reason = statusDump.blockReason;
                        String detail = statusDump.detail;
                        // A blank or none detail is cleared to an empty string first, so
                        // withDetail below receives "" rather than the marker word.
                        if (detail.isEmpty() || "none".equalsIgnoreCase(detail)) {
                            detail = "";
                        }
                        // Block reasons are tested first, so a listed reason decides the summary
                        // even when the outcome is also one of the listed values. Outcomes are
                        // tested only when no listed reason matched.
                        if ("LOW_CONFIDENCE".equals(reason)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_low_confidence), detail);
                        } else if ("COOLDOWN".equals(reason)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_cooldown), detail);
                        } else if ("SCREEN_ON_PROTECTION".equals(reason)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_screen_on), detail);
                        } else if ("CHARGING_RULE".equals(reason)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_charging_rule), detail);
                        } else if ("CHARGE_CYCLE_OVERRIDE".equals(reason)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_charge_cycle_override), detail);
                        } else if ("RECOMMENDATION_SUPPRESSED".equals(reason)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_recommendation_suppressed), detail);
                        } else if ("AUTO_MODE_OFF".equals(reason)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_auto_mode_off), detail);
                        } else if ("NO_ACTION_NEEDED".equals(reason)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_no_action_needed), detail);
                        } else if ("BATTERY_NOT_INITIALIZED".equals(reason)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_battery_not_initialized), detail);
                        } else if ("EXECUTED".equals(statusDump.outcome)) {
                            detail = firstTabFragment.getString(R.string.sc_status_detail_executed);
                        } else if ("RULE_HANDLED".equals(statusDump.outcome)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_rule_handled), detail);
                        } else if ("RECOMMENDED".equals(statusDump.outcome)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_recommended), detail);
                        } else if ("FAILED".equals(statusDump.outcome)) {
                            detail = firstTabFragment.withDetail(firstTabFragment.getString(R.string.sc_status_detail_failed), detail);
                        } else if ("NO_ACTION_NEEDED".equals(statusDump.outcome)) {
                            detail = firstTabFragment.getString(R.string.sc_status_detail_no_action_needed);
                        } else if (detail.isEmpty()) {
                            detail = firstTabFragment.getString(R.string.sc_status_detail_none);
                        }
                        FirstTabFragment.setRow(decisionSummaryRow, decisionSummaryLabel, detail);
                        firstTabFragment.pendingNoteView.setText(R.string.sc_status_pending_note);
                        firstTabFragment.recommendationNoteView.setText(R.string.sc_status_recommendation_note);
                        // hasPending decides whether a yes or no value appears at all. Without it
                        // the row shows a dash, whatever pending holds.
                        if (statusDump.hasPending) {
                            String pendingLabel = firstTabFragment.getString(R.string.sc_status_label_pending_status);
                            String pendingValue = firstTabFragment.getString(R.string.sc_status_pending_status_value, new Object[]{statusDump.pending ? firstTabFragment.getString(R.string.sc_common_yes) : firstTabFragment.getString(R.string.sc_common_no)});
                            FirstTabFragment.setRow(firstTabFragment.pendingStatusRow, pendingLabel, pendingValue);
                        } else {
                            FirstTabFragment.setRow(firstTabFragment.pendingStatusRow, firstTabFragment.getString(R.string.sc_status_label_pending_status), firstTabFragment.getString(R.string.sc_common_dash));
                        }
                        // The target and window rows need pending to be true and pendingState to
                        // be zero or more. If either check fails, both rows show none.
                        if (!statusDump.pending || statusDump.pendingState < 0) {
                            FirstTabFragment.setRow(firstTabFragment.pendingTargetRow, firstTabFragment.getString(R.string.sc_status_label_pending_target), firstTabFragment.getString(R.string.sc_common_none));
                            FirstTabFragment.setRow(firstTabFragment.pendingWindowRow, firstTabFragment.getString(R.string.sc_status_label_pending_window), firstTabFragment.getString(R.string.sc_common_none));
                        } else {
                            FirstTabFragment.setRow(firstTabFragment.pendingTargetRow, firstTabFragment.getString(R.string.sc_status_label_pending_target), firstTabFragment.getString(R.string.sc_status_pending_target_value, new Object[]{firstTabFragment.formatState(statusDump.pendingState), firstTabFragment.formatDirection(statusDump.pendingDirection)}));
                            // Window start and end both go through formatDuration, as the cooldown
                            // value does.
                            FirstTabFragment.setRow(firstTabFragment.pendingWindowRow, firstTabFragment.getString(R.string.sc_status_label_pending_window), firstTabFragment.getString(R.string.sc_status_pending_window_value, new Object[]{firstTabFragment.formatDuration(statusDump.pendingWindowStart), firstTabFragment.formatDuration(statusDump.pendingWindowEnd)}));
                        }
                        // Follows the same pattern as pending: hasRestorePending decides whether
                        // the row has a value, and restorePending picks yes or no.
                        if (statusDump.hasRestorePending) {
                            String restoreLabel = firstTabFragment.getString(R.string.sc_status_label_restore_pending);
                            String restoreValue = firstTabFragment.getString(R.string.sc_status_restore_pending_value, new Object[]{statusDump.restorePending ? firstTabFragment.getString(R.string.sc_common_yes) : firstTabFragment.getString(R.string.sc_common_no)});
                            FirstTabFragment.setRow(firstTabFragment.restorePendingRow, restoreLabel, restoreValue);
                        } else {
                            FirstTabFragment.setRow(firstTabFragment.restorePendingRow, firstTabFragment.getString(R.string.sc_status_label_restore_pending), firstTabFragment.getString(R.string.sc_common_dash));
                        }
                        // A negative count is treated as absent and shows a dash, while zero is
                        // shown as a count.
                        if (statusDump.blockedStates >= 0) {
                            String blockedLabel = firstTabFragment.getString(R.string.sc_status_label_blocked_states);
                            String blockedValue = firstTabFragment.getString(R.string.sc_status_blocked_states_value, new Object[]{Integer.valueOf(statusDump.blockedStates)});
                            FirstTabFragment.setRow(firstTabFragment.blockedStatesRow, blockedLabel, blockedValue);
                        } else {
                            FirstTabFragment.setRow(firstTabFragment.blockedStatesRow, firstTabFragment.getString(R.string.sc_status_label_blocked_states), firstTabFragment.getString(R.string.sc_common_dash));
                        }
                        // A negative value means no toggle is recorded, and the row shows none.
                        if (statusDump.secondsSinceToggle >= 0) {
                            String toggleLabel = firstTabFragment.getString(R.string.sc_status_label_last_toggle);
                            int secondsSinceToggle = statusDump.secondsSinceToggle;
                            // Zero seconds shows the just-now text. A larger value goes through
                            // formatDuration and is wrapped in the ago format, so 90 seconds
                            // becomes formatDuration(90) inside that format.
                            FirstTabFragment.setRow(firstTabFragment.lastToggleRow, toggleLabel, firstTabFragment.getString(R.string.sc_status_last_toggle_value, new Object[]{secondsSinceToggle < 0 ? firstTabFragment.getString(R.string.sc_common_dash) : secondsSinceToggle == 0 ? firstTabFragment.getString(R.string.sc_common_just_now) : firstTabFragment.getString(R.string.sc_common_ago_format, new Object[]{firstTabFragment.formatDuration(secondsSinceToggle)})}));
                        } else {
                            FirstTabFragment.setRow(firstTabFragment.lastToggleRow, firstTabFragment.getString(R.string.sc_status_label_last_toggle), firstTabFragment.getString(R.string.sc_common_none));
                        }
                        // The recommendation status has no absent check here, so
                        // formatRecommendationStatus receives the raw value.
                        String recommendationStatus = firstTabFragment.formatRecommendationStatus(statusDump.recommendationStatus);
                        FirstTabFragment.setRow(firstTabFragment.recommendationStatusRow, firstTabFragment.getString(R.string.sc_status_label_recommendation_status), recommendationStatus);
                        // A negative recommendation state shows none. suppressionState below
                        // follows the same rule.
                        if (statusDump.recommendationState >= 0) {
                            FirstTabFragment.setRow(firstTabFragment.recommendationStateRow, firstTabFragment.getString(R.string.sc_status_label_recommendation_state), firstTabFragment.getString(R.string.sc_status_recommendation_state_value, new Object[]{firstTabFragment.formatState(statusDump.recommendationState)}));
                        } else {
                            FirstTabFragment.setRow(firstTabFragment.recommendationStateRow, firstTabFragment.getString(R.string.sc_status_label_recommendation_state), firstTabFragment.getString(R.string.sc_common_none));
                        }
                        // hasRecommendationAck decides whether the row has a value. Only then does
                        // recommendationAcked pick yes or no, and otherwise a dash is shown.
                        if (statusDump.hasRecommendationAck) {
                            String ackLabel = firstTabFragment.getString(R.string.sc_status_label_recommendation_ack);
                            String ackValue = firstTabFragment.getString(R.string.sc_status_recommendation_ack_value, new Object[]{statusDump.recommendationAcked ? firstTabFragment.getString(R.string.sc_common_yes) : firstTabFragment.getString(R.string.sc_common_no)});
                            FirstTabFragment.setRow(firstTabFragment.recommendationAckRow, ackLabel, ackValue);
                        } else {
                            FirstTabFragment.setRow(firstTabFragment.recommendationAckRow, firstTabFragment.getString(R.string.sc_status_label_recommendation_ack), firstTabFragment.getString(R.string.sc_common_dash));
                        }
                        if (statusDump.suppressionState >= 0) {
                            String suppressionLabel = firstTabFragment.getString(R.string.sc_status_label_recommendation_suppression);
                            String suppressionValue = firstTabFragment.getString(R.string.sc_status_recommendation_suppression_value, new Object[]{firstTabFragment.formatState(statusDump.suppressionState)});
                            FirstTabFragment.setRow(firstTabFragment.recommendationSuppressionRow, suppressionLabel, suppressionValue);
                        } else {
                            FirstTabFragment.setRow(firstTabFragment.recommendationSuppressionRow, firstTabFragment.getString(R.string.sc_status_label_recommendation_suppression), firstTabFragment.getString(R.string.sc_common_none));
                        }
                    }
                }
                break;
        }
    }
}
