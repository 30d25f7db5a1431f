/*
 * Runnable that performs one of five unrelated jobs, chosen by the constructor that built it: a
 * battery-protection state change, a log event dispatch from a dialog list, a subtitle update in
 * that list, a list position check, and filling an analysis tab. The generic fields text, target,
 * count and payload hold different types for each job, and run casts them back by taskType. Each
 * constructor's assignments and its matching case must therefore change together, or run throws a
 * ClassCastException.
 */
package routine.actions;

import android.content.Context;
import android.view.View;

import androidx.picker3.widget.WidgetConfigManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.lool.R;

import app.battery.ui.AppRestrictionView;
import app.deeplink.handler.WelnetixActionHandler;
import app.settings2.SecondTabFragment;
import app.settings2.StatusDump;
import app.testmenu.WelnetixDialogListAdapter;
import app.testmenu.ListItemHolder;

import routine.settings.SettingsWriter;

import java.util.ArrayList;
import java.util.Locale;

public final class MultiTypeUiTask implements Runnable {
    public final Object payload;
    public final Object target;
    public final Object text;
    public final int count;
    public final int taskType;

    /**
     * Type 2: target must be a WidgetConfigManager whose delegate is a WelnetixDialogListAdapter,
     * because run casts it that way.
     */
    public MultiTypeUiTask(WidgetConfigManager callbackHolder, int position, String subtitle, ListItemHolder listItemHolder) {
        this.taskType = 2;
        this.target = callbackHolder;
        this.count = position;
        this.text = subtitle;
        this.payload = listItemHolder;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // Type 0: text holds the previous value and target the new one, as the type-0
                // constructor stores them.
                String previousValue = (String) text;
                String newValue = (String) target;
                int category = count;
                ProtectionBatteryRoutineAction.setProtectionState((Context) payload, category, previousValue, newValue);
                break;
            case 1:
                // Type 1 wraps the adapter, position and row holder in a new WidgetConfigManager
                // and passes it, with the event name, to dispatchLogEvent. The delegate it stores
                // is the same kind that case 2 reads back.
                WelnetixDialogListAdapter welnetixDialogListAdapter = (WelnetixDialogListAdapter) target;
                WelnetixActionHandler welnetixActionHandler = welnetixDialogListAdapter.helper;
                Context context = welnetixDialogListAdapter.appContext;
                WidgetConfigManager callbackHolder = new WidgetConfigManager();
                callbackHolder.delegate = welnetixDialogListAdapter;
                callbackHolder.count = count;
                callbackHolder.data = (ListItemHolder) payload;
                welnetixActionHandler.dispatchLogEvent(context, (String) text, null, callbackHolder);
                break;
            case 2:
                // Type 2 writes the subtitle both into the adapter's subtitles list at position
                // and into the row's text view, so the stored list and the visible row agree.
                WidgetConfigManager resultHolder = (WidgetConfigManager) target;
                int position = count;
                String subtitle = (String) text;
                ListItemHolder listItemHolder = (ListItemHolder) payload;
                ((WelnetixDialogListAdapter) resultHolder.delegate).subtitles.set(position, subtitle);
                listItemHolder.subtitle.setText(subtitle);
                break;
            case 3:
                // Type 3 compares the saved position and view top with R0() and with the view that
                // q returns for it. If either differs, J0 is called on the app list view, e.g.
                // saved 4 against R0() 5. If both match, or either view is null, nothing happens.
                AppRestrictionView appRestrictionView = (AppRestrictionView) text;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) target;
                View view = (View) payload;
                int previousPosition = count;
                int currentPosition = linearLayoutManager.R0();
                View anchorView = linearLayoutManager.q(currentPosition);
                if (view != null && anchorView != null) {
                    if (previousPosition != currentPosition || view.getTop() != anchorView.getTop()) {
                        appRestrictionView.binding.appListView.J0(0, 1, null, Integer.MIN_VALUE, false);
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // The default case (type 4) does nothing once the fragment is destroyed or not
                // added; otherwise it hides the loading view and fills the three labels.
                SecondTabFragment secondTabFragment = (SecondTabFragment) text;
                StatusDump statusDump = (StatusDump) target;
                int learnedStates = count;
                ArrayList arrayList = (ArrayList) payload;
                if (!secondTabFragment.destroyed && secondTabFragment.isAdded()) {
                    secondTabFragment.loadingView.setVisibility(View.GONE);
                    // Real values need learning enabled and a nonzero timestamp. Epsilon uses
                    // Locale.US with four decimals, e.g. 0.05 becomes "0.0500". Learned states are
                    // clamped only below: -3 shows "0 / 420" with progress 0.
                    if (statusDump.enabled && statusDump.timestamp != 0) {
                        SecondTabFragment.setLabelValue(secondTabFragment.learningUpdatesView, secondTabFragment.getString(R.string.sc_analysis_label_learning_updates), "" + statusDump.updateCount);
                        String epsilonLabel = secondTabFragment.getString(R.string.sc_analysis_label_epsilon);
                        Locale locale = Locale.US;
                        SecondTabFragment.setLabelValue(secondTabFragment.epsilonView, epsilonLabel, String.format(locale, "%.4f", new Object[]{Float.valueOf(statusDump.epsilon)}));
                        int max = Math.max(learnedStates, 0);
                        SecondTabFragment.setLabelValue(secondTabFragment.learnedStatesView, secondTabFragment.getString(R.string.sc_analysis_label_learned_states), max + " / 420");
                        secondTabFragment.learnedStatesProgress.setMax(420);
                        secondTabFragment.learnedStatesProgress.setProgress(max);
                    } else {
                        // Shows dashes and a placeholder and resets progress to 0, leaving the
                        // progress maximum unchanged.
                        SecondTabFragment.setLabelValue(secondTabFragment.learningUpdatesView, secondTabFragment.getString(R.string.sc_analysis_label_learning_updates), secondTabFragment.getString(R.string.sc_common_dash));
                        SecondTabFragment.setLabelValue(secondTabFragment.epsilonView, secondTabFragment.getString(R.string.sc_analysis_label_epsilon), secondTabFragment.getString(R.string.sc_common_dash));
                        SecondTabFragment.setLabelValue(secondTabFragment.learnedStatesView, secondTabFragment.getString(R.string.sc_analysis_label_learned_states), secondTabFragment.getString(R.string.sc_analysis_learned_states_placeholder));
                        secondTabFragment.learnedStatesProgress.setProgress(0);
                    }
                    // Runs on both paths, so the list refreshes whether or not the stats were
                    // available.
                    secondTabFragment.learningEnabled = statusDump.enabled;
                    secondTabFragment.entries = arrayList;
                    secondTabFragment.updateList();
                    break;
                } else {
                    return;
                }
        }
    }

    /**
     * Type 0 constructor: the previous value goes to text, the new value to target, and the
     * context to payload.
     */
    public MultiTypeUiTask(String previousValue, String newValue, int category, SettingsWriter settingsWriter, Context context) {
        this.taskType = 0;
        this.text = previousValue;
        this.target = newValue;
        this.count = category;
        this.payload = context;
    }

    public MultiTypeUiTask(WelnetixDialogListAdapter welnetixDialogListAdapter, String event, int position, ListItemHolder listItemHolder) {
        this.taskType = 1;
        this.target = welnetixDialogListAdapter;
        this.text = event;
        this.count = position;
        this.payload = listItemHolder;
    }

    /**
     * Type 3: position is the value that run later compares with R0().
     */
    public MultiTypeUiTask(AppRestrictionView appRestrictionView, LinearLayoutManager linearLayoutManager, View view, int position) {
        this.taskType = 3;
        this.text = appRestrictionView;
        this.target = linearLayoutManager;
        this.payload = view;
        this.count = position;
    }

    public MultiTypeUiTask(SecondTabFragment secondTabFragment, StatusDump statusDump, int learnedStates, ArrayList arrayList) {
        this.taskType = 4;
        this.text = secondTabFragment;
        this.target = statusDump;
        this.count = learnedStates;
        this.payload = arrayList;
    }
}
