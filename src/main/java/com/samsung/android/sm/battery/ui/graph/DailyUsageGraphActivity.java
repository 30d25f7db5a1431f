/*
 * Hosts the battery usage screen for one chosen day. onCreate reads the day index (0 is six days
 * ago, 6 is today) from an anomaly timestamp or an intent extra, builds the floating header
 * through initFloatingLayout, and then adds whichever of four fragments are not already present,
 * each given that index, through one BackStackRecord. A DailyUsageHeaderController owns the header
 * views and date tabs: initFloatingLayout creates it and releaseFloatingLayout detaches and clears
 * it. A switch between phone and tablet width runs release and then init again. The header's shown
 * state survives recreation through the saved instance state.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

import app.scroll.EdgeToEdgeActivity;

import app.selectlist.TaskRunner;

import app.glance.TaggedHolder;

import app.floatingbottom.CallbackDispatcher;

import app.glance2.GlanceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import analytics.SALogger;

import app.analytics.util.TimeFormatUtils;

import app.battery.graph.AppBarFloatingToolbarCallback;
import app.battery.graph.AppBarOffsetListener;
import app.battery.usage2.BatteryHistoryGraphFragment;
import app.battery.graph.BatteryUsageFragment;
import app.battery.graph.DailyUsageGraphFragment;
import app.battery.graph.DailyUsageHeaderController;
import app.battery.graph.DateTabSyncListener;
import app.battery.graph.FloatingTopCallback;

import app.battery.issue.BatteryIssueFragment;

import app.battery.protection.GlobalLayoutListener;

public class DailyUsageGraphActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_FLAG;
    /**
     * These are looked up by their class-name tag in onCreate, so after recreation they point at
     * the instances the fragment manager restored rather than at new ones.
     */
    public DailyUsageGraphFragment dailyUsageFragment;
    public BatteryHistoryGraphFragment batteryHistoryFragment;
    public BatteryIssueFragment anomalyFragment;
    public BatteryUsageFragment usageListFragment;
    /**
     * Resource screen id, sent with the screen view in onResume and with the navigate-up event.
     */
    public String screenId;
    /**
     * Null before initFloatingLayout runs, after releaseFloatingLayout, and when the content root
     * is not found, so each use checks for null.
     */
    public DailyUsageHeaderController graphController;
    /**
     * True only when large-screen layouts are supported and the screen is at least 600dp on its
     * smallest side and 430dp wide; onConfigurationChanged recomputes it.
     */
    public boolean isTabletLayout = false;
    /**
     * Holds the header's shown state while no controller exists; onCreate restores it and each new
     * controller is built from it.
     */
    public boolean isFloatingTopShowing;
    public int selectedDayIndex = 6;  // default to today
    /**
     * 24 means the whole day; any other value makes updateDateText show an hour range instead.
     */
    public int selectedHours = 24;
    /**
     * Kept in a field so onDestroy can remove the same instance that onCreate registered.
     */
    public final AppBarOffsetListener appBarOffsetListener = new AppBarOffsetListener(this, 0);
    /**
     * One listener is shared by the daily usage fragment and by the end date tab row.
     */
    public final TaggedHolder graphClickListener = new TaggedHolder(22, this);

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved shown state is read before initFloatingLayout below, because the controller
        // takes isFloatingTopShowing when it is built.
        if (savedInstanceState != null) {
            isFloatingTopShowing = savedInstanceState.getBoolean("IS_SHOWING_FLOATING_TOP_LAYOUT", false);
        }

        screenId = getString(R.string.screenID_BatteryUsageGraph);
        
        // Detect layout variant based on screen size
        Configuration config = getResources().getConfiguration();
        // For example, a window 720dp on its smallest side and 1280dp wide gets the tablet header
        // when large screens are supported, while 411dp on the smallest side gets the phone
        // header.
        isTabletLayout = GlanceHelper.isLargeScreenLayoutSupported() && config.smallestScreenWidthDp >= 600 && config.screenWidthDp >= 430;

        setContentViewAndRefresh(R.layout.daily_usage_graph_activity);
        setTitle(R.string.battery_activity);
        
        // Get target day index from intent (default to 6 for today)
        long anomalyTimestamp = getIntent().getLongExtra("extra_anomaly_timestamp", -1L);
        // Any positive anomaly timestamp wins over extra_selected_day_index. A missing timestamp
        // reads as -1 and falls back to the index extra, and then to 6.
        if (anomalyTimestamp > 0L) {
            // Convert anomaly timestamp to day index (0 = six days ago, 6 = today)
            selectedDayIndex = dayindex.TimeToIndexConverter.toDayIndex(anomalyTimestamp);
        } else {
            selectedDayIndex = getIntent().getIntExtra("extra_selected_day_index", 6);
        }
        // A launch always starts on the whole day, so no hour range shows in the date text.
        selectedHours = 24;

        // The header is built before the fragments so that its date tabs already show
        // selectedDayIndex.
        initFloatingLayout(selectedDayIndex);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Every missing fragment is queued on this one record with doAddOp, and the record is
        // passed to g() once after all four checks.
        BackStackRecord fragmentTransaction = new BackStackRecord(supportFragmentManager);
        batteryHistoryFragment = (BatteryHistoryGraphFragment) getSupportFragmentManager().findFragmentByTag(BatteryHistoryGraphFragment.class.getName());
        // Only a newly made fragment gets arguments. A fragment restored under its tag keeps its
        // earlier arguments, so the intent's day index does not reach it.
        if (batteryHistoryFragment == null) {
            batteryHistoryFragment = new BatteryHistoryGraphFragment();
            fragmentTransaction.doAddOp(R.id.battery_history_graph_content, batteryHistoryFragment,
                    BatteryHistoryGraphFragment.class.getName(), 1);
            Bundle batteryHistoryArgs = new Bundle();
            batteryHistoryArgs.putInt("extra_selected_day_index", selectedDayIndex);
            batteryHistoryFragment.setArguments(batteryHistoryArgs);
        }
        anomalyFragment = (BatteryIssueFragment) getSupportFragmentManager().findFragmentByTag(BatteryIssueFragment.class.getName());
        if (anomalyFragment == null) {
            anomalyFragment = new BatteryIssueFragment();
            fragmentTransaction.doAddOp(R.id.anomaly_detected_content, anomalyFragment,
                    BatteryIssueFragment.class.getName(), 1);
            Bundle anomalyArgs = new Bundle();
            anomalyArgs.putInt("extra_selected_day_index", selectedDayIndex);
            anomalyFragment.setArguments(anomalyArgs);
        }

        // Pass the request id from the intent
        if (getIntent() != null && anomalyFragment != null) {
            int requestId = getIntent().getIntExtra("request_id", -1);
            // request_id goes into pendingDayIndex on every start, as -1 when the extra is absent,
            // for both new and restored issue fragments.
            anomalyFragment.pendingDayIndex = requestId;
        }

        dailyUsageFragment = (DailyUsageGraphFragment) getSupportFragmentManager().findFragmentByTag(DailyUsageGraphFragment.class.getName());
        if (dailyUsageFragment == null) {
            dailyUsageFragment = new DailyUsageGraphFragment();
            Bundle dailyUsageFragmentArgs = new Bundle();
            dailyUsageFragmentArgs.putInt("extra_selected_day_index", selectedDayIndex);
            dailyUsageFragment.setArguments(dailyUsageFragmentArgs);
            fragmentTransaction.doAddOp(R.id.daily_usage_graph_content, dailyUsageFragment,
                    DailyUsageGraphFragment.class.getName(), 1);
        }
        // Set listener on fragment
        dailyUsageFragment.selectionListener = graphClickListener;

        usageListFragment = (BatteryUsageFragment) getSupportFragmentManager().findFragmentByTag(BatteryUsageFragment.class.getName());
        if (usageListFragment == null) {
            usageListFragment = new BatteryUsageFragment();
            Bundle usageListArgs = new Bundle();
            usageListArgs.putInt("extra_selected_day_index", selectedDayIndex);
            // Graph type 101 is the value this screen passes to the usage list; the last charge
            // screen passes 103.
            usageListArgs.putInt("extra_graph_type", 101);
            usageListFragment.setArguments(usageListArgs);
            fragmentTransaction.doAddOp(R.id.usage_list_content, usageListFragment,
                    BatteryUsageFragment.class.getName(), 1);
        }

        fragmentTransaction.g();

        // Get the scroll container and scroll views
        RoundedCornerNestedScrollView scrollContainerView = (RoundedCornerNestedScrollView) findViewById(R.id.daily_usage_graph_scroll_view);

        // Without the scroll view nothing below runs: there is no scroll listener, no inset
        // handling, no floating layout update and no date text.
        if (scrollContainerView != null) {
            final RoundedCornerNestedScrollView scrollView = scrollContainerView;
            // Scroll listener
            scrollContainerView.setOnScrollChangeListener(new scrolling.ScrollChangeListener(1, this));
            
            setInsetsListener(new CallbackDispatcher(15, scrollContainerView));
            
            // Initial floating layout update
            updateFloatingLayouts();

            // Scroll to the issue section if requested
            if (getIntent().getBooleanExtra("extra_scroll_to_issue", false)) {
                // The scroll is posted rather than run now, so it happens after the scroll view's
                // pending layout.
                scrollView.post(new app.ui2.TaskRunner(3, this, scrollView));
            }

            // Apply current header state
            if (graphController != null) {
                // This reapplies the controller's isShown, which began as the restored flag.
                graphController.applyHeaderState(graphController.isShown);
            }
            
            updateDateText(selectedDayIndex, selectedHours);
        }
        
        // Register the app bar offset listener
        if (appBar != null && graphController != null) {
            // The listener is registered only when a controller exists; onDestroy takes it back
            // out of appBar.w.
            appBar.a(appBarOffsetListener);
        }
    }

    @Override
    public final void onDestroy() {
        if (appBar != null && appBarOffsetListener != null) {
            // The listener was built with this activity, so leaving it in this list would keep the
            // destroyed activity reachable from the app bar.
            ArrayList listeners = appBar.w;
            if (listeners != null) {
                listeners.remove(appBarOffsetListener);
            }
        }
        // All header listeners are detached and the controller is dropped before the activity goes
        // away.
        releaseFloatingLayout();
        if (dailyUsageFragment != null) {
            // The fragment holds graphClickListener, which was built with this activity, so
            // clearing the field drops that reference.
            dailyUsageFragment.selectionListener = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (graphController != null) {
            // isTablet is recomputed on each resume from the controller's activity, so it reflects
            // the display at that moment.
            graphController.isTablet = app.display.DisplayUtils.isTablet(graphController.activity);
        }
        SALogger.sendScreenView(screenId);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && anomalyFragment != null) {
            // Only the issue fragment's pending value changes here; the day index and the other
            // fragments keep the state they got in onCreate.
            int requestId = intent.getIntExtra("request_id", -1);
            anomalyFragment.pendingDayIndex = requestId;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration currentConfig = newConfig;
        boolean newIsTabletLayout = GlanceHelper.isLargeScreenLayoutSupported() && currentConfig.smallestScreenWidthDp >= 600 && currentConfig.screenWidthDp >= 430;
        // The header is rebuilt only when the phone/tablet choice flips; otherwise the same
        // controller stays.
        if (newIsTabletLayout != isTabletLayout) {
            boolean showing;
            // The live shown state is taken before release nulls the controller, falling back to
            // the stored flag.
            if (graphController != null) {
                showing = graphController.isShown;
            } else {
                showing = isFloatingTopShowing;
            }
            // Release runs before init so that the old controller's listeners and its toolbar
            // child are removed before a new controller attaches to the same views.
            // isFloatingTopShowing is set first because init builds the controller from it.
            releaseFloatingLayout();
            isTabletLayout = newIsTabletLayout;
            isFloatingTopShowing = showing;
            initFloatingLayout(selectedDayIndex);
            if (graphController != null) {
                updateFloatingLayouts();
                graphController.applyHeaderState(graphController.isShown);
                if (graphController.floatingTopLayout != null) {
                    // updateLayoutState is handed to a global layout listener on the floating top
                    // layout, so it runs when that view tree lays out at the new size.
                    graphController.floatingTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(graphController.floatingTopLayout, graphController::updateLayoutState));
                }
            }
            // The kept day and hours are written again after the header is rebuilt.
            updateDateText(selectedDayIndex, selectedHours);
        } else if (graphController != null && graphController.floatingTopLayout != null) {
            // When the layout type is unchanged, only the controller's layout state is redone
            // after the next layout pass.
            graphController.floatingTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GlobalLayoutListener(graphController.floatingTopLayout, graphController::updateLayoutState));
        }
    }

    /** The floating top layout over the graph; null while there is no header controller. */
    public final View getFloatingLayout() {
        return graphController != null ? graphController.floatingTopLayout : null;
    }

    /** The date select view of the header; null while there is no header controller or none is made. */
    public final View getDateSelectView() {
        return graphController != null ? graphController.graphContainer : null;
    }

    public final void updateFloatingLayouts() {
        RoundedCornerNestedScrollView scrollView = (RoundedCornerNestedScrollView) findViewById(R.id.daily_usage_graph_scroll_view);
        // Neither update runs when the scroll view or the controller is missing, and each floating
        // view is checked on its own. Both are posted, so they run after the current layout.
        if (scrollView != null && graphController != null) {
            if (graphController.floatingToolbar != null) {
                scrollView.post(new androidx.fragment.app.d_2(graphController, graphController.floatingToolbar, scrollView, 8));
            }
            if (graphController.floatingTopLayout != null) {
                scrollView.post(new androidx.fragment.app.d_2(graphController, graphController.floatingTopLayout, scrollView, 9));
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation logs the NavigationUp event and goes back; the call still falls through to
        // super for every item.
        if (item.getItemId() == android.R.id.home) {
            SALogger.sendSimpleEvent(screenId, getString(R.string.eventID_NavigationUp));
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The live controller state is preferred, with a fallback to the flag when no controller
        // exists, so onCreate restores what was last shown.
        boolean isShowing = graphController != null ? graphController.isShown : isFloatingTopShowing;
        outState.putBoolean("IS_SHOWING_FLOATING_TOP_LAYOUT", isShowing);
    }

    public final void initFloatingLayout(int defaultSelection) {
        View rootView = findViewById(android.R.id.content);
        // The controller is built only when the content root exists; otherwise nothing is built
        // and graphController keeps its value.
        if (rootView != null) {
            DailyUsageHeaderController controller = new DailyUsageHeaderController(
                    this, rootView, new TaskRunner(22, this), appBar, floatingToolbar, isTabletLayout, isFloatingTopShowing);
            graphController = controller;
            View controllerRoot = controller.anchorView;
            controller.floatingTopLayout = (FloatingTopLayout) controllerRoot.findViewById(R.id.floating_indicator_layout);
            controller.collapsingToolbar = (CollapsingToolbarLayout) controllerRoot.findViewById(R.id.collapsing_toolbar);
            controller.toolbar = (Toolbar) controllerRoot.findViewById(R.id.toolbar);
            controller.resetHeader(true);
            controller.layoutPending = false;
            // The branch follows the controller's useFloatingToolbar, not isTabletLayout directly.
            boolean tabletLayout = controller.useFloatingToolbar;
            if (tabletLayout) {
                // In the tablet layout the date tabs are placed inside the toolbar
                if (controller.floatingTopLayout != null) {
                    // INVISIBLE hides the top layout but keeps its space in the layout.
                    controller.floatingTopLayout.setVisibility(View.INVISIBLE);
                }
                controller.graphContainer = (ViewGroup) View.inflate(this, R.layout.floating_date_select_view_app_bar_layout, null);
                // Takes the full width of the toolbar and wraps its height.
                controller.graphContainer.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                controller.graphContainer.setVisibility(View.GONE);
                if (controller.toolbar != null) {
                    // Clearing the menu and hiding its menu view leaves the toolbar to the date
                    // container that is added next.
                    controller.toolbar.getMenu().clear();
                    View menuView = controller.toolbar.seslGetMenuView();
                    if (menuView != null) {
                        menuView.setVisibility(View.GONE);
                    }
                    controller.toolbar.addView(controller.graphContainer);
                }
                controller.headerReadyCallback.run();
            }
            FloatingTopLayout topLayout = controller.floatingTopLayout;
            if (topLayout != null) {
                if (tabletLayout) {
                    FloatingToolbarLayout toolbarLayout = controller.floatingToolbar;
                    // The floating toolbar callback is set only when both the floating toolbar and
                    // the toolbar were found.
                    if (toolbarLayout != null && controller.toolbar != null) {
                        toolbarLayout.setFloatingAware(new AppBarFloatingToolbarCallback(controller, toolbarLayout));
                    }
                } else {
                    topLayout.setFloatingAware(new FloatingTopCallback(controller, topLayout));
                    if (controller.floatingTopLayout != null) {
                        ViewCompat.setOnApplyWindowInsetsListener(controller.floatingTopLayout, new DateTabSyncListener(controller, 2));
                        // getRootWindowInsets returns null until the view is attached, so insets
                        // are applied now only when they are already known; later insets arrive
                        // through the listener set above.
                        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(controller.floatingTopLayout);
                        if (rootWindowInsets != null) {
                            controller.applyWindowInsets(rootWindowInsets);
                        }
                    }
                }
            }
            controller.titleView = (TextView) controllerRoot.findViewById(R.id.date_text);
            // endDateView starts as date_select_view and startDateView as date_select_view2 in the
            // content tree. In the tablet layout, endDateView is switched to the copy inside the
            // toolbar container.
            controller.endDateView = (DateSelectView) controllerRoot.findViewById(R.id.date_select_view);
            controller.startDateView = (DateSelectView) controllerRoot.findViewById(R.id.date_select_view2);
            if (tabletLayout && controller.graphContainer != null) {
                controller.endDateView = (DateSelectView) controller.graphContainer.findViewById(R.id.date_select_view);
            }
            // The two rows are linked with listener modes 0 and 1 only when both exist, so a
            // single row gets no tab listener.
            if (controller.startDateView != null && controller.endDateView != null) {
                controller.startDateView.setOnTabSelectedListener(new DateTabSyncListener(controller, 0));
                controller.endDateView.setOnTabSelectedListener(new DateTabSyncListener(controller, 1));
            }
            if (controller.endDateView != null) {
                // Only the end row gets the click listener.
                controller.endDateView.setGraphClickListener(graphClickListener);
            }
            if (controller.startDateView != null) {
                // Both rows start on defaultSelection, and applySelection raises
                // suppressTabCallback while each tab is selected.
                controller.startDateView.applySelection(defaultSelection);
            }
            if (controller.endDateView != null) {
                controller.endDateView.applySelection(defaultSelection);
            }
            if (tabletLayout) {
                // The tablet header always starts hidden with isShown false, whatever shown state
                // was passed in, and the end row's alpha is reset to 1 while it is gone.
                controller.isShown = false;
                if (controller.graphContainer != null) {
                    controller.graphContainer.animate().cancel();
                    controller.graphContainer.setAlpha(0.0F);
                    controller.graphContainer.setVisibility(View.GONE);
                }
                if (controller.endDateView != null) {
                    controller.endDateView.animate().cancel();
                    controller.endDateView.setAlpha(1.0F);
                    controller.endDateView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void releaseFloatingLayout() {
        DailyUsageHeaderController controller = graphController;
        if (controller != null) {
            // The controller is marked released first, and its animations are stopped before any
            // views are detached.
            controller.released = true;
            controller.stopAnimations();
            controller.toolbarAnimating = false;
            controller.topLayoutAnimating = false;
            controller.resetHeader(true);
            controller.layoutPending = false;
            if (controller.startDateView != null) {
                controller.startDateView.animate().cancel();
                controller.startDateView.setGraphClickListener(null);
                controller.startDateView.setOnTabSelectedListener(null);
            }
            if (controller.endDateView != null) {
                controller.endDateView.animate().cancel();
                controller.endDateView.setGraphClickListener(null);
                controller.endDateView.setOnTabSelectedListener(null);
            }
            if (controller.floatingToolbar != null) {
                controller.floatingToolbar.setFloatingAware(null);
            }
            if (controller.floatingTopLayout != null) {
                controller.floatingTopLayout.setFloatingAware(null);
                ViewCompat.setOnApplyWindowInsetsListener(controller.floatingTopLayout, null);
            }
            if (controller.toolbar != null && controller.graphContainer != null) {
                // The container is removed only when the toolbar is its parent, which holds for
                // the container that the tablet layout adds in initFloatingLayout.
                ViewParent parent = controller.graphContainer.getParent();
                if (parent == controller.toolbar) {
                    controller.toolbar.removeView(controller.graphContainer);
                }
            }
            controller.graphContainer = null;
            controller.startDateView = null;
            controller.endDateView = null;
            controller.titleView = null;
            controller.toolbar = null;
            controller.floatingTopLayout = null;
            controller.collapsingToolbar = null;
            // Once graphController is null, a second call does nothing, and getFloatingLayout and
            // getDateSelectView return null.
            graphController = null;
        }
    }

    public final void updateDateText(int selectedIndex, int selectedHours) {
        Calendar startCalendar = Calendar.getInstance();
        Locale locale = Locale.getDefault();
        // Index 6 is today, so the offset is the index minus 6: index 4 gives -2, two days back,
        // and index 0 gives -6.
        int daysOffset = selectedIndex - 6;
        startCalendar.add(Calendar.DAY_OF_YEAR, daysOffset);

        // The skeleton MMM d is reordered for the locale, so the month and day follow local order.
        String pattern = DateFormat.getBestDateTimePattern(locale, "MMM d");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        String dateStr = sdf.format(startCalendar.getTime());

        String timeStr = "";
        String para1 = dateStr;  // date
        String para2 = timeStr;

        // The text is the date, a space and para2. Today with 24 hours adds the today string, and
        // any day with another hour value adds the TimeFormatUtils range. An earlier day with 24
        // hours adds nothing, which leaves a trailing space.
        if (selectedIndex == 6) {
            if (selectedHours == 24) {
                para2 = getResources().getString(R.string.today);
            } else {
                // Specific hour
                String range = TimeFormatUtils.formatHourRange(this, selectedHours);
                para2 = range;
            }
        } else {
            if (selectedHours == 24) {
                // all-day
            } else {
                // Specific hour
                String range = TimeFormatUtils.formatHourRange(this, selectedHours);
                para2 = range;
            }
        }

        // Update the date_text view directly
        TextView dateTextView = (TextView) findViewById(R.id.date_text);
        // The view is found by id on each call rather than through the controller's titleView, so
        // this works without a controller.
        if (dateTextView != null) {
            String result = para1 + " " + para2;
            dateTextView.setText(result);

            // Set content description for accessibility
            dateTextView.setContentDescription(result);
        }
    }

}
