/*
 * Runs a security screen in one of two modes, chosen by the "isUninstall" intent extra. In scan
 * mode it starts the foreground scan service, lists flagged apps as they appear in the
 * scanned-apps provider, and raises a percentage in steps of ten. In uninstall mode it removes a
 * given list of packages one at a time while animating each out of the list. initView builds the
 * layout and posts MESSAGE_START_SCAN or MESSAGE_START_UNINSTALL to the main handler after
 * LIST_ANIM_TIMEOUT; from there the run is driven by that handler, the content observer, the
 * broadcast receivers and the circle listener callbacks. Provider deletes run on a separate
 * HandlerThread through ScanHandler, while view work stays on the main thread.
 */
package com.samsung.android.sm.ui.security;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SemSystemProperties;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.animation.SemAddDeleteListAnimator;
import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.baseutil.UserIdProvider;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.security.ProviderUris;
import com.samsung.android.sm.common.security.SecuritySettings;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.sm.ui.scoreboard.ThemeColors;
import com.samsung.android.sm.ui.visualeffect.check.DoneView;
import com.samsung.android.sm.visualeffect.circle.BounceAnimation;
import com.samsung.android.sm.ui.visualeffect.circle.CircleContainer;
import com.samsung.android.sm.visualeffect.interpolator.SineInOut90;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

public class SecurityCleanAnimActivity extends BaseActivity implements CircleContainer.CircleListener {
    private static final String TAG = "SecurityCleanAnim ";

    /**
     * Number of installed non-system apps, counted when the scan flow starts; updatePercent
     * divides by it.
     */
    private int totalCount;
    /**
     * Shown scan progress. It starts at 0 and only rises, in steps of 10, in updatePercent;
     * stopService sends its last value to the notification service.
     */
    private int percent;
    private TextView percentageText;
    /**
     * Set when a scan or uninstall run starts and cleared by setScanningFinished, which
     * onScanComplete, stopDrawShield and onDestroy use; fillListFromCursor reads rows only while
     * it is true.
     */
    boolean scanning;
    private com.samsung.android.sm.ui.ram.RamCleaner ramManager;
    private RelativeLayout poweredByPanel;
    /**
     * Set to true only in stopDrawShield when the malware plus risk count is above zero; nothing
     * in this class sets it back to false.
     */
    private boolean hasThreat = false;
    private CircleContainer circleContainer;
    /**
     * Malware count plus risk count, read in stopDrawShield and shown in the completed
     * description.
     */
    private int threatCount;
    private ListView detectedList;
    /**
     * Created empty in uninstall mode; its size is subtracted from uninstallCount when the status
     * text switches to the finished state.
     */
    ArrayList<PkgUid> uninstalledList;
    /**
     * Packages still to remove in uninstall mode. uninstallNextApp sends the head entry for
     * deletion, and onUninstallListingStep removes that same head entry from the list.
     */
    private ArrayList<PkgUid> uninstallList;
    /**
     * Starts as the number of packages in the intent and is reduced by the size of uninstalledList
     * in updateStatusText.
     */
    private int uninstallCount;
    /**
     * Flagged packages found in scan mode, in the order the provider returned them; in scan mode
     * it backs the adapter, and the contains check before adding keeps duplicates out.
     */
    ArrayList<PkgUid> packageQueue;
    private boolean uninstallMode;
    DetectedAppAdapter listAdapter;
    private Context context;
    private LottieAnimationView lottieView;
    private BroadcastReceiver serviceStatusReceiver;
    private BroadcastReceiver packageRemovedReceiver;
    private BroadcastReceiver deleteStatusReceiver;
    private ContentObserver dbObserver;
    private SemAddDeleteListAnimator listAnimator;
    private TextView statusText;
    private HandlerThread handlerThread;
    private ScanServiceConnector scanService;
    /**
     * Severity level from 1 to 3, written by computeStateColor as a side effect. The circle
     * progress and the done-check colour are picked from it, so computeStateColor has to run
     * before either is set.
     */
    private int stateLevel;
    private TextView descText;
    private DoneView doneView;
    ScanHandler mScanHandler;
    private View scanView;
    private ImageView shieldImage;
    private View headerView;
    /**
     * True when the launching intent has a "fromNoti" extra of any value; finishIfDone then closes
     * this screen instead of opening the main security screen.
     */
    private boolean fromNotification = false;


    @SuppressLint("HandlerLeak")
    private Handler handler = new CleanAnimHandler(this);

    /**
     * MESSAGE_UNINSTALL goes to ScanHandler on the worker thread; the other codes here are posted
     * to the main handler.
     */
    private static final int MESSAGE_START_SCAN = 2;
    private static final int MESSAGE_START_UNINSTALL = 3;
    private static final int MESSAGE_COMPLETION = 4;
    private static final int MESSAGE_UNINSTALL = 8;
    private static final int MESSAGE_FORCE_COMPLETION = 9;
    private static final int MESSAGE_COMPLETION_WHEN_NO_APP_EXISTS = 10;
    /**
     * Delays in milliseconds: END_TIME before the completion messages, LIST_ANIM_TIMEOUT before
     * the first start message, and UNINSTALL_INTERVAL for each pending package before
     * MESSAGE_COMPLETION.
     */
    private static final int END_TIME = 5000;
    private static final int LIST_ANIM_TIMEOUT = 500;
    private static final int UNINSTALL_INTERVAL = 700;


    /**
     * CircleListener callback. When the circle exists, every pending main-handler message is
     * dropped so that steps queued for the old layout do not run; initView then rebuilds the views
     * and posts a fresh start message.
     */
    @Override
    public void onConfigurationChanged(boolean circleExists) {
        if (circleExists) {
            handler.removeCallbacksAndMessages(null);
            initView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.applyWindowStyle(this);
        setTitle(R.string.title_security);
        ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setTitle(R.string.title_security);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        context = SecurityCleanAnimActivity.this;
        Intent intent = getIntent();
        // Sets the extras class loader so that parcelled PkgUid values can be unmarshalled; it has
        // to come before the first extra is read.
        intent.setExtrasClassLoader(PkgUid.class.getClassLoader());
        uninstallMode = intent.getBooleanExtra("isUninstall", false);

        if (uninstallMode) {
            ArrayList<String> mUninstallPackages = getIntent().getStringArrayListExtra("uninstall_package_list");
            ArrayList<Integer> mUninstallId = getIntent().getIntegerArrayListExtra("uninstall_id_list");

            // If either list is missing, nothing can be uninstalled, so a failure toast is shown
            // and the activity closes before any views, threads or receivers are created.
            if (mUninstallPackages == null || mUninstallId == null) {
                Toast.makeText(context, getResources().getText(R.string.uninstalled_failed_title), Toast.LENGTH_SHORT).show();
                if (mUninstallPackages == null) {
                    SemLog.d(TAG, " mUninstallPackages is null");
                } else {
                    SemLog.d(TAG, " mUninstallPackages is " + 0);
                }
                finish();
                return;
            }

            // The two lists are paired by index: entry i of each forms one PkgUid, and the loop
            // length comes from the package list.
            ArrayList<PkgUid> mUninstallPkgId = new ArrayList<>();

            for (int i = 0; i < mUninstallPackages.size(); i++) {
                mUninstallPkgId.add(new PkgUid(mUninstallPackages.get(i), mUninstallId.get(i)));
            }

            uninstallList = mUninstallPkgId;
            // An empty package list ends the same way; for example, an intent carrying two empty
            // lists arrives here with size 0 and finishes.
            if (null == uninstallList || uninstallList.size() == 0) {
                Toast.makeText(context, getResources().getText(R.string.uninstalled_failed_title), Toast.LENGTH_SHORT).show();
                if (null == uninstallList) {
                    SemLog.d(TAG, " mUninstallPackages is null");
                } else {
                    SemLog.d(TAG, " mUninstallPackages is " + 0);
                }
                finish();
                return;
            }
            uninstallCount = uninstallList.size();
            uninstalledList = new ArrayList<>();
        }


        ramManager = new com.samsung.android.sm.ui.ram.RamCleaner(context.getApplicationContext(), 10);
        listAdapter = new DetectedAppAdapter(context, ramManager);

        packageQueue = new ArrayList<>();

        scanService = new ScanServiceConnector(this, ScanServiceConnector.ServiceType.FOREGROUND_SCAN_SERVICE);

        // The worker thread backs ScanHandler. getLooper waits until the started thread has
        // prepared its looper, so start must come first; onDestroy quits the thread.
        handlerThread = new HandlerThread("SecurityCleanAnimActivity");
        handlerThread.start();
        mScanHandler = new ScanHandler(handlerThread.getLooper());
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ramManager.start();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("fromNoti")) {
            fromNotification = true;
        }
    }

    @Override
    protected void onResume() {
        SemLog.d(TAG, "onResume");
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        ramManager.stop();
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        SemLog.d(TAG, "onDestroy");
        // stopService unregisters the observers and, in scan mode, stops the scan service and
        // reports the last percentage. The package receivers are only created in uninstall mode,
        // so they are null-checked before being unregistered.
        stopService();
        setScanningFinished();

        if (packageRemovedReceiver != null) {
            unregisterReceiver(packageRemovedReceiver);
            packageRemovedReceiver = null;
        }
        if (deleteStatusReceiver != null) {
            unregisterReceiver(deleteStatusReceiver);
            deleteStatusReceiver = null;
        }
        if (handler != null) {
            handler.removeMessages(MESSAGE_COMPLETION);
        }
        if (handlerThread != null && handlerThread.getLooper() != null) {
            // quitSafely lets messages that are already due on the worker thread finish, then
            // stops its looper.
            handlerThread.quitSafely();
        }

        super.onDestroy();


    }

    @Override
    public void onAnimationEnd() {
        SemLog.d(TAG, "RoundEnd");
        // The finishing branch runs only when no run is active and nothing is left to uninstall;
        // otherwise the circle is redrawn at level 3 with colour 3.
        if (!scanning && (uninstallList == null || uninstallList.size() <= 0)) {
            // The new Handler is bound to the current thread's looper, so RoundEndRunnable runs
            // after this callback has returned.
            new Handler().post(new RoundEndRunnable(this));

        } else {
            circleContainer.updateCircle(3, false, true);
            circleContainer.setCircleColor(3);

        }
    }

    private void initView() {
        SemLog.d(TAG, "initView :: isUninstall : " + uninstallMode);
        // setContentView replaces the whole view tree, so each view field below is looked up again
        // and both ViewStubs are fresh and can be inflated again after a rebuild.
        setContentView(R.layout.security_scan_anim_layout);

        scanning = false;
        // In landscape the header holds only the description. In portrait the circle layout gets
        // the description appended and is raised by the elevation dimension.
        if (CommonUtils.isLandscape(context)) {
            headerView = View.inflate(context, R.layout.security_scan_anim_description, null);
            headerView.setBackgroundColor(context.getColor(R.color.second_depth_bg_color_theme));
        } else {
            headerView = View.inflate(context, R.layout.security_scan_anim_circle, null);
            LinearLayout headerLayout = (LinearLayout) headerView;
            headerLayout.addView(View.inflate(context, R.layout.security_scan_anim_description, null));
            headerView.setElevation(getResources().getDimension(R.dimen.second_depth_circle_area_elevation));
        }

        detectedList = (ListView) findViewById(R.id.security_detected_list);
        // The header is added before the adapter is set further down.
        detectedList.addHeaderView(headerView);
        detectedList.setVerticalScrollBarEnabled(false);
        detectedList.setOnTouchListener(new DetectedListTouchListener(this));

        // Only the current mode's view is inflated: shieldImage is set only in uninstall mode,
        // while scanView, lottieView and percentageText are set only in scan mode. Code that
        // touches them checks uninstallMode first.
        if (uninstallMode) {
            ViewStub stub = (ViewStub) findViewById(R.id.security_shield_img_stub);
            View stubView = stub.inflate();
            shieldImage = (ImageView) stubView.findViewById(R.id.security_shield_img);
        }
        else {
            ViewStub stub = (ViewStub) findViewById(R.id.security_scan_vi_stub);
            scanView = stub.inflate();
            lottieView = (LottieAnimationView) scanView.findViewById(R.id.security_loading_animation);
            percentageText = (TextView) scanView.findViewById(R.id.security_scan_percentage_text);
        }
        // This runs before setProgress below because computeStateColor, called from here, sets the
        // stateLevel that the circle uses.
        applyShieldTint();

        circleContainer = (CircleContainer) findViewById(R.id.circle_container);
        circleContainer.initViews(1, 1);
        circleContainer.setCircleListener(this);
        circleContainer.setProgress(100, stateLevel, false);

        poweredByPanel = (RelativeLayout) findViewById(R.id.panel_powerd_by);
        // The powered-by panel is hidden only when the sales code property equals "DCM"; any other
        // value, including an empty one, leaves it visible.
        if ("DCM".equals(SemSystemProperties.get("ro.csc.sales_code"))) {
            poweredByPanel.setVisibility(View.GONE);
        }

        statusText = (TextView) findViewById(R.id.security_scan_status_tv);
        descText = (TextView) findViewById(R.id.security_scan_desc_tv);
        doneView = (DoneView) findViewById(R.id.animated_done_view);

        listAnimator = new SemAddDeleteListAnimator(context, detectedList);
        if (detectedList.getAdapter() == null) {
            detectedList.setAdapter(listAdapter);
        }
        // Clears flagged packages left from an earlier layout, so after a rebuild scan mode lists
        // only what fillListFromCursor reads next.
        if (packageQueue != null)
            packageQueue.clear();
        refreshList();
        if (uninstallMode) {
            // The receivers are registered before the start message is posted, so a removal that
            // happens during the first delete is already observed.
            registerPackageReceivers();
            handler.sendEmptyMessageDelayed(MESSAGE_START_UNINSTALL, LIST_ANIM_TIMEOUT);
        } else {
            handler.sendEmptyMessageDelayed(MESSAGE_START_SCAN, LIST_ANIM_TIMEOUT);
        }
    }

    /**
     * Scan-mode start: it counts the apps to scan, shows 0 percent, starts the scan service and
     * the progress notification, loads the rows already in the provider, then registers the
     * observer and the service-status receiver. With no non-system apps installed, a separate
     * completion message is scheduled after END_TIME.
     */
    private void startFlow() {
        totalCount = countNonSystemApps();
        if (totalCount == 0) {
            handler.sendEmptyMessageDelayed(MESSAGE_COMPLETION_WHEN_NO_APP_EXISTS, END_TIME);
        }
        percentageText = (TextView) scanView.findViewById(R.id.security_scan_percentage_text);
        percentageText.setVisibility(View.VISIBLE);
        percentageText.setText(context.getResources().getString(R.string.used_percentage, percent));
        showPercentageText(0);
        if (!uninstallMode) {
            scanService.start();
        }
        if (!uninstallMode) {
            Intent intent = new Intent(this, NotificationService.class);
            intent.setAction("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_OPENED");
            startService(intent);
        }
        fillListFromCursor();
        registerObservers();
    }

    /**
     * Unregisters the observers in both modes. Only scan mode stops the scan service and tells the
     * notification service the last percentage.
     */
    private void stopService() {
        SemLog.d(TAG, " stopService");
        unregisterObservers();
        if (!uninstallMode) {
            scanService.stop();
            Intent intent = new Intent(this, NotificationService.class);
            intent.setAction("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSED");
            intent.putExtra("percentage", percent);
            startService(intent);
        }

    }

    /**
     * Does nothing in uninstall mode. scanning must be set before startFlow, because
     * fillListFromCursor reads rows only while it is true.
     */
    public void startScanAnimation() {
        SemLog.d(TAG, " startScanAnimation");
        if (!uninstallMode) {
            scanning = true;
            startFlow();
            updateStatusText();
            startLoadingAnimation();
        }
    }

    /**
     * With a positive count, this marks the run active, shows the uninstalling text, redraws the
     * circle at the current stateLevel and hands the first delete to the worker thread.
     */
    public void startUninstallAnimation() {
        SemLog.d(TAG, "startUninstallAnimation");

        if (uninstallCount <= 0) {
            SemLog.d(TAG, " No need to uninstall app - the threatApp is 0");
        } else {
            scanning = true;
            updateStatusText();
            circleContainer.updateCircle(stateLevel, false, true);
            mScanHandler.sendEmptyMessage(MESSAGE_UNINSTALL);
        }
    }

    private void updateStatusText() {
        // While a run is active, the status line shows progress text and the description is
        // hidden; once it stops, the description shows the result.
        if (scanning) {
            if (uninstallMode) {
                statusText.setText(R.string.uninstalling);
                if (descText.getVisibility() == View.VISIBLE) {
                    descText.setVisibility(View.GONE);
                }

            } else {
                statusText.setText(
                        SmApplication.isPropertyEnabled("screen.res.tablet") ?
                                R.string.security_scanning_applications_tablet : R.string.security_scanning_applications_phone);

                if (descText.getVisibility() == View.VISIBLE) {
                    descText.setVisibility(View.GONE);
                }
            }

        } else {
            if (uninstallMode) {
                // The remaining count is the original count minus the packages recorded as
                // removed. For example, 3 requested and 1 removed gives 2, which uses the plural
                // message; exactly 1 uses the single-app message.
                uninstallCount = uninstallCount - uninstalledList.size();
                if (uninstallCount == 1) {
                    statusText.setText("");
                    descText.setText(R.string.uninstall_app_message);
                    descText.setVisibility(View.VISIBLE);
                }
                else {
                    statusText.setText("");
                    descText.setText(context.getString(R.string.uninstall_apps_message, uninstallCount));
                    descText.setVisibility(View.VISIBLE);
                }
            } else if (hasThreat) {
                statusText.setText(R.string.security_scan_completed);
                // The description shows threatCount through the detected string and threat
                // plurals, in the bad-state colour.
                CommonUtils.setCountText(context, descText, threatCount, R.string.security_scan_result_detected,
                        R.plurals.security_scan_result_threat, R.color.score_state_bad_color, R.dimen.second_depth_circle_cleaning_description_text_size);
                descText.setVisibility(View.VISIBLE);
            } else {
                statusText.setText(R.string.security_scan_completed);
                descText.setText(R.string.security_result_no_threat);
                descText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setScanningFinished() {
        scanning = false;
    }

    /**
     * The colour is recomputed even in scan mode, where there is no shield to tint, because the
     * call also refreshes stateLevel.
     */
    private void applyShieldTint() {
        int tintColor = computeStateColor();
        if (uninstallMode)
            shieldImage.getDrawable().setTint(tintColor);
    }

    /**
     * Later checks override the switch: a malware-detected flag, or the safe-mode property reading
     * exactly "false", forces the level 3 colour. For example, STATE_ATIMALWARE_AT_RISK gives
     * level 2 but becomes 3 if isMalwareDetected is true. An unset property reads as "NONE" and
     * changes nothing.
     */
    private int computeStateColor(){
        int stateColor;
        switch (new SecuritySettings(context).getSecurityState()) {
            case STATE_EULA_INACTIVATED:
                stateColor = context.getResources().getColor(R.color.status_fine_status_text_color);
                stateLevel = 1;
                break;
            case STATE_ATIMALWARE_AT_RISK:
                stateColor = context.getResources().getColor(R.color.status_normal_percentage_text_color);
                stateLevel = 2;
                break;
            case STATE_ATIMALWARE_DETECTED:
                stateColor = context.getResources().getColor(R.color.status_high_usage_status_text_color);
                stateLevel = 3;
                break;
            default:
                stateColor = context.getResources().getColor(R.color.status_fine_status_text_color);
                stateLevel = 1;
                break;
        }
        if (new SecuritySettings(context).isMalwareDetected()) {
            stateColor = context.getResources().getColor(R.color.status_high_usage_status_text_color);
            stateLevel = 3;
        }

        if ("false".equals(SemSystemProperties.get("security.tima.safe_mode", "NONE"))) {
            stateColor = context.getResources().getColor(R.color.status_high_usage_status_text_color);
            stateLevel = 3;
        }
        return stateColor;
    }

    /**
     * Scales the circle from 1.0 up to a dimension-defined value and back to 1.0. Posting with
     * zero delay starts the bounce on a later pass of the main looper instead of inside the
     * caller.
     */
    public void playScoreBounce() {
        float bounceUpTo = CommonUtils.getFloat(context, R.dimen.scoreboard_score_bounce_up_to);
        final BounceAnimation bounceAnimator = new BounceAnimation(circleContainer, 1.0f, bounceUpTo, 1.0f);

        bounceAnimator.setBounceListener(new BounceListener(this, bounceAnimator));
        handler.postDelayed(new BounceStartRunnable(this, bounceAnimator), 0);
    }

    /**
     * Switches from progress to the done check. It first updates the texts, hides the current
     * mode's view and refreshes stateLevel, then paints the check and the circle with that level's
     * colour.
     */
    public void startCheckBoxAnimation(long duration) {
        SemLog.d(TAG, "startCheckBoxAnimation");
        updateStatusText();

        if (uninstallMode) {
            shieldImage.setVisibility(View.GONE);
        } else {
            scanView.setVisibility(View.GONE);
        }
        applyShieldTint();
        doneView.setVisibility(View.VISIBLE);
        doneView.setPaintColor(ThemeColors.getColor(context, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, stateLevel));
        circleContainer.setProgress(100, stateLevel, false);

        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(duration);
        alphaAnim.setInterpolator(new SineInOut90());
        alphaAnim.setFillAfter(true);

        doneView.playCheckAnimation();
    }

    private boolean isAccessGranted() {
        return com.samsung.android.sm.base.util.AccessChecker.check(this);
    }

    /**
     * Unregistering first means a repeated call replaces the observer and receiver instead of
     * adding second ones. The observer also fires for changes under descendant URIs of the
     * scanned-apps URI.
     */
    private void registerObservers() {
        unregisterObservers();
        dbObserver = new ScanResultObserver(this, new Handler());
        serviceStatusReceiver = new ServiceStatusReceiver(this);

        SemLog.d(TAG, " registerObserver");
        context.getContentResolver().registerContentObserver(
                ProviderUris.SCANNED_APPS_URI, true, dbObserver);

        IntentFilter scanServiceIntentFilter = new IntentFilter();
        scanServiceIntentFilter.addAction("com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED");
        context.registerReceiver(serviceStatusReceiver, scanServiceIntentFilter, null, null);
    }

    /**
     * Synchronized on the activity so the null check and the unregister happen together. Fields
     * are set to null afterwards, so a repeated call does nothing.
     */
    private void unregisterObservers() {
        SemLog.d(TAG, " unregisterObserver");
        synchronized (this) {
            if (dbObserver != null) {
                context.getContentResolver().unregisterContentObserver(dbObserver);
                dbObserver = null;
            }
            if (serviceStatusReceiver != null) {
                context.unregisterReceiver(serviceStatusReceiver);
                serviceStatusReceiver = null;
            }
        }
    }

    private void addPackageToQueue(PkgUid packageName) {
        packageQueue.add(packageName);
        SemLog.d(TAG, "addPackageNameToQueue:" + packageName);

    }

    /**
     * In uninstall mode an empty list only ends the run, and the adapter keeps its old items.
     * Otherwise the adapter gets the mode's list and is told to redraw.
     */
    private void refreshList() {
        if (uninstallMode) {
            if (uninstallList.size() == 0) {
                setScanningFinished();
                return;
            }
            listAdapter.setItems(uninstallList, uninstallMode);

        } else {
            listAdapter.setItems(packageQueue, uninstallMode);
        }
        listAdapter.setListAnimator(listAnimator);
        listAdapter.notifyDataSetChanged();
    }

    private void onScanComplete() {
        SemLog.d(TAG, "Scan Complete");
        setScanningFinished();
    }

    /**
     * Raises the percentage first. Then, only when the circle is not on screen and progress has
     * reached 100, it opens the main security screen; if the launch came from the notification, or
     * access is not granted, it just finishes.
     */
    public void finishIfDone() {
        updatePercent();
        int firstVisibleItemPos = detectedList.getFirstVisiblePosition();
        SemLog.d(TAG, "firstVisibleItemPos:" + firstVisibleItemPos
                + ", numOfItem" + listAdapter.getNumOfItem(firstVisibleItemPos));
        if (!circleContainer.isShown() && percent >= 100) {
            SemLog.secD(TAG, "Circle is not Shown. Finish the CleanAnim");
            if (!fromNotification && isAccessGranted()) {
                CommonUtils.startSecurityActivity(context);
            } else {
                finish();
            }

        }
    }

    /**
     * Main-thread step after each delete. It drops the head of uninstallList, animates out the row
     * at the last visible position, and then either ends the run when the list is empty or asks
     * the worker thread for the next delete. With three packages it runs three times before
     * scanning is cleared.
     */
    public void onUninstallListingStep() {
        CommonUtils.applyWindowStyle(this);
        SemLog.d(TAG, "startListingUninstallAnimation : " + uninstallList.size());

        if (uninstallList.size() > 0) {
            uninstallList.remove(0);

            int lastVisibleItemPosition = detectedList.getLastVisiblePosition();

            listAdapter.animateRemoval(lastVisibleItemPosition);
            if (uninstallList.size() <= 0) {
                SemLog.secD(TAG, "uninstall Size <= 0 ");
                setScanningFinished();
            } else {
                mScanHandler.sendEmptyMessage(MESSAGE_UNINSTALL);
            }
        }
    }

    /**
     * Loads the bundled loading animation, shows it and starts it from progress 0, with
     * LoadingAnimationListener attached.
     */
    public void startLoadingAnimation() {
        lottieView.setAnimation("security_loading.json");
        lottieView.setVisibility(View.VISIBLE);
        lottieView.setProgress(0);
        lottieView.b(true);
        lottieView.a(new LoadingAnimationListener(this));
        lottieView.c();
    }

    /**
     * Ends the scan visuals: it clears scanning, stops and rewinds the loading animation in scan
     * mode, and refreshes stateLevel and the circle. The threat count is read before
     * StopDrawShieldRunnable is posted, so the runnable sees the updated hasThreat and
     * threatCount.
     */
    final void stopDrawShield() {
        SemLog.secD(TAG, "stopDrawShield");
        setScanningFinished();
        if (!uninstallMode) {
            lottieView.e();
            lottieView.setProgress(0);
        }
        applyShieldTint();
        circleContainer.setProgress(100, stateLevel, false);

        ScanResultStatus currStatus = new ScanResultStatus(context);
        threatCount = currStatus.getMalwareCount() + currStatus.getRiskCount();
        if (threatCount > 0) {
            hasThreat = true;
        }

        new Handler().post(new StopDrawShieldRunnable(this));
    }

    /**
     * Runs on the worker thread. It asks the security provider to delete the head package through
     * "package/<name>" under UNINSTALL_URI. The list itself is not changed here, and a row count
     * of zero or less is only logged.
     */
    private void uninstallNextApp() {
        SemLog.d(TAG, "uninstall app :: size:" + uninstallList.size());
        if (uninstallList.size() == 0) {
            setScanningFinished();
        } else {
            String packageName = uninstallList.get(0).getPackageName();
            int deleteCount = context.getContentResolver().delete(
                    Uri.withAppendedPath(ProviderUris.UNINSTALL_URI, "package/" + packageName),
                    null, null);

            if (deleteCount <= 0) {
                SemLog.secD(TAG, "uninstall failed on device security DB");
            }

        }
    }

    /**
     * The null checks keep each receiver registered once, even though initView calls this again on
     * every rebuild. ACTION_PACKAGE_REMOVED carries a package: data URI, so the filter needs the
     * "package" scheme to match it.
     */
    private void registerPackageReceivers() {
        if (null == packageRemovedReceiver) {
            packageRemovedReceiver = new PackageRemovedReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.setPriority(0);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            context.registerReceiver(packageRemovedReceiver, filter);
        }
        if (null == deleteStatusReceiver) {
            deleteStatusReceiver = new DeleteStatusReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.samsung.android.sm.security.service.DELETE_PACKAGE_STATUS");
            intentFilter.addAction("com.samsung.android.sm.security.service.EXTRA_DELETE_PACKAGE_NAME");
            context.registerReceiver(deleteStatusReceiver, intentFilter);
        }
    }

    /**
     * Home leaves a scan or uninstall run by opening the main security screen and finishing;
     * onDestroy then stops the service and the observers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SemLog.d(TAG, "The scan/uninstall cancelled. Go back to SecurityActivity");
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                CommonUtils.startSecurityActivity(context);
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Updates the on-screen percentage and the ongoing notification with the same value.
     */
    private void notifyPercentage(int percent) {
        showPercentageText(percent);
        updateScanNotification(percent);
    }

    private void showPercentageText(int percent) {
        if (percentageText != null) {
            CommonUtils.setPercentText(context,
                    percentageText, percent, R.color.score_percent_text_color,
                    R.dimen.scoreboard_circle_percent_value_size, R.dimen.scoreboard_circle_percent_size);
        }
    }

    private void updateScanNotification(int percent) {
        SemLog.d(TAG, "updateScanPercentageNoti : " + percent);
        Intent intent = new Intent(this, NotificationService.class);
        intent.setAction("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_ONGOING");
        intent.putExtra("percentage", percent);
        startService(intent);
    }

    /**
     * Counts apps without FLAG_SYSTEM; updated system apps still carry that flag, so they are not
     * counted.
     */
    private int countNonSystemApps() {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        int count = 0;

        for (ApplicationInfo info : list) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                count++;
            }
        }
        return count;
    }

    /**
     * Works from the adapter count plus one against totalCount. For example, 13 items of 40 gives
     * 14 * 100 / 40 = 35, which becomes 30. Once the count reaches totalCount, the target stays
     * 100 and a forced completion is scheduled after END_TIME. The division is done in float, so a
     * totalCount of 0 cannot throw; it takes the forced-completion branch.
     */
    private void updatePercent() {
        int targetPercent = 100;
        int numItems = listAdapter.getCount() + 1;
        int rawPercent = (int) (100.0f * numItems / totalCount);
        SemLog.secD(TAG, "updatePercent. before correction, percent:" + rawPercent);
        if (numItems >= totalCount) {
            SemLog.secD(TAG, "updatePercent. 100");
            handler.sendEmptyMessageDelayed(MESSAGE_FORCE_COMPLETION, END_TIME);
        } else {
            // round down to steps of 10, kept between 10 and 90 until every app is counted
            targetPercent = rawPercent / 10 * 10;
            if (targetPercent == 0) {
                targetPercent = 10;
            } else if (targetPercent >= 100) {
                targetPercent = 90;
            }
        }
        SemLog.secD(TAG, "updatePercent. after correction, percent:" + targetPercent);
        // percent climbs 10 at a time, sending one notification per step, so going from 0 to 30
        // sends 10, 20 and 30; a lower target leaves it unchanged.
        while (targetPercent > percent) {
            percent += 10;
            percentageText.setText(context.getResources().getString(R.string.used_percentage, percent));
            notifyPercentage(percent);
            SemLog.secD(TAG, "updatePercent. send to notification:"
                    + percent);
        }
    }

    /**
     * Reads every scanned-app row and stops early once scanning turns false. Each installed
     * package that is not yet queued is added, the list is refreshed, and a completion message is
     * scheduled.
     */
    final void fillListFromCursor() {
        Cursor cursor = context.getContentResolver().query(
                ProviderUris.SCANNED_APPS_URI, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && scanning) {
                String databaseVersion = queryDatabaseVersion();
                do {
                    String packageName;
                    // Rows are skipped unless their local_dat_version equals the version from the
                    // settings provider; a null row version is always skipped.
                    String localDatVersion = cursor.getString(cursor
                            .getColumnIndex("local_dat_version"));
                    if (localDatVersion == null ||
                            !localDatVersion.equals(databaseVersion)) {
                        continue;
                    }

                    packageName = cursor.getString(cursor
                            .getColumnIndex("package_name"));
                    SemLog.d(TAG, "fillData packageName :" + packageName);
                    // Every provider row is treated as belonging to the current user.
                    PkgUid appPkgId = new PkgUid(packageName, UserIdProvider.getCurrentUserId());
                    if (!packageQueue.contains(appPkgId) && isPackageInstalled(appPkgId)) {
                        addPackageToQueue(appPkgId);
                        refreshList();
                        // The delay grows by UNINSTALL_INTERVAL for each queued package that the
                        // adapter count does not yet cover.
                        handler.sendEmptyMessageDelayed(MESSAGE_COMPLETION,
                                (packageQueue.size() - listAdapter.getCount())
                                        * UNINSTALL_INTERVAL);
                    }
                } while (cursor.moveToNext() && scanning);
            }
            cursor.close();
        }
    }

    /**
     * Resolves a context for the package's user and returns false when none exists. A lookup that
     * throws NameNotFoundException is logged and also gives false.
     */
    private boolean isPackageInstalled(PkgUid packageName) {
        boolean installed = false;
        Context pkgContext = new com.samsung.android.sm.base.AppContextResolver(context).getContextForUser(packageName.getPackageName(), packageName.userId);
        if (pkgContext == null) {
            return false;
        }
        try {
            ApplicationInfo installedApp = pkgContext.getPackageManager().getApplicationInfo(
                    packageName.getPackageName(), 512);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "err", e);
        }
        return installed;
    }

    /**
     * Returns the "value" column of the local_database_version settings row, or null when the
     * query returns no cursor or no row.
     */
    private String queryDatabaseVersion() {
        String version = null;
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ProviderUris.SETTINGS_URI, "local_database_version"),
                null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                version = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }
        return version;
    }

    /**
     * Runs on handlerThread's looper, so the provider delete in uninstallNextApp stays off the
     * main thread.
     */
    class ScanHandler extends Handler {

        public ScanHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UNINSTALL:
                    uninstallNextApp();
                    break;


                // Codes 6 and 7 both go to onScanComplete, which only clears scanning.
                case 6:
                    onScanComplete();
                    break;

                case 7:
                    onScanComplete();
                    break;

                default:
                    break;
            }
        }
    }

}
