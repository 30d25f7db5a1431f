package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.ui.RamActivity2;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.scan2.TaggedValue;
import app.selnetia.BackgroundRunningAppFactory;
import app.ui.binding.CleanPageBinding;
import app.ui.binding.MemoryMainBinding;
import ebs.sync.CleanEffectController;
import v3.b0_2;

/**
 * The memory screen's main page (tag "RamMainFragment" in RamActivity2). It shows the memory in use
 * and the apps running in the background, whose fix button stops them. It logs the first scroll
 * down once per showing, keeps the request id its activity hands it, and turns a "memory optimize"
 * intent into the clean page.
 */
public class MemoryMainFragment extends Fragment {
    private static final String TAG = "MemoryMainFragment";

    public boolean mIsScrollLogging;
    public Resources mResources;
    public String mScreenID;
    public int requestId = -1;
    public Context context;
    public MemoryMainBinding mainBinding;

    /** 0 idle, 1 scan animation running, 2 animation ended, 3 and up: end handled. */
    public int animState;
    /** A refresh asked for while the scan animation ran; it runs when the animation ends. */
    public boolean pendingRefresh;

    /** The last result of each scan, as its callback handed it over. */
    public TaggedValue virusScanResult;
    public TaggedValue appScanResult;
    public TaggedValue storageScanResult;
    public TaggedValue cacheScanResult;

    /** The page's scroll container and the views of its clean sections, made in onCreateView. */
    public ScrollView scrollView;
    public CleanPageBinding binding;
    /** The clean effect while it shows, else null. */
    public CleanEffectController cleanEffect;
    /** The scan state the cache section shows after a clean. */
    public int cacheCleanState;
    /** The scan state last shown. */
    public int scanState;
    /** The cache size freed by the last clean, in KB, until it has been shown. */
    public long cleanedCacheSizeKb;
    public boolean isCacheCleaning;
    /** The items of the storage result and the apps of the app result still to show. */
    public final StorageResult storageResult = new StorageResult();
    public final AppResult appResult = new AppResult();

    public static final class StorageResult {
        public final ArrayList<Object> items = new ArrayList<>();
    }

    public static final class AppResult {
        public final ArrayList<AppData> apps = new ArrayList<>();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = this::refresh;
    /** The app scan's results (tag 1: the apps running in the background, with their memory). */
    public final b0_2 appScanData = new b0_2();
    private final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mResources = context.getResources();
        mScreenID = mResources.getString(R.string.screenID_MemoryMain);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.ram_fragment2, container, false);
        Context ctx = inflater.getContext();
        binding = new CleanPageBinding(ctx);
        LinearLayout column = new LinearLayout(ctx);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(content);
        column.addView(binding.root);
        scrollView = new ScrollView(ctx);
        scrollView.addView(column);
        return scrollView;
    }

    /**
     * The page starts its scan animation (the memory bar fills up to the memory in use) and its scan
     * of the apps running in the background; the fix button stops them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appScanData.observe(getViewLifecycleOwner(), new ResultCallback(this, 1));
        binding.descriptionLayout.fixNowButton.setText(R.string.optimize_memory);
        binding.descriptionLayout.fixNowButton.setOnClickListener(v -> startRestrictedAppClean(new ArrayList<>(appResult.apps)));
        binding.descriptionLayout.memoryBar.setListener(new ProgressAnimListener(0, this));
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        animState = 1;
        binding.descriptionLayout.memoryBar.startProgressAnim((int) ((info.totalMem - info.availMem) * 100 / info.totalMem));
        startAppScan();
    }

    /** Scans the apps running in the background and their memory off the main thread. */
    public void startAppScan() {
        scanExecutor.execute(() -> {
            BackgroundRunningAppFactory factory = new BackgroundRunningAppFactory(context, true);
            Map apps = factory.collectProcesses(1000);
            factory.updateMemoryUsage(apps);
            appScanData.postValue(new TaggedValue(1, new ArrayList<>(apps.values())));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsScrollLogging = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanExecutor.shutdown();
    }

    /** True when the page can no longer show anything (detached, or its activity is going away). */
    public boolean isInvalidState(String where) {
        boolean invalid = !isAdded() || getActivity() == null || getActivity().isFinishing()
                || getActivity().isDestroyed();
        if (invalid) {
            SemLog.w(TAG, "invalid state at " + where);
        }
        return invalid;
    }

    /** Refreshes after the delay; with {@code replace} an earlier scheduled refresh is dropped. */
    public void scheduleRefresh(int delayMs, boolean replace) {
        if (replace) {
            handler.removeCallbacks(refreshRunnable);
        }
        handler.postDelayed(refreshRunnable, delayMs);
    }

    /** Updates the page, or keeps the request while the scan animation runs. */
    public void refresh() {
        if (animState == 1) {
            pendingRefresh = true;
            return;
        }
        if (isInvalidState("refresh")) {
            return;
        }
        updateAppLayout(false);
        updateFixNowLayout();
    }

    /** Shows the memory in use and the memory total of the device. */
    public void updateMemoryViews() {
        View root = getView();
        if (root == null || context == null) {
            return;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        String text = Formatter.formatShortFileSize(context, info.totalMem - info.availMem) + " / "
                + Formatter.formatShortFileSize(context, info.totalMem);
        root.setContentDescription(text);
        binding.descriptionLayout.summaryText.setText(text);
        binding.descriptionLayout.summaryText.setVisibility(View.VISIBLE);
    }

    /** The scan animation has ended: the end is handled once, and the page is updated. */
    public static void onScanAnimationEnd(MemoryMainFragment fragment) {
        fragment.animState = 3;
        if (!fragment.isInvalidState("onScanAnimationEnd")) {
            fragment.updateMemoryViews();
        }
    }

    public static void onVirusScanResult(MemoryMainFragment fragment, TaggedValue result) {
        fragment.virusScanResult = result;
        fragment.refresh();
    }

    public static void onAppScanResult(MemoryMainFragment fragment, TaggedValue result) {
        fragment.appScanResult = result;
        fragment.appResult.apps.clear();
        fragment.appResult.apps.addAll((ArrayList<AppData>) result.value);
        fragment.refresh();
    }

    public static void onStorageScanResult(MemoryMainFragment fragment, TaggedValue result) {
        fragment.storageScanResult = result;
        fragment.refresh();
    }

    public static void onCacheScanResult(MemoryMainFragment fragment, TaggedValue result) {
        fragment.cacheScanResult = result;
        fragment.refresh();
    }

    /** Stops the given apps, then scans again, which updates the page. */
    public void startRestrictedAppClean(ArrayList<AppData> apps) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (AppData app : apps) {
            am.killBackgroundProcesses(app.packageName);
        }
        startAppScan();
    }

    public void handleOptimizeIntent(Intent intent) {
        if (getActivity() instanceof RamActivity2) {
            ((RamActivity2) getActivity()).applyBundle(intent.getExtras(), "RamCleanFragment");
        }
    }

    public void updateScanState(int state) {
        scanState = state;
    }

    public void updateScoreLayout() {
        updateMemoryViews();
    }

    /** Shows the cache section when a size was freed by the last clean. */
    public void updateCacheLayout() {
        if (binding != null) {
            binding.cacheLayout.resultView.container.setVisibility(
                    cleanedCacheSizeKb > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void updateTitle() {
        updateMemoryViews();
    }

    public void updateVirusLayout() {
        if (binding != null) {
            binding.virusLayout.container.setVisibility(virusScanResult != null ? View.VISIBLE : View.GONE);
        }
    }

    public void updateStorageLayout() {
        if (binding != null) {
            binding.storageLayout.container.setVisibility(
                    storageResult.items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** Shows the memory and the apps running in the background, one label a line. */
    public void updateAppLayout(boolean afterClean) {
        updateMemoryViews();
        StringBuilder labels = new StringBuilder();
        for (AppData app : appResult.apps) {
            labels.append(labels.length() == 0 ? "" : "\n").append(app.label);
        }
        ((TextView) binding.descriptionLayout.detailView).setText(labels);
        binding.descriptionLayout.detailView.setVisibility(appResult.apps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The fix button shows while apps of the app result are left to handle. */
    public void updateFixNowLayout() {
        if (binding != null) {
            boolean show = !appResult.apps.isEmpty();
            binding.descriptionLayout.fixNowButton.setEnabled(show);
            binding.descriptionLayout.fixNowButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setCleanButtonVisibility(int visibility) {
        if (binding != null) {
            binding.descriptionLayout.cleanButton.setVisibility(visibility);
        }
    }

    /** The fragment's content view: the root view its layout inflated, or null before it has one. */
    public View getContentView() {
        return getView();
    }
}
