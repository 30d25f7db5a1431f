package app.settings2;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ebs.ui.ClickDispatcher;
import app.privoro.analysis.EntryAdapter;

import com.samsung.android.lool.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import settings2.SecondTabRunnable;

/**
 * Second tab of the power saving learner's test screen: how far the learner has come (updates,
 * exploration rate, states learned of 420) and the states it has visited, with a reset.
 */
public class SecondTabFragment extends Fragment {
    public StateRepository repository;
    public ExecutorService executor;
    public volatile boolean destroyed;
    public boolean learningEnabled;
    /** The visited states, as q-table entries. */
    public List entries = new ArrayList();

    public ProgressBar loadingView;
    public TextView learningUpdatesView;
    public TextView epsilonView;
    public TextView learnedStatesView;
    public ProgressBar learnedStatesProgress;
    public RecyclerView listView;
    public TextView emptyView;
    public Button resetButton;
    private EntryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sc_analysis, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        destroyed = false;
        repository = new StateRepository(requireContext().getContentResolver());
        executor = Executors.newSingleThreadExecutor();
        adapter = new EntryAdapter();
        adapter.items = new ArrayList();
        loadingView = view.findViewById(R.id.sc_progress);
        learningUpdatesView = view.findViewById(R.id.sc_tv_lp_episodes);
        epsilonView = view.findViewById(R.id.sc_tv_lp_epsilon);
        learnedStatesView = view.findViewById(R.id.sc_tv_lp_coverage);
        learnedStatesProgress = view.findViewById(R.id.sc_pb_lp_coverage);
        listView = view.findViewById(R.id.sc_rv_qtable);
        emptyView = view.findViewById(R.id.sc_tv_empty);
        resetButton = view.findViewById(R.id.sc_btn_reset);
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        listView.setAdapter(adapter);
        resetButton.setOnClickListener(new ClickDispatcher(22, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        executor.shutdownNow();
        super.onDestroyView();
    }

    /** Reads the learner's progress and its visited states in the background. */
    public void load() {
        if (executor == null || executor.isShutdown()) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        executor.execute(new SecondTabRunnable(this, 1));
    }

    /** Shows the visited states, or why there are none. */
    public void updateList() {
        if (entries.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(learningEnabled ? R.string.sc_analysis_no_visited_with_persistence
                    : R.string.sc_analysis_feature_not_deployed);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        adapter.items = new ArrayList(entries);
        adapter.notifyDataSetChanged();
    }

    /** Shows the label in bold followed by the value; a null value leaves the label alone. */
    public static void setLabelValue(TextView view, String label, String value) {
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(label);
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, content.length(), 33);
        if (value != null) {
            content.append(value);
        }
        view.setText(content);
    }
}
