/*
 * Runs the animated security scan. It starts a scan through SecurityScanViewModel, watches its
 * results, and turns each status into a delayed message on a UiHandler that this activity handles.
 * Progress messages update the percentage and add each newly reported package to the scanner once.
 * Completion sums the counts from ScanResultsProvider, shows the threat or no-threat text and
 * colours the progress bar. When the bar reports status 5, or a close broadcast arrives, message 5
 * finishes the screen with a fade. The percentage and scanned packages are saved across
 * recreation, so the scan is not restarted.
 */
package com.samsung.android.sm.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.lifecycle.b0;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ScanCallback;
import com.samsung.android.sm.common.UiHandler;
import com.samsung.android.sm.common.visualeffect.interpolator.SineIn60;
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;
import com.samsung.android.sm.common.visualeffect.progress.ProgressListener;
import com.samsung.android.sm.common.visualeffect.progress.ProgressListenerAdapter;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.security.engine.result.ScanItemResult;
import com.samsung.android.sm.security.engine.result.ScanResultsProvider;
import com.samsung.android.sm.security.model.ScanResource;
import com.samsung.android.sm.security.model.ScanResult;
import com.samsung.android.sm.security.model.ScanStatus;
import com.samsung.android.sm.security.viewmodel.SecurityScanViewModel;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class SecurityAnimScanActivity extends SecurityScanActivityBase implements ScanCallback {
    /**
     * Holds the packages already shown, in arrival order. The list is saved under
     * KEY_PACKAGE_SCANNED and handed to the scanner through setPackages.
     */
    private ArrayList<PkgUid> scannedPackages = new ArrayList<>();
    private UiHandler handler = new UiHandler(this);

    private TextView titleView;
    private ProgressBar progressBar;
    private SecurityScanViewModel scanViewModel;
    private androidx.lifecycle.r<ScanResource<ScanResult>> resultLiveData;
    private androidx.lifecycle.s<ScanResource<ScanResult>> resultObserver;

    private BroadcastReceiver closeReceiver;

    /**
     * When the bar's status equals 5, the scan view is hidden and message 5 is posted one second
     * later, which closes the screen.
     */
    private ProgressListener progressListener = new ProgressListenerAdapter() {
        @Override
        public void onAnimStatusChanged(int status) {
            if (status == 5) {
                scanView.setVisibility(View.INVISIBLE);
                handler.sendEmptyMessageDelayed(5, 1000);
            }
        }
    };

    /**
     * The returned observer ignores null resources. STARTED posts message 2 after 500 ms, ONGOING
     * posts message 4 after 700 ms, and COMPLETED updates the screen at once without a message.
     */
    private androidx.lifecycle.s<ScanResource<ScanResult>> createResultObserver() {
        return new androidx.lifecycle.s<ScanResource<ScanResult>>() {
            @Override
            public void a(ScanResource<ScanResult> scanResult) {
                if (scanResult == null)
                    return;
                if (scanResult.status == ScanStatus.STARTED) {
                    handler.sendEmptyMessageDelayed(2, 500);
                } else if (scanResult.status == ScanStatus.ONGOING) {
                    // arg1 carries the percent and obj carries the package. Every progress message
                    // uses the same 700 ms delay, so they are handled in the order they were
                    // posted.
                    Message message = handler.obtainMessage(4);
                    message.arg1 = scanResult.data.getPercent();
                    message.obj = scanResult.data.getPackage();
                    handler.sendMessageDelayed(message, 700);
                } else if (scanResult.status == ScanStatus.COMPLETED) {
                    int result = countScannedItems();
                    showScanResult(result);
                    updateProgressColor(result);
                } else {
                    Log.w("SB_ScanActivity", "wrong result " + scanResult.status);
                }
            }
        };
    }

    /**
     * Adds up getCount over every item from a fresh ScanResultsProvider; the total is 0 when there
     * are no items.
     */
    private int countScannedItems() {
        int result = 0;
        for (ScanItemResult item : new ScanResultsProvider().getResults(context)) {
            result += item.getCount();
        }
        return result;
    }

    /**
     * Fades alpha from 1 to 0 over 200 ms with the SineIn60 curve, starting after offset
     * milliseconds.
     */
    private void fadeOutView(View target, long offset) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(200L);
        animation.setInterpolator(new SineIn60());
        animation.setStartOffset(offset);
        target.startAnimation(animation);
    }

    private void registerCloseReceiver() {
        // Only the close action is acted on; it posts message 5 with no delay.
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;
                String action = intent.getAction();
                if ("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE".equals(action)) {
                    handler.sendEmptyMessage(5);
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE");
        registerReceiver(closeReceiver, filter);
    }

    private void showScanResult(int threatCount) {
        if (threatCount > 0) {

            // threatCount is both the plural quantity and the format argument, so 3 picks the
            // plural form for 3 and fills in "3".
            titleView.setText(context.getResources().getQuantityString(R.plurals.security_result_message, threatCount, threatCount));
        } else {
            titleView.setText(context.getResources().getString(R.string.security_result_no_threat));
        }
        // The percentage is forced to 100 at completion, whatever the last progress message
        // reported.
        updatePercent(100);
        fadeOutView(titleView, 0);
        fadeOutView(percentView, 0);
    }

    private void updateProgressColor(int threatCount) {
        // The searching animation stops before the colour changes. The error colour is used for
        // one or more threats and the normal colour for none.
        progressBar.stopSearchAnimation();
        if (threatCount > 0) {
            progressBar.setProgressColor(context.getColor(R.color.round_corner_progress_bar_security_error_color));
        } else {
            progressBar.setProgressColor(context.getColor(R.color.round_corner_progress_bar_security_color));
        }
        progressBar.startFadeOutAnimBar(100);
    }

    private void unregisterCloseReceiver() {
        // The null check and reset make a second call harmless.
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
    }

    public void addScannedPackage(PkgUid pkg) {
        // Duplicates are found by PkgUid equality and ignored, so a package reported twice, or one
        // already restored from saved state, is not added to the scanner again.
        if (scannedPackages.contains(pkg)) {
            SemLog.d("SB_ScanActivity", "pkg contains:" + pkg.c());
            return;
        }

        scannedPackages.add(pkg);
        scanner.addPackage(pkg);
    }

    // 2: scan started, 4: progress update, 5: close the screen
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // The scan-started message needs no UI change here.
            case 2:
                break;
            case 4:
                int percent = message.arg1;
                updatePercent(percent);
                if (message.obj instanceof PkgUid) {
                    addScannedPackage((PkgUid) message.obj);
                } else {
                    Log.w("SB_ScanActivity", "wrong type");
                }
                break;
            case 5:
                finish();
                // The fade transition must follow finish to replace the default exit animation.
                overridePendingTransition(R.anim.common_anim_fade_in, R.anim.common_anim_fade_out);
                break;
            default:
                Log.w("SB_ScanActivity", "Wrong message : " + message.what);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.d("SB_ScanActivity", "onCreate()");

        initViews();

        scanViewModel = b0.c(this)
                .a(SecurityScanViewModel.class);
        resultLiveData = scanViewModel.getScanResult();
        resultObserver = createResultObserver();
        resultLiveData.n(this);
        resultLiveData.i(resultObserver);

        // A new scan starts only on first creation. On recreation the saved percent and package
        // list are restored instead, and a missing list leaves the packages empty.
        if (savedInstanceState == null) {
            scanViewModel.startScan();
        } else {
            percent = savedInstanceState.getInt("KEY_PERCENT", 0);
            ArrayList<PkgUid> pkgList = savedInstanceState.getParcelableArrayList("KEY_PACKAGE_SCANNED");
            if (pkgList != null) {
                // The restored list replaces the field and is handed to the scanner, so earlier
                // rows reappear. The percent is redrawn because initViews ran before it was
                // restored.
                scannedPackages = pkgList;
                scanner.setPackages(pkgList);
                updatePercent(percent);
            } else {
                scannedPackages.clear();
            }
        }

        registerCloseReceiver();
    }

    @Override
    protected void onDestroy() {
        SemLog.d("SB_ScanActivity", "onDestroy");
        progressBar.stopSearchAnimation();

        // The observer is kept in a field so that the same instance registered in onCreate can be
        // passed here.
        resultLiveData.m(resultObserver);

        unregisterCloseReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        SemLog.d("SB_ScanActivity", "The scan/uninstall cancelled. Go back to SecurityActivity");
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        SemLog.d("SB_ScanActivity", "onSaveInstanceState");
        // These keys must match the ones read back in onCreate.
        bundle.putInt("KEY_PERCENT", percent);
        bundle.putParcelableArrayList("KEY_PACKAGE_SCANNED", scannedPackages);
    }

    @Override
    protected void initViews() {
        SemLog.d("SB_ScanActivity", "initView");

        super.initViews();
        titleView = findViewById(R.id.tv_security_main_title_text);
        percentView = findViewById(R.id.percent_tv);
        updatePercent(percent);

        progressBar = findViewById(R.id.security_progressbar);
        progressBar.setListener(progressListener);
        progressBar.startSearchAnimation();

        scanner = new SecurityScanner(context, screenId, new ScanListener() {
            @Override
            public void onItemClick(PkgUid pkg) {
                scanViewModel.onPackageClicked(pkg);
            }
        });
        // On first creation the list is still empty here. After recreation it is replaced in
        // onCreate through setPackages.
        scanner.setPackages(scannedPackages);
        showScanner(scanner, false);
    }
}
