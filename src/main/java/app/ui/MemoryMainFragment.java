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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.ui.RamActivity2;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import app.scan2.TaggedValue;
import app.ui.binding.MemoryMainBinding;

/**
 * The memory screen's main page (tag "RamMainFragment" in RamActivity2). It logs the first
 * scroll down once per showing, keeps the request id its activity hands it, and turns a
 * "memory optimize" intent into the clean page.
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

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = this::refresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mResources = context.getResources();
        mScreenID = mResources.getString(R.string.screenID_MemoryMain);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ram_fragment2, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsScrollLogging = true;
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
        updateMemoryViews();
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
        if (root instanceof TextView) {
            ((TextView) root).setText(text);
        }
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

    /** Stops the restricted apps the user checked, then updates the page. */
    public void startRestrictedAppClean(ArrayList<AppData> apps) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (AppData app : apps) {
            am.killBackgroundProcesses(app.packageName);
        }
        refresh();
    }

    public void handleOptimizeIntent(Intent intent) {
        if (getActivity() instanceof RamActivity2) {
            ((RamActivity2) getActivity()).applyBundle(intent.getExtras(), "RamCleanFragment");
        }
    }

    /** The fragment's content view: the root view its layout inflated, or null before it has one. */
    public View getContentView() {
        return getView();
    }
}
