/*
 * Runs deferred UI steps for CacheFragment after a cache clean, with the branch chosen by type.
 * Type 0 restores the progress views, refreshes the size and layout, stops the clean progress,
 * shows the cleared-size summary, hides the fix controls, then posts a type 1 updater. Any other
 * type rebuilds the issue views and brings the fix, result and bottom views back. The fragment
 * keeps the pending type 1 instance in fixNowRunnable, so a repeat run cancels the earlier post
 * before queuing a new one. Each stage first checks isInvalidState and returns quietly if the
 * fragment can no longer be updated.
 */
package app.cleanup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;

import app.cleanstate.CleanProgress;
import app.datausage.DataUsageHelper;

public final class CacheCleanUpdater implements Runnable {

    /**
     * Selects the branch in run: 0 for the post-clean update, any other value for restoring the
     * fix views.
     */
    public final int type;

    public final CacheFragment fragment;

    public CacheCleanUpdater(CacheFragment cacheFragment, int type) {
        this.type = type;
        this.fragment = cacheFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CacheFragment cacheFragment = this.fragment;
                if (!cacheFragment.isInvalidState("setCacheCleanedResult#postDelayed")) {
                    ((ProgressBar) cacheFragment.binding.cleanCard.progressView.progressBar).setVisibility(View.VISIBLE);
                    cacheFragment.binding.cleanCard.progressView.percentText.setVisibility(View.VISIBLE);
                    cacheFragment.binding.cleanCard.progressView.sizeText.setVisibility(View.VISIBLE);
                    cacheFragment.binding.cleanCard.progressView.statusText.setVisibility(View.VISIBLE);
                    cacheFragment.updateCacheSize(cacheFragment.cacheSize);
                    cacheFragment.updateCacheView();
                    cacheFragment.refreshLayout();
                    if (!cacheFragment.isInvalidState("updateDescriptionAfterClean")) {
                        CleanProgress cleanProgress = cacheFragment.cleanProgress;
                        if (cleanProgress != null) {
                            cleanProgress.state.running = false;
                        }
                        // cleanedSizeKb is turned into bytes for formatSize, e.g. 512 KB gives
                        // 524288; the same variable is reused below as the post delay in
                        // milliseconds.
                        long delay = cacheFragment.cleanedSizeKb * 1024;
                        // The counter and cleaning flag are reset here, so a later run without a
                        // new clean computes 0 and shows no summary.
                        cacheFragment.cleanedSizeKb = 0L;
                        cacheFragment.cleaning = false;
                        if (delay > 0) {
                            cacheFragment.binding.resultCard.summaryText.setVisibility(View.VISIBLE);
                            TextView textView = cacheFragment.binding.resultCard.summaryText;
                            Context context = cacheFragment.context;
                            textView.setText(context.getString(R.string.cleared_cache_summary, DataUsageHelper.formatSize(context, delay)));
                        }
                        Handler handler = cacheFragment.handler;
                        if (!cacheFragment.isInvalidState("setVIFixNowDescription")) {
                            cacheFragment.binding.resultCard.fixButton.setEnabled(false);
                            // The fix controls are hidden until the delayed runnable restores them.
                            cacheFragment.binding.resultCard.fixButton.setVisibility(View.GONE);
                            cacheFragment.binding.detailCard.actionLayout.setVisibility(View.GONE);
                            cacheFragment.binding.issueCard.actionLayout.setVisibility(View.GONE);
                            cacheFragment.setBottomVisibility(View.GONE);
                            // Removing the earlier posted instance keeps only one restore pending
                            // when cleans finish close together.
                            CacheCleanUpdater cacheCleanUpdater = cacheFragment.fixNowRunnable;
                            if (cacheCleanUpdater != null) {
                                handler.removeCallbacks(cacheCleanUpdater);
                            }
                            CacheCleanUpdater cacheCleanUpdater2 = new CacheCleanUpdater(cacheFragment, 1);
                            cacheFragment.fixNowRunnable = cacheCleanUpdater2;
                            // Wait a little when other issues are still listed
                            if (!cacheFragment.appIssues.items.isEmpty() || !cacheFragment.settingIssues.items.isEmpty()) {
                                // With issues still listed the restore waits 800 ms; with both
                                // lists empty it is posted with no delay.
                                delay = 800;
                            } else {
                                delay = 0;
                            }
                            handler.postDelayed(cacheCleanUpdater2, delay);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Undoes what type 0 hid: refreshes issue count and issues, enables fixing, then shows
            // the result layout and bottom bar again.
            default:
                CacheFragment cacheFragment2 = this.fragment;
                if (!cacheFragment2.isInvalidState("setVIFixNowDescription#postDelayed")) {
                    cacheFragment2.resetFixViews();
                    cacheFragment2.updateIssueCount();
                    cacheFragment2.updateIssues();
                    cacheFragment2.setFixEnabled(true);
                    cacheFragment2.updateFixButton();
                    cacheFragment2.binding.resultCard.resultLayout.setVisibility(View.VISIBLE);
                    cacheFragment2.setBottomVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
