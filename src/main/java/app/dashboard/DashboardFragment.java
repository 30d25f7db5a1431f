/*
 * Hosts the dashboard screen: a status card driven by a StatusView and a category grid driven by
 * ScoreCategoryView, both fed by two activity-scoped view models. onCreate obtains
 * CareReportViewModel and ErrorStatusViewModel and registers observers on them. onCreateView
 * depends on the objects onCreate builds; it inflates the layout, binds the card views and starts
 * a full scan on first creation or a partial scan on recreation. The lifecycle callbacks keep the
 * toolbar items and badges current, rerun a partial scan after onStop, and stop the fix page from
 * being opened twice.
 */
package app.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.view.menu.SeslMenuItem;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.util.SemLog;

import java.util.HashMap;

import app.base.BaseScrollActivity;
import app.base.ScrollListener;
import app.battery.usage.HashUtils;
import app.common.ui.BundleCallback;
import app.compat.DcFeatureConfig;
import app.dashboard2.CareReportViewModel;
import app.dashboard2.ErrorStatusViewModel;
import app.dashboard2.ScoreResult;
import app.issuetracker.UtGuardianUtils;
import app.listeners.ListenerDispatcher;
import app.logging2.SALogger;
import app.settings.advanced.FlagLogger;
import app.ui.ResultDispatcher;
import app.util.DisplayUtils;
import app.util.SmUtils;
import app.util3.MiscUtils;
import app.widget.util2.AppUtils;
import appcontext.AppContextHelper;
import constraint.Constraint;
import constraint.ConstraintSet;
import constraint.Layout;
import dashboard.model.CareReportSummaryData;
import lifecycle.ConfigState;
import lifecycle.ViewModelFactory;
import androidx.lifecycle.ViewModelStore;
import reflect.KClass;
import text.StringUtils;
import viewmodel.CreationExtras;

public class DashboardFragment extends Fragment {

    private static final String TAG = "DashBoard.Fragment";

    public String mScreenId;
    public FragmentActivity mActivity;
    public View mRootView;
    public BundleCallback mCallback;
    public StatusView mViewHolder;
    public ScoreCategoryView mPresenter;
    public CareReportViewModel mBoardViewModel;
    public ErrorStatusViewModel mScanViewModel;
    public Menu mMenu;

    /**
     * Set while the fix page is being opened so that later taps are ignored; onStart and onStop
     * clear it.
     */
    public boolean mShouldBlockEvent;
    /**
     * Only handleWelnetixFixRequest reads this, and it acts only when the value equals 2.
     */
    public int mScanStatus;
    public boolean mLaunchedByWelnetix = false;
    /**
     * Set in onStop and consumed in onStart, so returning to a stopped screen triggers one partial
     * scan (2002).
     */
    public boolean mNeedQuickRefresh;
    /**
     * When true, the settings-search menu item is hidden; onCreate can set it from the fragment
     * arguments.
     */
    public boolean mBlockSettingEntrance = false;

    /**
     * onCreate registers scanObserver on the scan view model's status live data and mBoardObserver
     * on the care-report data store. Both are bound to this fragment's lifecycle.
     */
    public final DispatchCallback scanObserver = new DispatchCallback(0, this);
    public final ResultDispatcher mBoardObserver = new ResultDispatcher(5, this);
    /**
     * mViewStateListener becomes the StatusView's presenter in onCreate and is detached in
     * onDestroy; mMenuProvider is attached in onViewCreated.
     */
    public final ListenerDispatcher mViewStateListener = new ListenerDispatcher(9, this);
    public final ScoreMenuProvider mMenuProvider = new ScoreMenuProvider(this);

    public DashboardFragment() {
    }

    /**
     * Starts the UT debug main activity in the package named by the double-decoded R.string.utt,
     * with the intent aimed at that package. The package lookup uses the activity context. If the
     * lookup throws NameNotFoundException, control falls through to opening a store page for the
     * same package name.
     */
    public static void openUtDebugPage(DashboardFragment fragment) {
        String pkgName = AppUtils.decodeBase64Twice(fragment.getString(R.string.utt));
        Context context = fragment.mActivity;
        if (context != null) {
            try {
                String pkgName2 = AppUtils.decodeBase64Twice(context.getString(R.string.utt));
                if (context.getPackageManager().getPackageInfo(pkgName2, PackageManager.GET_META_DATA).applicationInfo != null) {
                    Intent intent = new Intent("com.samsung.android.utdebugmode.ACTION_OPEN_UTDEBUG_MAIN_ACTIVITY");
                    intent.setPackage(pkgName);
                    try {
                        fragment.mActivity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // When the package exists but the activity cannot start, the failure is
                        // logged and the method returns without trying the store page.
                        SemLog.e(TAG, "Unable to start activity : " + e.getMessage());
                        return;
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // The debug app is not installed: open its store page instead.
        try {
            UtGuardianUtils utGuardianUtils = UtGuardianUtils.getInstance();
            Context appContext = fragment.mActivity.getApplicationContext();
            utGuardianUtils.getClass();
            // The URI is a prefix followed by the package name. The prefix is the store scheme
            // when isUtStoreEnabled is true for the application context; otherwise it is a
            // double-decoded deep-link prefix taken from resources.
            String uriString = (UtGuardianUtils.isUtStoreEnabled(appContext)
                    ? "samsungapps://ProductDetail/"
                    : AppUtils.decodeBase64Twice(fragment.getString(R.string.b_deeplink))).concat(pkgName);
            Intent link = new Intent("android.intent.action.VIEW", Uri.parse(uriString));
            link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.mActivity.startActivity(link);
        } catch (ActivityNotFoundException e) {
            SemLog.e(TAG, "Unable to open UT app page: " + e.getMessage());
        }
    }

    /**
     * scanType 2001 asks for a full scan and 2002 for a partial one; the value goes unchanged to
     * ErrorStatusViewModel.startFix.
     */
    public final void startScan(int scanType) {
        SemLog.d(TAG, "startScan() called with scanType: " + scanType + " - (2001 == FULL) , (2002 == PARTIAL)");
        ErrorStatusViewModel scanViewModel = mScanViewModel;
        scanViewModel.startFix(scanType);
    }

    public final void openAutoFixFragment() {
        // The first call sets mShouldBlockEvent, and every later call returns here until onStart
        // or onStop clears it. The fix page therefore opens at most once per cycle.
        if (mShouldBlockEvent) {
            SemLog.i(TAG, "mShouldBlockEvent is true");
            return;
        }
        mShouldBlockEvent = true;
        ErrorStatusViewModel errorViewModel = mScanViewModel;
        if (errorViewModel != null) {
            // The analytics event carries the current status level and status flags as the
            // "status" and "reason" dimensions.
            String[] listFlag = {"status", "reason"};
            String[] listStatus = {String.valueOf(errorViewModel.getStatusLevel()), String.valueOf(errorViewModel.getStatusFlags())};
            SALogger.insertCustomDimensionLog(mScreenId, getString(R.string.eventID_ScoreBoard_Button_Click), listFlag, listStatus);
            ConfigState statusLiveData = errorViewModel.getStatusLiveData();
            ScoreResult scoreResult = (ScoreResult) statusLiveData.getValue();
            // Unless the current result already has resultType 4, a ScoreResult(1, 0) is pushed
            // into the status live data, which scanObserver receives.
            if (scoreResult == null || scoreResult.resultType != 4) {
                statusLiveData.setValue(new ScoreResult(1, 0));
            }
        }
        // The content card's current height is sent under "key_card_view_height" through the
        // activity's BundleCallback, with the tag "AutoFixFragment".
        int h = mViewHolder.contentView.findViewById(R.id.content).getHeight();
        Bundle bundle = new Bundle();
        bundle.putInt("key_card_view_height", h);
        mCallback.applyBundle(bundle, "AutoFixFragment");
    }

    /** The status card's button: opens the fix page, which lists the issues found and fixes them. */
    public final void onStatusClick() {
        openAutoFixFragment();
    }

    public final void handleWelnetixFixRequest() {
        SemLog.d(TAG, "handleFixNowWelnetix flag : " + mLaunchedByWelnetix + ", mScanStatus : "
                + com.samsung.android.rubin.sdk.module.fence.a_2.t(mScanStatus));
        // Acts only for a Welnetix launch, while mScanStatus is 2 and the fragment has an
        // activity.
        if (mLaunchedByWelnetix && getActivity() != null && mScanStatus == 2) {
            getActivity().getIntent();
            SemLog.d(TAG, "doExecute KEY_SCOREBOARD_OPTIMIZE, error : " + mScanViewModel.getScore());
            // A score of exactly 100 shows an already-optimized toast instead of the fix page,
            // with tablet or phone wording chosen by the screen.res.tablet property. A score of
            // 85, for example, opens the fix page.
            if (mScanViewModel.getScore() != 100) {
                this.openAutoFixFragment();
            } else {
                String msg = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                        ? getString(R.string.welnetix_toast_tablet_already_optimized)
                        : getString(R.string.welnetix_toast_phone_already_optimized);
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
            // Replacing the activity intent with an empty one and clearing the flag make the
            // request run once. Later calls do nothing until setLaunchedByWelnetix(true) is called
            // again.
            getActivity().setIntent(new Intent());
            mLaunchedByWelnetix = false;
        }
    }

    public final void setLaunchedByWelnetix(boolean flag) {
        FlagLogger.logWithFlag("setIsLaunchedByWelnetix flag : ", TAG, flag);
        mLaunchedByWelnetix = flag;
    }

    public final void setBlockSettingEntrance(boolean flag) {
        mBlockSettingEntrance = flag;
        SemLog.d(TAG, "setBlockSettingEntrance flag : " + mBlockSettingEntrance);
        // The menu item changes right away only when mMenu is already set.
        updateSettingsSearchItem();
    }

    public final void updateSettingsSearchItem() {
        Menu menu = mMenu;
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_settings_search);
            if (item != null) {
                if (mBlockSettingEntrance) {
                    item.setVisible(false);
                } else {
                    item.setVisible(true);
                    // The value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the item stays in the
                    // toolbar and not in the overflow menu.
                    item.setShowAsAction(2);
                }
            }
        }
    }

    public final void updateCareReportMenu() {
        if (mMenu != null) {
            // The view model's wasEnabled flag controls both the badge and the spoken suffix. When
            // it is true, the content description becomes the report title, then ", ", then the
            // new-notification text. The tooltip always holds the title alone.
            boolean isEnabledNow = mBoardViewModel.wasEnabled;
            MenuItem menuItem = mMenu.findItem(R.id.menu_care_report);
            if (menuItem.getActionView() != null) {
                View badgeView = menuItem.getActionView().findViewById(R.id.menu_badge);
                ((ImageView) menuItem.getActionView().findViewById(R.id.menu_image)).setImageResource(R.drawable.ic_home_care_report);
                badgeView.setVisibility(isEnabledNow ? View.VISIBLE : View.GONE);
                menuItem.setShowAsAction(2);
                menuItem.getActionView().setOnClickListener(
                        new androidx.picker.features.composable.widget.a_2(5, this, menuItem));
                StringBuilder contentDescBuilder = new StringBuilder(mActivity.getString(R.string.optimization_report_title));
                if (isEnabledNow) {
                    contentDescBuilder.append(", ");
                    contentDescBuilder.append(mActivity.getString(R.string.tts_new_notification));
                }
                TooltipCompat.setTooltipText(menuItem.getActionView(), mActivity.getString(R.string.optimization_report_title));
                menuItem.getActionView().setContentDescription(contentDescBuilder);
                ViewCompat.setAccessibilityDelegate(menuItem.getActionView(), new androidx.preference.d0_2(1, this));
            }
        }
    }

    public final void updateSettingsBadge() {
        Menu menu = mMenu;
        if (menu != null) {
            // The badge shows whenever an update is available. Otherwise it shows only if the
            // excessive-ads setting has never been entered and background ad restriction is
            // supported. For example, with no update, the preference false and support present,
            // the flag stays true.
            boolean isShowGuideBadge = true;
            if (!SmUtils.isUpdateAvailable2(mActivity)) {
                Context appCompatActivity = mActivity;
                if (appCompatActivity.getSharedPreferences("pref_settings", Context.MODE_PRIVATE).getBoolean("key_has_entered_block_apps_with_excessive_ads_setting", false)
                        || !SmUtils.isBgAdRestrictionSupported(mActivity)) {
                    isShowGuideBadge = false;
                }
            }
            SeslMenuItem menuItem = (SeslMenuItem) menu.findItem(R.id.menu_settings);
            if (menuItem != null) {
                // The badge text is an empty string when the badge should show and null when it
                // should not.
                menuItem.setBadgeText(isShowGuideBadge ? "" : null);
            }
        }
    }

    @Override
    public final void onStart() {
        StringUtils.appendFlagAndLog(new StringBuilder("onStart(), mNeedQuickRefresh : "), mNeedQuickRefresh, TAG);
        super.onStart();
        // Set to true here and cleared in onStop.
        mViewHolder.isVisible = true;
        CareReportViewModel careReportViewModel = mBoardViewModel;
        // The care report reloads only when the enabled state in settings differs from the value
        // cached in the view model. The cache is updated before the reload.
        if (careReportViewModel.isEnabledNow != careReportViewModel.settings.isEnabled()) {
            careReportViewModel.isEnabledNow = careReportViewModel.settings.isEnabled();
            careReportViewModel.loadCareReportData();
        }
        SemLog.d(TAG, "doQuickRefresh : " + mNeedQuickRefresh);
        // mNeedQuickRefresh is true only after onStop. The first start after onCreate therefore
        // adds no second scan to the one onCreateView started.
        if (mNeedQuickRefresh) {
            startScan(2002);
        }
        // Clearing mShouldBlockEvent lets the fix page open again after the user returns from it.
        mShouldBlockEvent = false;
        mNeedQuickRefresh = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.updateSettingsBadge();
        if (getActivity() != null) {
            // invalidateOptionsMenu makes the activity recreate its options menu, which calls the
            // registered menu providers again.
            getActivity().invalidateOptionsMenu();
        }
        SALogger.insertScreenFlowLog(mScreenId);
        AppContextHelper.init(mBoardViewModel.getApplication().getApplicationContext());
        // Scroll styling applies only when the activity implements ScrollListener. Such an
        // activity is then cast to BaseScrollActivity to reach its app bar.
        if (getActivity() != null && getActivity() instanceof ScrollListener) {
            RoundedCornerNestedScrollView nestedScrollView = getActivity().findViewById(R.id.dc_app_compat_scroll_view);
            FragmentActivity activity = mActivity;
            nestedScrollView.paddingEnabled = Boolean.TRUE;
            nestedScrollView.applyScrollStyle(activity);
            if (((BaseScrollActivity) ((ScrollListener) getActivity())).appBar != null) {
                AppBarLayout baseAppbarLayout = ((BaseScrollActivity) ((ScrollListener) getActivity())).appBar;
                baseAppbarLayout.q0 = false;
                baseAppbarLayout.p0 = true;
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Log.i(TAG, "onConfigurationChanged");
        // The grid is rebuilt and the items refreshed. The card background is recomputed from the
        // current score only when the holder has a view model.
        mPresenter.setupGrid();
        mPresenter.updateItemViews(true, false);
        StatusView viewHolder = mViewHolder;
        if (viewHolder.viewModel != null) {
            viewHolder.updateBackground(viewHolder.viewModel.getScore());
        }
    }

    @Override
    public final void onStop() {
        SemLog.i(TAG, "onStop");
        mViewHolder.isVisible = false;
        mShouldBlockEvent = false;
        // Marks the screen for a partial scan on the next onStart and releases the fix-page guard.
        mNeedQuickRefresh = true;
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        StatusView viewHolder = mViewHolder;
        if (viewHolder.presenter != null) {
            // The holder stops referencing the listener that is bound to this fragment.
            viewHolder.presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Depends on onCreate having set mActivity, mViewHolder, mPresenter and mBoardViewModel;
        // all of them stay null if onCreate ran without an activity.
        mScreenId = mActivity.getString(R.string.screenID_ScoreBoard);
        StringUtils.appendFlagAndLog(new StringBuilder("onCreateView. is null? "), savedInstanceState == null, TAG);
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        // With no container passed, the fragment's current view is used instead. Any views it
        // still holds are removed, without a layout pass, before the new layout is inflated.
        if (container == null) {
            container = (ViewGroup) getView();
        }
        if (container != null) {
            container.removeAllViewsInLayout();
        }
        mRootView = layoutInflater.inflate(R.layout.fragment_dashboard, container, false);
        View contentView = mRootView;
        // The progress view gets a two-entry gradient: index 0 holds the checking-state start
        // color and index 1 the end color.
        int[] gradientColors = new int[2];
        StatusView viewHolder = mViewHolder;
        viewHolder.contentView = contentView;
        viewHolder.constraintLayout = contentView.findViewById(R.id.content);
        viewHolder.contentView.findViewById(R.id.overlay_view).setOutlineProvider(null);
        viewHolder.gradientView = viewHolder.contentView.findViewById(R.id.gradient_view);
        viewHolder.statusLayout = viewHolder.contentView.findViewById(R.id.status_text);
        viewHolder.descriptionView = viewHolder.contentView.findViewById(R.id.status_description_text);
        viewHolder.progressView = viewHolder.contentView.findViewById(R.id.status_text_animating);
        Context safeContext = viewHolder.fragment;
        gradientColors[0] = safeContext.getColor(R.color.dashboard_status_checking_gradient_start_color);
        gradientColors[1] = safeContext.getColor(R.color.dashboard_status_checking_gradient_end_color);
        viewHolder.progressView.setGradientColors(gradientColors);
        viewHolder.fixButton = viewHolder.contentView.findViewById(R.id.clean_up_btn);
        // The StatusView itself handles clicks on the fix button.
        viewHolder.fixButton.setOnClickListener(viewHolder);
        viewHolder.scoreState = new CareReportSummaryData();
        if (DisplayUtils.isWideScreen(safeContext)) {
            // Anchor the gradient view to the content view on wide screens.
            ConstraintLayout root = viewHolder.contentView.findViewById(R.id.status_view_root_container);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(root);
            // The constraint entry for the gradient view is created if it is missing, so it can be
            // edited before applyTo writes the set back into the root layout.
            HashMap<Integer, Constraint> hashMap = constraintSet.mConstraints;
            Integer gradientViewId = R.id.gradient_view;
            if (!hashMap.containsKey(gradientViewId)) {
                hashMap.put(gradientViewId, new Constraint());
            }
            Constraint layoutConstraint = hashMap.get(gradientViewId);
            if (layoutConstraint != null) {
                Layout layoutParams = layoutConstraint.layout;
                layoutParams.o = R.id.content;
                layoutParams.n = -1;
                layoutParams.p = -1;
                layoutParams.q = -1;
                layoutParams.r = -1;
                layoutParams.I = 0;
            }
            constraintSet.applyTo(root);
            root.setConstraintSet(null);
            root.requestLayout();
        }
        // The presenter must have the root view before setupGrid builds the category grid.
        mPresenter.rootView = mRootView;
        mPresenter.setupGrid();
        mBoardViewModel.loadCareReportData();
        // A fresh creation shows only the progress view, puts the category items into scan state 2
        // and runs a full scan (2001). A recreation with saved state runs a partial scan (2002)
        // and leaves the visibilities as inflated.
        if (savedInstanceState == null) {
            StatusView viewHolderRef = mViewHolder;
            viewHolderRef.progressView.setVisibility(View.VISIBLE);
            viewHolderRef.statusLayout.setVisibility(View.GONE);
            viewHolderRef.descriptionView.setVisibility(View.GONE);
            viewHolderRef.fixButton.setVisibility(View.GONE);
            ScoreCategoryView presenter = mPresenter;
            presenter.getClass();
            Log.i("DashBoard.CategoryView", "startScanAnimation");
            presenter.scanState = 2;
            presenter.updateItemViews(false, false);
            startScan(2001);
        } else {
            startScan(2002);
        }
        return mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding the provider to the view lifecycle owner removes it when the view is destroyed,
        // so a recreated view does not register it twice.
        requireActivity().addMenuProvider(mMenuProvider, getViewLifecycleOwner());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, new StringBuilder("onCreate : is null? ").append(savedInstanceState == null).toString());
        FragmentActivity activity = getActivity();
        // Without an activity, nothing below runs and every field set here stays null.
        if (activity != null) {
            mActivity = activity;
            // The host activity must implement BundleCallback, or this cast throws
            // ClassCastException.
            mCallback = (BundleCallback) activity;
            mViewHolder = new StatusView(activity, activity);
            mViewHolder.presenter = mViewStateListener;
            mPresenter = new ScoreCategoryView(mActivity, activity, this);

            CareReportViewModel boardViewModel;
            ViewModelStore viewModelStore = activity.getViewModelStore();
            ViewModelFactory defaultFactory = activity.getDefaultViewModelProviderFactory();
            // Both view models come from the activity's ViewModelStore and default factory. Each
            // key is the default-key prefix plus the class's qualified name, so the models are
            // scoped to the activity and shared with anything else there that uses the same key.
            CreationExtras creationExtras = HashUtils.getDefaultCreationExtras(activity, viewModelStore, "store", defaultFactory, "factory");
            w6.i_2 defaultProvider = HashUtils.createProviderHolder(creationExtras, "defaultCreationExtras", viewModelStore, defaultFactory, creationExtras);
            KClass modelClass = MiscUtils.toKClass(CareReportViewModel.class);
            String canonicalName = modelClass.getQualifiedName();
            // A class with no qualified name, such as a local or anonymous one, cannot be keyed,
            // so that case throws IllegalArgumentException.
            if (canonicalName != null) {
                CareReportViewModel viewModel = (CareReportViewModel) defaultProvider.t(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
                mBoardViewModel = viewModel;
                boardViewModel = viewModel;
                boardViewModel.dataStore.observe(this, mBoardObserver);
                ViewModelStore viewModelStore2 = activity.getViewModelStore();
                ViewModelFactory defaultFactory2 = activity.getDefaultViewModelProviderFactory();
                CreationExtras creationExtras2 = HashUtils.getDefaultCreationExtras(activity, viewModelStore2, "store", defaultFactory2, "factory");
                w6.i_2 defaultProvider2 = HashUtils.createProviderHolder(creationExtras2, "defaultCreationExtras", viewModelStore2, defaultFactory2, creationExtras2);
                KClass modelClass2 = MiscUtils.toKClass(ErrorStatusViewModel.class);
                String canonicalName2 = modelClass2.getQualifiedName();
                if (canonicalName2 != null) {
                    ErrorStatusViewModel viewModel2 = (ErrorStatusViewModel) defaultProvider2.t(modelClass2, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName2));
                    mScanViewModel = viewModel2;
                    ErrorStatusViewModel scanViewModel = viewModel2;
                    // With this fragment as lifecycle owner, the observers get updates only while
                    // it is at least started and are removed when it is destroyed.
                    scanViewModel.getStatusLiveData().observe(this, scanObserver);
                    mNeedQuickRefresh = false;
                    mShouldBlockEvent = false;
                    Bundle arguments = getArguments();
                    // When arguments exist, the setting entrance is hidden unless
                    // "key_hide_setting_entrance" is explicitly false. Without arguments,
                    // mBlockSettingEntrance stays false.
                    if (arguments != null) {
                        setBlockSettingEntrance(arguments.getBoolean("key_hide_setting_entrance", true));
                    }
                } else {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
            } else {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
        }
    }
}
