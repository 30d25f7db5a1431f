/*
 * Runs the dashboard screen: a status header (StatusView) and a category list (CategoryView), both
 * fed by two view models scoped to the host activity. onCreate builds the two helpers, fetches
 * CareReportViewModel and ErrorStatusViewModel from the activity's store and observes their live
 * data through the dispatcher fields. onCreateView inflates the layout, hands its views to the
 * helpers and starts a full or partial scan through startScan2. Two flags link the lifecycle
 * callbacks: onStop sets needQuickRefresh so the next onStart requests a partial scan, and
 * shouldBlockEvent lets startAutoFix run once until the next start or stop. Menu updates do
 * nothing until menu is set, and view and helper references are released in onDestroyView and
 * onDetach.
 */
package scoreboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.SeslMenuItem;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.c0_2;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.CardFixButtonView;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.util.SemLog;

import java.util.HashMap;
import java.util.Iterator;

import analytics.SALogger;
import app.scroll.BaseFragmentSwitchingActivity;
import app.floatingbottom.FloatingBottomHost;
import app.excepted.ui.ClickDispatcher;
import constraint.ConstraintEntry;
import constraint.ConstraintTable;
import dashboard.model.CareReportSummaryData;
import model.CategoryInfo;
import app.observer.DispatchObserver;
import extras.DefaultExtras;
import app.compat.DcFeatureConfig;
import lifecycle.ModelStore;
import v3.ConfigLiveData;
import lifecycle.ViewModelFactory;
import app.settings.advanced.FlagLogger;
import app.issuetracker.UtGuardianUtils;
import modelhelper.DebugInfoFormatter;
import app.floatingbottom.CallbackDispatcher;
import app.common.ui.BundleCallback;
import app.battery2.ObserverDispatcher;
import provider.ModelProvider;
import reflect.AccessibilityHelper;
import search.SearchableFragment;
import sync.DataSync;
import app.format.FormatUtils;
import glance.widget.util.ClassReference;
import app.analytics.util.AppUtils;
import app.analytics.util.DisplayRefreshUtils;
import app.util.SettingSearchUtils;
import app.dashboard2.CareReportViewModel;
import app.dashboard2.ErrorStatusViewModel;
import app.dashboard2.ScoreResult;

/**
 * Fragment showing the dashboard screen.
 */
public class DashboardFragment extends Fragment implements SearchableFragment {
    /**
     * Host activity captured in onCreate and cleared in onDetach; toasts, resources and openUtApp
     * read it.
     */
    public FragmentActivity activity;
    /**
     * The host activity, cast in onCreate; startAutoFix passes it the bundle for
     * "AutoFixFragment".
     */
    public BundleCallback callback;
    /**
     * Analytics screen id, read from a string resource in onCreateView and used by onResume and
     * startAutoFix.
     */
    public String screenId;
    public StatusView headerController;
    /**
     * Category list helper; scrollToRequestedSection posts to its mainHandler and onDestroyView
     * clears its views and handlers.
     */
    public CategoryView scanManager;
    public ErrorStatusViewModel scanViewModel;
    public CareReportViewModel badgeViewModel;
    /**
     * handleFixNowWelnetix acts only when this equals 2; no method in this class assigns it.
     */
    public int scanStatus;
    /**
     * Set in onStop and cleared in onCreate and onStart, so a partial scan (2002) runs on the
     * first onStart after a stop.
     */
    public boolean needQuickRefresh;
    public View view;

    /**
     * Set by startAutoFix and reset in onCreate, onStart and onStop, so only the first auto-fix
     * request per start/stop period navigates.
     */
    public boolean shouldBlockEvent;
    public boolean launchedByWelnetix = false;
    public boolean blockSettingEntrance = false;
    /**
     * Every menu update method returns early while this is null; onDestroyView clears it along
     * with the view.
     */
    public Menu menu;

    /**
     * The same observer instances are registered in onCreate, and fixListener becomes the header's
     * click action.
     */
    public final ObserverDispatcher scanObserver = new ObserverDispatcher(2, this);
    public final DispatchObserver badgeObserver = new DispatchObserver(24, this);
    public final CallbackDispatcher fixListener = new CallbackDispatcher(25, this);
    /**
     * Registered in onViewCreated against the view lifecycle owner, so it is removed together with
     * the view.
     */
    public final OptionsMenuProvider menuProvider = new OptionsMenuProvider(this);

    @Override
    public final void onSearchIntent() {
        // A search intent that arrives later goes through the same key lookup used at entry.
        scrollToRequestedSection();
    }

    /**
     * This jumps to the category whose key matches the search key in the host activity's intent.
     * The matching category id is posted as arg1 of message 1003. The method returns silently when
     * the activity, intent or scroll view is missing, or when no key matches. If two categories
     * share a key, the first one in list order wins.
     */
    public final void scrollToRequestedSection() {
        Activity switchingActivity = getActivity();
        if (switchingActivity != null) {
            Intent intent = switchingActivity.getIntent();
            if (intent == null) {
                return;
            }
            NestedScrollView scrollView = switchingActivity.findViewById(R.id.dc_app_compat_scroll_view);
            if (scrollView == null) {
                return;
            }
            CategoryView cat = this.scanManager;
            Intent searchIntent = switchingActivity.getIntent();
            // The handler is read before the intent check, so it comes from the category view that
            // exists at call time.
            Handler handler = cat.mainHandler;
            if (searchIntent != null) {
                String searchKey = SettingSearchUtils.consumeFragmentArgsKey(searchIntent);
                int index = -1;
                if (searchKey != null) {
                    Iterator iterator = cat.items.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        CategoryInfo categoryInfo = (CategoryInfo) iterator.next();
                        if (searchKey.equals(categoryInfo.key)) {
                            index = categoryInfo.id;
                            break;
                        }
                    }
                }
                // With no key or no match, index stays -1 and nothing is posted.
                if (index < 0) {
                    return;
                }
                // Example: items keyed "a" (id 3) and "b" (id 7) with search key "b" post message
                // 1003 with arg1 7 and arg2 0.
                handler.sendMessage(handler.obtainMessage(1003, index, 0));
            }
        }
    }

    public final void startAutoFix() {
        // A second tap while the first navigation is pending is only logged.
        if (this.shouldBlockEvent) {
            SemLog.i("DashBoard.Fragment", "mShouldBlockEvent is true");
            return;
        }
        // The flag is set before any work, so a tap arriving during the analytics call or the
        // bundle hand-off is already rejected.
        this.shouldBlockEvent = true;
        ErrorStatusViewModel statusViewModel = this.scanViewModel;
        int cardHeight = 0;
        if (statusViewModel != null) {
            String[] keysArray = {"status", "reason"};
            // Analytics receives the status level and status flags as strings under the keys
            // "status" and "reason".
            String[] valuesArray = {String.valueOf(statusViewModel.getStatusLevel()), String.valueOf(this.scanViewModel.getStatusFlags())};
            SALogger.sendEventWithDimensionsOnly(this.screenId, getString(R.string.eventID_ScoreBoard_Button_Click), keysArray, valuesArray);

            ConfigLiveData scanState = this.scanViewModel.getStatusLiveData();
            ScoreResult scannerState = (ScoreResult) scanState.getValue();
            // The state is kept when its type is 4. Otherwise it is replaced with ScoreResult(1, 0)
            // before navigating away.
            if (scannerState == null || scannerState.resultType != 4) {
                ScoreResult newState = new ScoreResult(1, 0);
                scanState.setValue(newState);
            }
        }
        // cardHeight stays 0 when the header has no root view, for example after onDestroyView.
        View rootView = this.headerController.rootView;
        if (rootView != null) {
            cardHeight = rootView.findViewById(R.id.content).getHeight();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_card_view_height", cardHeight);
        // The host switches to the auto-fix screen by name, receiving the header card height under
        // "key_card_view_height".
        this.callback.applyBundle(bundle, "AutoFixFragment");
    }

    /**
     * This handles a voice-assistant launch only once the fragment is flagged as launched by Welnetix
     * and scanStatus is 2. A score of 100 only shows an already-optimized toast; any other score
     * starts auto fix.
     */
    public final void handleFixNowWelnetix() {
        SemLog.d("DashBoard.Fragment", "handleFixNowWelnetix flag : " + this.launchedByWelnetix + ", mScanStatus : " + com.samsung.android.rubin.sdk.module.fence.a_2.u(this.scanStatus));
        if (this.launchedByWelnetix && getActivity() != null && this.scanStatus == 2) {
            getActivity().getIntent();

            SemLog.d("DashBoard.Fragment", "doExecute KEY_SCOREBOARD_OPTIMIZE, error : " + this.scanViewModel.getScore());
            // Example: a score of 85 starts auto fix, while a score of exactly 100 only shows the
            // phone or tablet toast chosen by the "screen.res.tablet" property.
            if (this.scanViewModel.getScore() != 100) {
                this.startAutoFix();
            } else {
                String welnetix_optimization;
                if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                    welnetix_optimization = this.getString(R.string.welnetix_toast_tablet_already_optimized);
                } else {
                    welnetix_optimization = this.getString(R.string.welnetix_toast_phone_already_optimized);
                }
                Toast.makeText(this.activity, welnetix_optimization, Toast.LENGTH_SHORT).show();
            }

            // Replacing the intent with an empty one and clearing the flag keeps the same launch
            // from being handled twice.
            getActivity().setIntent(new Intent());
            this.launchedByWelnetix = false;
        }
    }


    public final void setBlockSettingEntrance(boolean block) {
        this.blockSettingEntrance = block;

        SemLog.d("DashBoard.Fragment", "setBlockSettingEntrance flag : " + this.blockSettingEntrance);

        // The new value reaches the search item at once if the menu exists; otherwise this call
        // does nothing to the menu.
        updateSettingsSearchVisibility();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("DashBoard.Fragment", "onConfigurationChanged");
        CategoryView categoryView = this.scanManager;
        // The category layout is rebuilt only once onCreateView has given it a root view.
        if (categoryView.rootView != null) {
            categoryView.setupLayout();
            categoryView.updateItemViews(true, false);
        }
        StatusView statusView = this.headerController;
        ErrorStatusViewModel viewModel = statusView.viewModel;
        // The header background is redrawn for the current score, and only while its views are
        // attached.
        if (viewModel != null && statusView.backgroundView != null) {
            int status = viewModel.getScore();
            statusView.updateBackground(status);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("DashBoard.Fragment", "onCreate : is null? " + (bundle == null));

        // Every step of setup is skipped when getActivity() returns null.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.activity = activity;
            // The host activity must implement BundleCallback, or this cast throws
            // ClassCastException.
            this.callback = (BundleCallback) activity;
            StatusView statusView = new StatusView(this.activity, activity);
            this.headerController = statusView;
            // Clicks on the header's fix button reach fixListener through clickAction.
            statusView.clickAction = this.fixListener;
            this.scanManager = new CategoryView(this.activity, activity, this);
            ModelStore store = activity.getViewModelStore();
            ViewModelFactory factory = activity.getDefaultViewModelProviderFactory();
            // Both providers are built from the activity's store and default factory, so each view
            // model is scoped to the activity rather than to this fragment.
            DefaultExtras defaultCreationExtras = DebugInfoFormatter.createExtras(activity, store, "store", factory, "factory");
            ModelProvider viewModelProvider = DebugInfoFormatter.createProvider(defaultCreationExtras, "defaultCreationExtras", store, factory, defaultCreationExtras);
            ModelProvider provider = viewModelProvider;

            ClassReference clazz = AccessibilityHelper.toClassReference(CareReportViewModel.class);
            String desiredKey = clazz.getQualifiedName();
            if (desiredKey == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            } else {
                // The key follows the androidx default-key format plus the qualified class name,
                // which is the same key ViewModelProvider.get(Class) uses, so the same instance is
                // returned.
                this.badgeViewModel = (CareReportViewModel) provider.get(clazz, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + desiredKey);
                // Observation is tied to this fragment as lifecycle owner, so badge updates stop
                // when the fragment is destroyed.
                this.badgeViewModel.dataStore.observe(this, this.badgeObserver);
                ModelStore store2 = activity.getViewModelStore();
                ViewModelFactory factory2 = activity.getDefaultViewModelProviderFactory();
                DefaultExtras defaultCreationExtras2 = DebugInfoFormatter.createExtras(activity, store2, "store", factory2, "factory");
                ModelProvider viewModelProvider2 = DebugInfoFormatter.createProvider(defaultCreationExtras2, "defaultCreationExtras", store2, factory2, defaultCreationExtras2);
                ModelProvider provider2 = viewModelProvider2;

                ClassReference clazz2 = AccessibilityHelper.toClassReference(ErrorStatusViewModel.class);
                String desiredKey2 = clazz2.getQualifiedName();
                if (desiredKey2 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                } else {
                    this.scanViewModel = (ErrorStatusViewModel) provider2.get(clazz2, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + desiredKey2);
                    this.scanViewModel.getStatusLiveData().observe(this, this.scanObserver);
                    // Both flags start cleared for each new creation.
                    this.needQuickRefresh = false;
                    this.shouldBlockEvent = false;
                    Bundle arguments = this.getArguments();
                    if (arguments != null) {
                        // With arguments present but no "key_hide_setting_entrance", the search
                        // entry is blocked (default true); with no arguments at all the field
                        // keeps false.
                        setBlockSettingEntrance(arguments.getBoolean("key_hide_setting_entrance", true));
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        this.screenId = this.activity.getString(R.string.screenID_ScoreBoard);
        FormatUtils.logBooleanMessage(new StringBuilder("onCreateView. is null? "), bundle == null, "DashBoard.Fragment");
        LayoutInflater localInflater = LayoutInflater.from(this.activity);
        // Without a container, the fragment's current view is used, and its children are removed
        // without a layout pass before inflating.
        if (container == null) {
            container = (ViewGroup) getView();
        }
        if (container != null) {
            container.removeAllViewsInLayout();
        }

        // Inflated with attachToRoot false; the fragment framework attaches the returned view.
        this.view = localInflater.inflate(R.layout.fragment_dashboard, container, false);
        View rootView = this.view;

        StatusView statusView = this.headerController;
        statusView.rootView = rootView;
        statusView.constraintLayout = rootView.findViewById(R.id.content);
        // A null outline provider drops the overlay view's outline and the shadow drawn from it.
        statusView.rootView.findViewById(R.id.overlay_view).setOutlineProvider(null);


        View rootView2 = statusView.rootView;
        Context statusContainerRes = statusView.fragment;
        statusView.backgroundView = rootView2.findViewById(R.id.gradient_view);
        statusView.animation = statusView.rootView.findViewById(R.id.status_text);
        statusView.descriptionView = (TextView) statusView.rootView.findViewById(R.id.status_description_text);
        statusView.progressView = statusView.rootView.findViewById(R.id.status_text_animating);
        // The checking indicator is drawn with a two-color gradient taken from resources.
        statusView.progressView.setGradientColors(new int[]{statusContainerRes.getColor(R.color.dashboard_status_checking_gradient_start_color), statusContainerRes.getColor(R.color.dashboard_status_checking_gradient_end_color)});

        CardFixButtonView cleanUpFixButton = statusView.fixButton = statusView.rootView.findViewById(R.id.clean_up_btn);
        // StatusView itself is the click listener for the fix button.
        cleanUpFixButton.setOnClickListener(statusView);
        // Each new view starts from a fresh CareReportSummaryData rather than the previous view's
        // result.
        statusView.scanResult = new CareReportSummaryData();

        // Re-anchor the gradient view to the content view on wide screens.
        if (DisplayRefreshUtils.isWideScreen(statusContainerRes)) {
            // The constraints are copied from the container, edited, and applied back to it.
            ConstraintLayout rootContainer = statusView.rootView.findViewById(R.id.status_view_root_container);
            ConstraintTable constrainedSet = new ConstraintTable();
            constrainedSet.copyFrom(rootContainer);
            ConstraintEntry gradientEntry;
            ConstraintTable constraintSet2 = constrainedSet;

            HashMap set = constraintSet2.entries;
            Integer gradientViewId = R.id.gradient_view;
            // An entry for the gradient view is created if the copied table has none, so the edit
            // below always has a target.
            if (set.containsKey(gradientViewId)) {
                gradientEntry = (ConstraintEntry) set.get(gradientViewId);
            } else {
                ConstraintEntry id = new ConstraintEntry();
                set.put(gradientViewId, id);
                gradientEntry = id;
            }
            if (gradientEntry != null) {
                // The gradient view's top is anchored to the bottom of the content view, and every
                // other vertical anchor is reset to -1 with a zero top margin, so that one anchor
                // alone places it.
                gradientEntry.layout.topToBottom = R.id.content;
                gradientEntry.layout.topToTop = -1;
                gradientEntry.layout.bottomToTop = -1;
                gradientEntry.layout.bottomToBottom = -1;
                gradientEntry.layout.baselineToBaseline = -1;
                gradientEntry.layout.topMargin = 0;
            }
            constraintSet2.applyTo(rootContainer);
            // The container's own constraint set is cleared after applying, and a layout pass is
            // requested so the edited constraints take effect.
            rootContainer.setConstraintSet(null);
            rootContainer.requestLayout();
        }


        CategoryView scanManager = this.scanManager;
        scanManager.rootView = this.view;
        // setupLayout needs rootView, so the assignment must come first.
        scanManager.setupLayout();

        // A fresh creation (no saved state) shows the progress indicator, hides the result views,
        // puts the categories in view state 2 and requests a full scan (2001); a restored view
        // requests only a partial scan (2002).
        if (bundle == null) {
            StatusView statusView2 = this.headerController;
            statusView2.progressView.setVisibility(View.VISIBLE);
            statusView2.animation.setVisibility(View.GONE);
            statusView2.descriptionView.setVisibility(View.GONE);
            statusView2.fixButton.setVisibility(View.GONE);
            CategoryView scanManager2 = this.scanManager;
            Log.i("DashBoard.CategoryView", "startScanAnimation");
            scanManager2.viewState = 2;
            scanManager2.updateItemViews(false, false);
            this.startScan2(2001);
        } else {
            this.startScan2(2002);
        }
        return this.view;
    }

    @Override
    public final void onDestroy() {
        StatusView m_header = this.headerController;
        // The header's click action is dropped before the superclass teardown.
        if (m_header.clickAction != null) {
            m_header.clickAction = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        StatusView headerView = this.headerController;
        if (headerView != null) {
            // Pending handler messages are removed first, so no queued task runs against the view
            // references nulled below.
            headerView.handler.removeCallbacksAndMessages(null);
            headerView.clickAction = null;
            headerView.rootView = null;
            headerView.constraintLayout = null;
            headerView.backgroundView = null;
            headerView.animation = null;
            headerView.descriptionView = null;
            headerView.progressView = null;
            headerView.fixButton = null;
        }

        CategoryView cat = this.scanManager;
        if (cat != null) {
            // Both category handlers are emptied for the same reason before its views and item
            // lists are released.
            cat.highlightHandler.removeCallbacksAndMessages(null);
            cat.mainHandler.removeCallbacksAndMessages(null);
            cat.itemViews.clear();
            cat.pairedItems.clear();
            cat.rootView = null;
            cat.constraintContainer = null;
        }

        this.view = null;
        // The menu belongs to the view's lifetime because the provider was registered with the
        // view lifecycle owner.
        this.menu = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The helpers are dropped here and built again by the next onCreate.
        this.activity = null;
        this.callback = null;
        this.headerController = null;
        this.scanManager = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the settings badge and rebuilds the options menu on every resume.
        this.updateSettingsBadge();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        SALogger.sendScreenView(this.screenId);
        // Sync is triggered with the application context obtained through the care-report view
        // model.
        DataSync.update(this.badgeViewModel.getApplication().getApplicationContext());
        // Scroll and app-bar styling apply only to a FloatingBottomHost host, which must also be a
        // BaseFragmentSwitchingActivity for the cast below.
        if (getActivity() != null && getActivity() instanceof FloatingBottomHost) {
            RoundedCornerNestedScrollView roundedCornerNestedScrollView = getActivity().findViewById(R.id.dc_app_compat_scroll_view);
            if (roundedCornerNestedScrollView != null) {
                roundedCornerNestedScrollView.paddingEnabled = true;
                roundedCornerNestedScrollView.applyScrollStyle(this.activity);
                // The scroll view is made non-focusable in both focus modes.
                roundedCornerNestedScrollView.setFocusable(false);
                roundedCornerNestedScrollView.setFocusableInTouchMode(false);
            }
            AppBarLayout appBarLayout = ((BaseFragmentSwitchingActivity) getActivity()).appBar;
            if (appBarLayout != null) {
                appBarLayout.q0 = false;
                appBarLayout.p0 = true;
            }
        }
    }

    @Override
    public final void onStart() {
        FormatUtils.logBooleanMessage(new StringBuilder("onStart(), mNeedQuickRefresh : "), this.needQuickRefresh, "DashBoard.Fragment");
        super.onStart();
        // The header is marked visible for as long as the fragment is started.
        this.headerController.visible = true;
        // Care-report data is reloaded on every start, which refreshes the menu badge through
        // badgeObserver.
        this.badgeViewModel.loadCareReportData();
        SemLog.d("DashBoard.Fragment", "doQuickRefresh : " + this.needQuickRefresh);
        // A partial scan runs only when the fragment was stopped earlier, not on its first start.
        if (this.needQuickRefresh) {
            this.startScan2(2002);
        }
        this.shouldBlockEvent = false;
        this.needQuickRefresh = false;
    }

    @Override
    public final void onStop() {
        SemLog.i("DashBoard.Fragment", "onStop");
        this.headerController.visible = false;
        this.shouldBlockEvent = false;
        // Returning from the background will run a partial rescan in onStart.
        this.needQuickRefresh = true;
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The menu provider is removed automatically when the view is destroyed.
        requireActivity().addMenuProvider(this.menuProvider, getViewLifecycleOwner());
    }

    public final void setLaunchedByWelnetix(boolean bool) {
        FlagLogger.logWithFlag("setIsLaunchedByWelnetix flag : ", "DashBoard.Fragment", bool);
        this.launchedByWelnetix = bool;
    }

    public final void startScan2(int type) {
        SemLog.d("DashBoard.Fragment", "startScan() called with scanType: " + type + " - (2001 == FULL) , (2002 == PARTIAL)");
        // Per the log above, type 2001 requests a full scan and 2002 a partial one; the value is
        // forwarded unchanged.
        this.scanViewModel.startFix(type);
    }

    /**
     * This does nothing until the menu exists. The badge is visible only when dataStore holds
     * isAvailable. The spoken description adds the new-notification phrase only with the badge,
     * while the tooltip always shows the title alone.
     */
    public final void setupCareReportMenuItem() {
        if (this.menu != null) {
            int showBadge = 0;
            CareReportSummaryData uiState = (CareReportSummaryData) this.badgeViewModel.dataStore.getValue();
            Menu menu = this.menu;
            MenuItem itemReport = menu.findItem(R.id.menu_care_report);
            if (uiState != null && uiState.isAvailable) {
                showBadge = 1;
            }
            // Nothing is configured when the care-report item has no custom action view.
            if (itemReport.getActionView() != null) {
                View viewBadge = itemReport.getActionView().findViewById(R.id.menu_badge);
                ((ImageView) itemReport.getActionView().findViewById(R.id.menu_image)).setImageResource(R.drawable.ic_home_care_report);
                viewBadge.setVisibility(showBadge == 0 ? View.GONE : View.VISIBLE);
                itemReport.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                // A click on the action view is sent through ClickDispatcher with code 23 and the
                // menu item.
                itemReport.getActionView().setOnClickListener(new ClickDispatcher(23, this, itemReport));
                StringBuilder builderDesc = new StringBuilder(this.activity.getString(R.string.optimization_report_title));
                if (showBadge != 0) {
                    builderDesc.append(", ");
                    builderDesc.append(this.activity.getString(R.string.tts_new_notification));
                }
                // The tooltip shows the title alone, while the content description may carry the
                // new-notification phrase.
                TooltipCompat.setTooltipText(itemReport.getActionView(), this.activity.getString(R.string.optimization_report_title));
                itemReport.getActionView().setContentDescription(builderDesc);
                // The accessibility delegate is replaced on each call.
                ViewCompat.setAccessibilityDelegate(itemReport.getActionView(), new c0_2(6, this));
            }
        }
    }

    public final void updateSettingsBadge() {
        if (this.menu != null) {
            // Badge shown when an update is available, or when the excessive-ads setting was never
            // entered and background ad restriction is supported; example: no update, preference
            // false, restriction supported gives a badge.
            boolean isAdRestricted = AppUtils.isUpdateAvailable2(this.activity) || (!this.activity.getSharedPreferences("pref_settings", Context.MODE_PRIVATE).getBoolean("key_has_entered_block_apps_with_excessive_ads_setting", false) && AppUtils.isBgAdRestrictionSupported(this.activity));
            MenuItem itemSettings = this.menu.findItem(R.id.menu_settings);
            SeslMenuItem settingsMenuItem = (SeslMenuItem) itemSettings;
            if (settingsMenuItem != null) {
                // Empty badge text shows the badge and null removes it.
                settingsMenuItem.setBadgeText(isAdRestricted ? "" : null);
            }
        }
    }

    public final void updateSettingsSearchVisibility() {
        Menu menu = this.menu;
        if (menu != null) {
            MenuItem itemSearch = menu.findItem(R.id.menu_settings_search);
            if (itemSearch != null) {
                // A blocked entrance hides the search item; otherwise it is shown with
                // SHOW_AS_ACTION_ALWAYS (2).
                if (this.blockSettingEntrance) {
                    itemSearch.setVisible(false);
                    return;
                }
                itemSearch.setVisible(true);
                itemSearch.setShowAsAction(2);
            }
        }
    }

    public static void openUtApp(DashboardFragment dashboardFragment) {
        // The target package name is decoded from a string resource with decodeBase64Twice.
        String packageName = app.widget.util2.AppUtils.decodeBase64Twice(dashboardFragment.getString(R.string.utt));
        if (dashboardFragment.activity != null) {
            try {
                String ut = dashboardFragment.activity.getString(R.string.utt);
                // When the package is installed with application info, its main screen is opened
                // via an action restricted to that package.
                PackageInfo packageInfo = dashboardFragment.activity.getPackageManager().getPackageInfo(app.widget.util2.AppUtils.decodeBase64Twice(ut), PackageManager.GET_META_DATA);
                if (packageInfo.applicationInfo != null) {
                    Intent intent = new Intent("com.samsung.android.utdebugmode.ACTION_OPEN_UTDEBUG_MAIN_ACTIVITY");
                    intent.setPackage(packageName);

                    try {
                        dashboardFragment.activity.startActivity(intent);
                        // Both outcomes return here, so a failed launch is only logged and never
                        // falls through to the store page.
                        return;
                    } catch (ActivityNotFoundException e) {
                        SemLog.e("DashBoard.Fragment", "Unable to start activity : " + e.getMessage());
                        return;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If not installed, simply continue
            }
        }
        // Reached when the package is missing, when its application info is null, or when no
        // activity is attached.
        try {
            UtGuardianUtils.getInstance();
            Context context = dashboardFragment.activity.getApplicationContext();
            String deepLinkUtApp = "samsungapps://ProductDetail/";
            // When the UT store is enabled the store URI uses the fixed samsungapps prefix.
            // Otherwise the prefix is decoded from the b_deeplink resource. The package name is
            // appended in both cases.
            boolean chinaModel = UtGuardianUtils.isUtStoreEnabled(context);
            if (!chinaModel) {
                deepLinkUtApp = app.widget.util2.AppUtils.decodeBase64Twice(dashboardFragment.getString(R.string.b_deeplink));
            }
            // Example: with the UT store enabled, the URI is the fixed prefix followed directly by
            // packageName.
            Uri uriLink = Uri.parse(deepLinkUtApp + packageName);
            Intent intent2 = new Intent("android.intent.action.VIEW", uriLink);
            // NEW_TASK lets the store page open in its own task.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dashboardFragment.activity.startActivity(intent2);
        } catch (ActivityNotFoundException e) {
            SemLog.e("DashBoard.Fragment", "Unable to open UT app page: " + e.getMessage());
        }
    }
}
