/*
 * Shows per-state entries (two Q values and visit counts) as a filtered, sorted list with a
 * summary subtitle. onViewCreated looks up the views, creates the repository and a single-thread
 * executor, and wires the day checkboxes, the sort group and the reset button. onResume then
 * queues an AnalysisTask that reads the repository off the main thread and posts its results back
 * to the UI thread. The entries list holds everything loaded, while dayFilter and sortMode decide
 * what updateSummary hands to the adapter. onDestroyView shuts the executor down, so onResume
 * queues no work until onViewCreated creates a new executor.
 */
package app.privoro.analysis;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.compose.runtime.SortingComparator;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.optimize.IntValueExtractor;
import app.ui.DispatchClickListener;

import com.samsung.android.lool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import routine.jalvibex.DispatchCheckedListener;

public class AnalysisFragment extends Fragment {
    public RadioGroup sortGroup;
    public QTableRepository qTableRepo;
    public EntryAdapter adapter;
    public ExecutorService executor;
    public TextView episodesView;
    public TextView epsilonView;
    public TextView coverageView;
    public ProgressBar coverageBar;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView subtitleView;
    public Button resetButton;
    public CheckBox allDaysCheck;
    /**
     * Indexed like dayFilter: slot 0 is the Sunday box and slot 6 the Saturday box, matching the
     * labels in updateSummary.
     */
    public CheckBox[] dayChecks;
    /**
     * Every loaded entry, unfiltered; updateSummary copies the matching ones into a new list, so
     * sorting never reorders this one.
     */
    public List entries = new ArrayList();
    /**
     * One flag per day slot (stateIndex % 7); all start true, so every day is shown until a box is
     * unchecked.
     */
    public final boolean[] dayFilter = {true, true, true, true, true, true, true};
    /**
     * Chooses between the two empty-list messages when nothing is loaded.
     */
    public boolean persistence = false;
    /**
     * 0, 1 or 2, set by SortChangeListener; it picks both the comparator and the sort description
     * shown in the subtitle.
     */
    public int sortMode = 0;
    // Set while the all-days checkbox is changed from code
    public boolean updating = false;
    /**
     * Volatile so a value written on the main thread is seen by other threads without locking;
     * true from onDestroyView until the next onViewCreated.
     */
    public volatile boolean destroyed = false;

    /**
     * Only str is bold: the span is set over the text before str2 is appended, and flag 33
     * (SPAN_EXCLUSIVE_EXCLUSIVE) keeps the appended text outside it; StyleSpan(1) is the bold
     * style.
     */
    public static void setBoldLabel(TextView textView, String str, String str2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(str);
        spannableStringBuilder.setSpan(new StyleSpan(1), 0, spannableStringBuilder.length(), 33);
        if (str2 != null) {
            spannableStringBuilder.append(str2);
        }
        textView.setText(spannableStringBuilder);
    }

    public final void updateSummary() {
        // Does nothing until onViewCreated has found the views and built the adapter, so earlier
        // calls have no effect.
        if (adapter == null || emptyView == null || recyclerView == null || subtitleView == null) {
            return;
        }
        // With nothing loaded, the adapter gets a fresh empty list and the subtitle shows the none
        // rule instead of counts.
        if (entries.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(persistence ? R.string.sc_analysis_no_visited_with_persistence : R.string.sc_analysis_feature_not_deployed);
            adapter.items = new ArrayList();
            adapter.notifyDataSetChanged();
            setBoldLabel(subtitleView, getString(R.string.sc_analysis_display_rule_label), getString(R.string.sc_analysis_display_rule_none));
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (Object item : entries) {
            QEntry qEntry = (QEntry) item;
            int stateIndex = qEntry.stateIndex;
            // The day of the week is the state index modulo 7
            int day = (stateIndex >= 0 && stateIndex < 420) ? stateIndex % 7 : -1;
            // A state index outside 0..419 gives -1 and is never shown; state 15 gives slot 1 and
            // is kept only while dayFilter[1] is true.
            if (day >= 0 && day < 7 && dayFilter[day]) {
                arrayList.add(qEntry);
            }
        }
        int mode = sortMode;
        // Sorts only the filtered copy; mode 1 and the default use SortingComparator with
        // different arguments, and mode 2 orders ascending by an int key.
        Collections.sort(arrayList, mode == 1 ? new SortingComparator(4) : mode == 2 ? Comparator.comparingInt(new IntValueExtractor(2)) : new SortingComparator(5));
        // A non-empty load can still filter down to nothing, which gets its own message.
        if (arrayList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.sc_analysis_empty_no_filtered);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter takes the new list itself, so later filter changes replace the list rather
        // than edit it.
        adapter.items = arrayList;
        adapter.notifyDataSetChanged();
        TextView textView = subtitleView;
        String string = getString(R.string.sc_analysis_display_rule_label);
        Integer valueOf = Integer.valueOf(arrayList.size());
        Integer valueOf2 = Integer.valueOf(entries.size());
        StringBuilder sb = new StringBuilder();
        // filterAll stays true only if all seven flags are set; otherwise sb joins the checked day
        // labels in slot order with ", ", e.g. slots 1 and 3 give the mon and wed labels.
        boolean filterAll = true;
        for (int day = 0; day < 7; day++) {
            if (!dayFilter[day]) {
                filterAll = false;
            } else {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                String dayLabel;
                switch (day) {
                    case 0:
                        dayLabel = getString(R.string.sc_analysis_day_sun);
                        break;
                    case 1:
                        dayLabel = getString(R.string.sc_analysis_day_mon);
                        break;
                    case 2:
                        dayLabel = getString(R.string.sc_analysis_day_tue);
                        break;
                    case 3:
                        dayLabel = getString(R.string.sc_analysis_day_wed);
                        break;
                    case 4:
                        dayLabel = getString(R.string.sc_analysis_day_thu);
                        break;
                    case 5:
                        dayLabel = getString(R.string.sc_analysis_day_fri);
                        break;
                    case 6:
                        dayLabel = getString(R.string.sc_analysis_day_sat);
                        break;
                    default:
                        dayLabel = getString(R.string.sc_common_dash);
                        break;
                }
                sb.append(dayLabel);
            }
        }
        // All seven checked gives the all-days text; none checked fills the selected-days format
        // with the none string; any other mix fills it with the joined labels.
        String string2 = filterAll ? getString(R.string.sc_analysis_filter_all_days) : sb.length() == 0 ? getString(R.string.sc_analysis_filter_selected_days, new Object[]{getString(R.string.sc_common_none)}) : getString(R.string.sc_analysis_filter_selected_days, new Object[]{sb.toString()});
        // The format receives the shown count, the total loaded count, the day text and the sort
        // description, e.g. 12 shown of 40 loaded.
        setBoldLabel(textView, string, getString(R.string.sc_analysis_display_rule_filtered_states, new Object[]{valueOf, valueOf2, string2, sortMode == 1 ? getString(R.string.sc_analysis_sort_desc_time) : sortMode == 2 ? getString(R.string.sc_analysis_sort_desc_state) : getString(R.string.sc_analysis_sort_desc_visits)}));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_sc_analysis, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        // Set before shutdownNow, which drops queued tasks and interrupts a running AnalysisTask.
        this.destroyed = true;
        this.executor.shutdownNow();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // After onDestroyView the executor is shut down and execute would throw
        // RejectedExecutionException, so no load is queued.
        if (this.executor.isShutdown()) {
            return;
        }
        // Spinner on, list and empty text hidden while the load runs; kind 1 takes AnalysisTask's
        // load branch.
        this.progressBar.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.executor.execute(new AnalysisTask(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.destroyed = false;
        // Repository and executor are created per view, so each new view after onDestroyView gets
        // a working executor again.
        this.qTableRepo = new QTableRepository(requireContext().getContentResolver());
        this.executor = Executors.newSingleThreadExecutor();
        // items is set before setAdapter because getItemCount calls items.size() and would fail on
        // null.
        EntryAdapter entryAdapter = new EntryAdapter();
        entryAdapter.items = new ArrayList();
        this.adapter = entryAdapter;
        this.episodesView = (TextView) view.findViewById(R.id.sc_tv_lp_episodes);
        this.epsilonView = (TextView) view.findViewById(R.id.sc_tv_lp_epsilon);
        this.coverageView = (TextView) view.findViewById(R.id.sc_tv_lp_coverage);
        this.coverageBar = (ProgressBar) view.findViewById(R.id.sc_pb_lp_coverage);
        this.progressBar = (ProgressBar) view.findViewById(R.id.sc_progress);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.sc_rv_qtable);
        this.emptyView = (TextView) view.findViewById(R.id.sc_tv_empty);
        this.subtitleView = (TextView) view.findViewById(R.id.sc_tv_subtitle);
        this.resetButton = (Button) view.findViewById(R.id.sc_btn_reset);
        this.allDaysCheck = (CheckBox) view.findViewById(R.id.sc_cb_day_all);
        // The Sunday to Saturday order must match the dayFilter slots and the labels in
        // updateSummary, since DayCheckListener is given the array index i.
        this.dayChecks = new CheckBox[]{(CheckBox) view.findViewById(R.id.sc_cb_day_sun), (CheckBox) view.findViewById(R.id.sc_cb_day_mon), (CheckBox) view.findViewById(R.id.sc_cb_day_tue), (CheckBox) view.findViewById(R.id.sc_cb_day_wed), (CheckBox) view.findViewById(R.id.sc_cb_day_thu), (CheckBox) view.findViewById(R.id.sc_cb_day_fri), (CheckBox) view.findViewById(R.id.sc_cb_day_sat)};
        this.sortGroup = (RadioGroup) view.findViewById(R.id.sc_rg_sort);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.allDaysCheck.setOnCheckedChangeListener(new DispatchCheckedListener(2, this));
        for (int i = 0; i < 7; i++) {
            this.dayChecks[i].setOnCheckedChangeListener(new DayCheckListener(this, i));
        }
        this.sortGroup.setOnCheckedChangeListener(new SortChangeListener(this));
        this.resetButton.setOnClickListener(new DispatchClickListener(21, this));
    }
}
