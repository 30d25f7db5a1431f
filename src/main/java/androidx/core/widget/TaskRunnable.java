package androidx.core.widget;

import android.view.View;

import app.privoro.analysis.AnalysisFragment;
import app.privoro.analysis.AnalysisTask;

/**
 * Runnable posted to the UI thread; kind picks what target is. Kind 3: the analysis table was reset in the
 * background, and when the reset succeeded the screen loads the (now empty) table again, as onResume does.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean result;

    public TaskRunnable(int kind, Object target, boolean result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override
    public void run() {
        AnalysisFragment fragment = (AnalysisFragment) target;
        // A shut-down executor would reject the load, as in onResume.
        if (!result || fragment.executor.isShutdown()) {
            return;
        }
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.executor.execute(new AnalysisTask(fragment, 1));
    }
}
