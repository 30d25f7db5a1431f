package app.cleanup;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import app.cleanstate.CleanProgress;
import app.data.model.IndexedValue;

/**
 * The memory screen's main page in the first version of the memory activity (tag
 * "RamMainFragment"): a clean card with the cache size, a result card with the fix button, and
 * the app and setting issues it lists. Scan results arrive through {@link ResultDispatcher}.
 */
public class CacheFragment extends Fragment {
    private static final String TAG = "CacheFragment";

    public Context context;
    public Resources appResources;
    /** Where the page was opened from; 1 is the anomaly notification. */
    public int entrySource;
    public int requestId = -1;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ScrollRunnable scrollRunnable;
    public CacheCleanUpdater fixNowRunnable;
    public ScrollView scrollView;
    public Animator scrollAnimator;
    public Binding binding;
    public CleanProgress cleanProgress;

    /** The cache size in bytes that the last scan found. */
    public long cacheSize;
    /** The size the last clean removed, in KB. */
    public long cleanedSizeKb;
    public boolean cleaning;
    public boolean fixEnabled = true;

    public final Issues appIssues = new Issues();
    public final Issues settingIssues = new Issues();

    /** The last value each scan handed over. */
    public IndexedValue cacheData;
    public IndexedValue appData;
    public IndexedValue scoreData;
    public IndexedValue issueData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.appResources = context.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        this.binding = new Binding(ctx);
        this.scrollView = new ScrollView(ctx);
        this.scrollView.addView(this.binding.root);
        return this.scrollView;
    }

    /** True when the page can no longer show anything (detached, or its activity is going away). */
    public boolean isInvalidState(String where) {
        boolean invalid = !isAdded() || getActivity() == null || getActivity().isFinishing()
                || getActivity().isDestroyed() || this.binding == null;
        if (invalid) {
            SemLog.w(TAG, "invalid state at " + where);
        }
        return invalid;
    }

    public static void onCacheData(CacheFragment fragment, IndexedValue value) {
        fragment.cacheData = value;
        fragment.refreshLayout();
    }

    public static void onAppData(CacheFragment fragment, IndexedValue value) {
        fragment.appData = value;
        fragment.refreshLayout();
    }

    public static void onScoreData(CacheFragment fragment, IndexedValue value) {
        fragment.scoreData = value;
        fragment.refreshLayout();
    }

    public static void onIssueData(CacheFragment fragment, IndexedValue value) {
        fragment.issueData = value;
        fragment.updateIssues();
    }

    public void updateCacheSize(long size) {
        this.cacheSize = size;
    }

    /** Shows the cache size on the clean card. */
    public void updateCacheView() {
        if (isInvalidState("updateCacheView")) {
            return;
        }
        this.binding.cleanCard.progressView.sizeText.setText(
                android.text.format.Formatter.formatShortFileSize(this.context, this.cacheSize));
    }

    public void refreshLayout() {
        if (isInvalidState("refreshLayout")) {
            return;
        }
        updateCacheView();
        updateIssueCount();
    }

    public void setBottomVisibility(int visibility) {
        if (this.binding != null) {
            this.binding.bottomLayout.setVisibility(visibility);
        }
    }

    /** Shows the fix controls again after a clean. */
    public void resetFixViews() {
        this.binding.resultCard.fixButton.setVisibility(View.VISIBLE);
        this.binding.detailCard.actionLayout.setVisibility(View.VISIBLE);
        this.binding.issueCard.actionLayout.setVisibility(View.VISIBLE);
        this.binding.resultCard.summaryText.setVisibility(View.GONE);
    }

    /** Shows how many issues are listed. */
    public void updateIssueCount() {
        if (this.binding != null) {
            this.binding.issueCard.countText.setText(
                    String.valueOf(this.appIssues.items.size() + this.settingIssues.items.size()));
        }
    }

    /** Shows the issue card only while there are issues. */
    public void updateIssues() {
        if (this.binding != null) {
            boolean empty = this.appIssues.items.isEmpty() && this.settingIssues.items.isEmpty();
            this.binding.issueCard.root.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    public void setFixEnabled(boolean enabled) {
        this.fixEnabled = enabled;
    }

    public void updateFixButton() {
        if (this.binding != null) {
            this.binding.resultCard.fixButton.setEnabled(this.fixEnabled && !this.cleaning);
        }
    }

    /** Fixes the apps the user confirmed: they leave the issue list, and the page is updated. */
    public void fixSelectedApps(ArrayList apps) {
        this.appIssues.items.removeAll(apps);
        updateIssueCount();
        updateIssues();
        updateFixButton();
    }

    /** A "memory optimize" intent arrived: the clean starts right away. */
    public void onOptimizeIntent(Intent intent) {
        this.cleaning = true;
        updateFixButton();
    }

    /** The issues of one kind that the page lists. */
    public static class Issues {
        public final ArrayList<Object> items = new ArrayList<>();
    }

    /** The views of the page: clean card, result card, detail and issue cards, and the bottom bar. */
    public static class Binding {
        public final LinearLayout root;
        public final CleanCard cleanCard;
        public final ResultCard resultCard;
        public final ActionCard detailCard;
        public final ActionCard issueCard;
        public final LinearLayout bottomLayout;

        public Binding(Context context) {
            this.root = new LinearLayout(context);
            this.root.setOrientation(LinearLayout.VERTICAL);
            this.cleanCard = new CleanCard(context);
            this.resultCard = new ResultCard(context);
            this.detailCard = new ActionCard(context);
            this.issueCard = new ActionCard(context);
            this.bottomLayout = new LinearLayout(context);
            this.root.addView(this.cleanCard.progressView.root);
            this.root.addView(this.resultCard.resultLayout);
            this.root.addView(this.detailCard.root);
            this.root.addView(this.issueCard.root);
            this.root.addView(this.bottomLayout);
        }
    }

    public static class CleanCard {
        public final ProgressView progressView;

        public CleanCard(Context context) {
            this.progressView = new ProgressView(context);
        }
    }

    public static class ProgressView {
        public final LinearLayout root;
        public final View progressBar;
        public final TextView percentText;
        public final TextView sizeText;
        public final TextView statusText;

        public ProgressView(Context context) {
            this.root = new LinearLayout(context);
            this.progressBar = new com.samsung.android.sm.common.visualeffect.progress.ProgressBar(context, null);
            this.percentText = new TextView(context);
            this.sizeText = new TextView(context);
            this.statusText = new TextView(context);
            this.root.addView(this.progressBar);
            this.root.addView(this.percentText);
            this.root.addView(this.sizeText);
            this.root.addView(this.statusText);
        }
    }

    public static class ResultCard {
        public final LinearLayout resultLayout;
        public final TextView summaryText;
        public final Button fixButton;

        public ResultCard(Context context) {
            this.resultLayout = new LinearLayout(context);
            this.summaryText = new TextView(context);
            this.fixButton = new Button(context);
            this.resultLayout.addView(this.summaryText);
            this.resultLayout.addView(this.fixButton);
        }
    }

    public static class ActionCard {
        public final LinearLayout root;
        public final TextView countText;
        public final LinearLayout actionLayout;

        public ActionCard(Context context) {
            this.root = new LinearLayout(context);
            this.countText = new TextView(context);
            this.actionLayout = new LinearLayout(context);
            this.root.addView(this.countText);
            this.root.addView(this.actionLayout);
        }
    }
}
