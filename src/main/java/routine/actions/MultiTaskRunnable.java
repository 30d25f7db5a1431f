/*
 * Packs five unrelated deferred tasks into one Runnable. Each constructor fixes a mode from 0 to 4
 * and stores its arguments in three untyped slots plus one int, and run casts them back according
 * to that mode. Mode 1 builds a WidgetConfigManager carrying the adapter, row position and holder,
 * and hands it to the deep link handler's dispatchEvent. Mode 2, given such a config, writes a
 * summary into that adapter's subtitle list and the holder's text. Mode 3 fills the analysis
 * fragment's views from learning state, and mode 4 nudges an app list when its tracked item has
 * moved.
 */
package routine.actions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.picker3.widget.WidgetConfigManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.battery.ui.AppRestrictionView;
import app.zalbemex.Welnetix3DialogListAdapter;
import app.zalbemex.TitleSummaryViewHolder;
import app.welnetix.WelnetixDeepLinkHandler;
import app.routine.ui.RoutineSettingController;
import app.privoro.analysis.AnalysisFragment;
import app.privoro.analysis.QTableState;

import com.samsung.android.lool.R;

import java.util.ArrayList;
import java.util.Locale;

public final class MultiTaskRunnable implements Runnable {
  public final int mode;
  /**
   * What each slot holds depends on mode, and run must cast it back to whatever the matching
   * constructor stored. For example, mode 0 keeps the key in second and the value in first, while
   * mode 3 keeps the fragment in second.
   */
  public final Object second;
  public final int position;
  public final Object first;
  public final Object third;

  /**
   * Mode 0 stores the context in third; the controller argument is not kept.
   */
  public MultiTaskRunnable(
      String key, String value, int index, RoutineSettingController routineSettingController,
      Context context) {
    this.mode = 0;
    this.second = key;
    this.first = value;
    this.position = index;
    this.third = context;
  }

  public MultiTaskRunnable(
      Welnetix3DialogListAdapter welnetix3DialogListAdapter,
      String label,
      int itemPosition,
      TitleSummaryViewHolder titleSummaryViewHolder) {
    this.mode = 1;
    this.first = welnetix3DialogListAdapter;
    this.second = label;
    this.position = itemPosition;
    this.third = titleSummaryViewHolder;
  }

  public MultiTaskRunnable(
      WidgetConfigManager widgetConfigManager,
      int insertPosition,
      String summary,
      TitleSummaryViewHolder titleSummaryViewHolder) {
    this.mode = 2;
    this.first = widgetConfigManager;
    this.position = insertPosition;
    this.second = summary;
    this.third = titleSummaryViewHolder;
  }

  public MultiTaskRunnable(
      AnalysisFragment analysisFragment,
      QTableState qTableState,
      int learnedStates,
      ArrayList entries) {
    this.mode = 3;
    this.second = analysisFragment;
    this.first = qTableState;
    this.position = learnedStates;
    this.third = entries;
  }

  public MultiTaskRunnable(
      AppRestrictionView appRestrictionView,
      LinearLayoutManager linearLayoutManager,
      View view,
      int previousPosition) {
    this.mode = 4;
    this.second = appRestrictionView;
    this.first = linearLayoutManager;
    this.third = view;
    this.position = previousPosition;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        String key = (String) this.second;
        String value = (String) this.first;
        int index = this.position;
        // JalviBexAction receives context, index, key, value, which is a different order from this
        // constructor's key, value, index.
        JalviBexAction.performAction((Context) this.third, index, key, value);
        break;
      case 1:
        Welnetix3DialogListAdapter welnetix3DialogListAdapter = (Welnetix3DialogListAdapter) this.first;
        String label = (String) this.second;
        int itemPosition = this.position;
        TitleSummaryViewHolder titleSummaryViewHolder = (TitleSummaryViewHolder) this.third;
        WelnetixDeepLinkHandler welnetixDeepLinkHandler = welnetix3DialogListAdapter.holder;
        Context context = welnetix3DialogListAdapter.appContext;
        // A fresh config is built for each call so the adapter, row position and holder travel
        // together through dispatchEvent.
        WidgetConfigManager widgetConfigManager = new WidgetConfigManager();
        // The holder must be the adapter, because mode 2 casts it back to Welnetix3DialogListAdapter.
        widgetConfigManager.delegate = welnetix3DialogListAdapter;
        widgetConfigManager.count = itemPosition;
        widgetConfigManager.data = titleSummaryViewHolder;
        welnetixDeepLinkHandler.dispatchEvent(context, label, null, widgetConfigManager);
        break;
      case 2:
        WidgetConfigManager pendingConfig = (WidgetConfigManager) this.first;
        int insertPosition = this.position;
        String summary = (String) this.second;
        TitleSummaryViewHolder summaryHolder = (TitleSummaryViewHolder) this.third;
        Welnetix3DialogListAdapter ownerAdapter = (Welnetix3DialogListAdapter) pendingConfig.delegate;
        // This replaces rather than inserts. An index outside the list makes List.set throw
        // IndexOutOfBoundsException.
        ownerAdapter.subtitles.set(insertPosition, summary);
        // The visible row text is set directly, in addition to the backing list entry, so both
        // show the same summary.
        summaryHolder.summary.setText(summary);
        break;
      case 3:
        AnalysisFragment analysisFragment = (AnalysisFragment) this.second;
        QTableState qTableState = (QTableState) this.first;
        int learnedStates = this.position;
        ArrayList entries = (ArrayList) this.third;
        // All view work is skipped once the fragment is destroyed or detached, since its views and
        // getString need an attached fragment.
        if (!analysisFragment.destroyed && analysisFragment.isAdded()) {
          analysisFragment.progressBar.setVisibility(View.GONE);
          // With no data or a zero update time, updates and epsilon show a dash, learned states
          // show a placeholder, and the coverage bar is emptied.
          if (!qTableState.available || qTableState.lastUpdatedMs == 0) {
            TextView textView = analysisFragment.episodesView;
            AnalysisFragment.setBoldLabel(
                textView,
                analysisFragment.getString(R.string.sc_analysis_label_learning_updates),
                analysisFragment.getString(R.string.sc_common_dash));
            AnalysisFragment.setBoldLabel(
                analysisFragment.epsilonView,
                analysisFragment.getString(R.string.sc_analysis_label_epsilon),
                analysisFragment.getString(R.string.sc_common_dash));
            AnalysisFragment.setBoldLabel(
                analysisFragment.coverageView,
                analysisFragment.getString(R.string.sc_analysis_label_learned_states),
                analysisFragment.getString(R.string.sc_analysis_learned_states_placeholder));
            analysisFragment.coverageBar.setProgress(0);
          } else {
            TextView episodesText = analysisFragment.episodesView;
            String string = analysisFragment.getString(R.string.sc_analysis_label_learning_updates);
            // The US locale keeps the decimal separator a dot whatever the device locale, so an
            // epsilon of 0.05 prints as "0.0500".
            Locale locale = Locale.US;
            AnalysisFragment.setBoldLabel(episodesText, string, "" + qTableState.totalEpisodes);
            AnalysisFragment.setBoldLabel(
                analysisFragment.epsilonView,
                analysisFragment.getString(R.string.sc_analysis_label_epsilon),
                String.format(locale, "%.4f", Float.valueOf(qTableState.epsilon)));
            // A negative count clamps to 0, and the label and bar both use a fixed total of 420.
            // For example, 105 gives "105 / 420" and a bar a quarter full.
            int max = Math.max(learnedStates, 0);
            AnalysisFragment.setBoldLabel(
                analysisFragment.coverageView,
                analysisFragment.getString(R.string.sc_analysis_label_learned_states),
                max + " / 420");
            analysisFragment.coverageBar.setMax(420);
            analysisFragment.coverageBar.setProgress(max);
          }
          // Both branches reach these assignments, and updateSummary runs last so it sees the new
          // persistence flag and entries.
          analysisFragment.persistence = qTableState.available;
          analysisFragment.entries = entries;
          analysisFragment.updateSummary();
        }
        break;
      // This is mode 4. The anchor view and previous position were captured when the task was
      // built, while the current values are read now.
      default:
        AppRestrictionView appRestrictionView = (AppRestrictionView) this.second;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.first;
        View anchorView = (View) this.third;
        int previousPosition = this.position;
        int currentPosition = linearLayoutManager.R0();
        View currentView = linearLayoutManager.q(currentPosition);
        // Scroll by one pixel when the tracked item moved since this task was posted
        if (anchorView != null
            && currentView != null
            && (previousPosition != currentPosition
                || anchorView.getTop() != currentView.getTop())) {
          appRestrictionView.binding.appListView.J0(0, 1, null, Integer.MIN_VALUE, false);
        }
        break;
    }
  }
}
