/*
 * Runs one of several UI tasks chosen by index, with target and argument cast to whatever that
 * case expects. A constructor call must therefore pair the index with matching types, or run()
 * throws ClassCastException. Indices 0 to 2 apply offsets to three battery graphs, 3 to 5 adjust
 * widget settings screens, and 6, 9 and the default scroll to a searched setting. Index 7 shows a
 * status dump dialog and 8 runs a scan under a lock; any index outside 0 to 9 takes the default
 * branch.
 */
package app.battery.usage2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ui.SelectableItemView;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.sm.widgetapp.settings.SMComplexWidgetSettingsActivity;

import java.util.ArrayList;

import app.base.BaseNestedScrollActivity;
import app.common.ui.ButtonBarHolder;
import app.common.ui.FloatingBottomLayoutAttacher;
import app.qualerel.QualeRel;
import app.privoro.analysis.ClipboardCopyListener;
import app.privoro.analysis.StatusFragment;
import app.util.SettingSearchUtils;
import fadingedge.FadingEdgeCustom;
import app.widget4.GlanceSettingsBaseActivity;
import app.widget5.PreviewFragment;

public final class UiTaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    /**
     * index selects the branch in run(); values 0 through 9 each have their own case.
     */
    public final int index;

    public UiTaskRunnable(int index, Object target, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        PreviewFragment previewFragment;
        BaseNestedScrollActivity baseNestedScrollActivity;
        switch (index) {
            case 0:
                BatteryHistoryGraphView batteryHistoryGraphView = (BatteryHistoryGraphView) target;
                Resources resources = (Resources) argument;
                s7.b_2 combinedChart = batteryHistoryGraphView.chart;
                float left;
                // In RTL the left offset reads the right dimension and the right offset reads the
                // left one, mirroring the side margins; top and bottom never swap.
                if (batteryHistoryGraphView.isRtl) {
                    left = resources.getDimension(R.dimen.history_grpah_offset_right);
                } else {
                    left = resources.getDimension(R.dimen.history_grpah_offset_left);
                }
                float top = resources.getDimension(R.dimen.history_grpah_offset_top);
                float right;
                if (batteryHistoryGraphView.isRtl) {
                    right = resources.getDimension(R.dimen.history_grpah_offset_left);
                } else {
                    right = resources.getDimension(R.dimen.history_grpah_offset_right);
                }
                // The four values go to chart.l in left, top, right, bottom order, and invalidate
                // then makes the chart redraw with them.
                combinedChart.l(left, top, right, resources.getDimension(R.dimen.history_grpah_offset_bottom));
                batteryHistoryGraphView.chart.invalidate();
                break;
            case 1:
                DailyUsageGraphView dailyUsageGraphView = (DailyUsageGraphView) target;
                Resources resources2 = (Resources) argument;
                // Same steps as case 0, using the daily usage dimensions and usageChart.
                s7.b_2 combinedChart2 = dailyUsageGraphView.usageChart;
                float left2;
                if (dailyUsageGraphView.isRtl) {
                    left2 = resources2.getDimension(R.dimen.daily_usage_graph_offset_right);
                } else {
                    left2 = resources2.getDimension(R.dimen.daily_usage_graph_offset_left);
                }
                float top2 = resources2.getDimension(R.dimen.daily_usage_graph_offset_top);
                float right2;
                if (dailyUsageGraphView.isRtl) {
                    right2 = resources2.getDimension(R.dimen.daily_usage_graph_offset_left);
                } else {
                    right2 = resources2.getDimension(R.dimen.daily_usage_graph_offset_right);
                }
                combinedChart2.l(left2, top2, right2, resources2.getDimension(R.dimen.daily_usage_graph_offset_bottom));
                dailyUsageGraphView.usageChart.invalidate();
                break;
            case 2:
                LastChargeGraphView lastChargeGraphView = (LastChargeGraphView) target;
                Resources resources3 = (Resources) argument;
                // Same steps as case 0, using the last charge dimensions and mChart.
                s7.b_2 combinedChart3 = lastChargeGraphView.mChart;
                float left3;
                if (lastChargeGraphView.isRtl) {
                    left3 = resources3.getDimension(R.dimen.last_charge_graph_offset_right);
                } else {
                    left3 = resources3.getDimension(R.dimen.last_charge_graph_offset_left);
                }
                float top3 = resources3.getDimension(R.dimen.last_charge_graph_offset_top);
                float right3;
                if (lastChargeGraphView.isRtl) {
                    right3 = resources3.getDimension(R.dimen.last_charge_graph_offset_left);
                } else {
                    right3 = resources3.getDimension(R.dimen.last_charge_graph_offset_right);
                }
                combinedChart3.l(left3, top3, right3, resources3.getDimension(R.dimen.last_charge_graph_offset_bottom));
                lastChargeGraphView.mChart.invalidate();
                break;
            case 3:
                GlanceSettingsBaseActivity glanceSettingsBaseActivity = (GlanceSettingsBaseActivity) target;
                ButtonBarHolder buttonBarHolder = (ButtonBarHolder) argument;
                RoundedCornerNestedScrollView nestedScrollView = glanceSettingsBaseActivity.getNestedScrollView();
                // Without a nested scroll view, nothing is bound and no fading edge is set.
                if (nestedScrollView != null) {
                    FloatingBottomLayoutAttacher.bindScrollable(buttonBarHolder, nestedScrollView, true);
                    // The fading edge size is the navigation-bar extra bottom height resource,
                    // read in whole pixels.
                    FadingEdgeCustom fadingEdgeSize = new FadingEdgeCustom(glanceSettingsBaseActivity.getResources().getDimensionPixelSize(R.dimen.sesl_fading_edge_on_navi_bar_extra_bottom_height));
                    nestedScrollView.setFadingEdgeState(fadingEdgeSize);
                    break;
                }
                break;
            case 4:
                GlanceSettingsBaseActivity glanceSettingsBaseActivity2 = (GlanceSettingsBaseActivity) target;
                Insets insets = (Insets) argument;
                // The fragment in preview_frame is used only if it is a PreviewFragment; anything
                // else, or no fragment, skips both padding updates.
                androidx.fragment.app.Fragment fragment = glanceSettingsBaseActivity2.getSupportFragmentManager().C(R.id.preview_frame);
                if (fragment instanceof PreviewFragment) {
                    previewFragment = (PreviewFragment) fragment;
                } else {
                    previewFragment = null;
                }
                if (previewFragment != null) {
                    View fragmentView = previewFragment.getView();
                    if (fragmentView != null) {
                        View bottomPadding = fragmentView.findViewById(R.id.bottom_padding_navigation);
                        if (bottomPadding != null) {
                            bottomPadding.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = bottomPadding.getLayoutParams();
                            if (layoutParams != null) {
                                // The bottom spacer is made visible and its height is set to
                                // insets.bottom, so the preview ends above that inset.
                                layoutParams.height = insets.bottom;
                            }
                            bottomPadding.setLayoutParams(layoutParams);
                        }
                    }
                }
                if (previewFragment != null) {
                    View fragmentView2 = previewFragment.getView();
                    if (fragmentView2 != null) {
                        View topPadding = fragmentView2.findViewById(R.id.widget_preview_top_padding);
                        if (topPadding != null) {
                            ViewGroup.LayoutParams layoutParams2 = topPadding.getLayoutParams();
                            int defaultValue = GlanceSettingsBaseActivity.defaultValue;
                            AppBarLayout appBarLayout = glanceSettingsBaseActivity2.appBar;
                            // The top spacer is resized to the app bar's S value only when an app
                            // bar exists and the height differs, so an unchanged height causes no
                            // new layout request.
                            if (appBarLayout != null && (layoutParams2 == null || layoutParams2.height != (int) appBarLayout.S)) {
                                if (layoutParams2 != null) {
                                    layoutParams2.height = (int) appBarLayout.S;
                                }
                                topPadding.setLayoutParams(layoutParams2);
                            }
                        }
                    }
                }
                break;
            case 5:
                SMComplexWidgetSettingsActivity settingsActivity = (SMComplexWidgetSettingsActivity) target;
                View view = (View) argument;
                int initialUsageOption = SMComplexWidgetSettingsActivity.DEFAULT_USAGE_OPTION;
                // The dropdown is pulled up by the spinner title's height plus the popup top
                // padding and the list item vertical padding. For example, 48 + 8 + 12 gives a
                // vertical offset of -68. getHeight is 0 until the title has been laid out, so
                // this task must run after layout.
                int height = view.findViewById(R.id.usage_option_spinner_title).getHeight() + settingsActivity.getResources().getDimensionPixelOffset(androidx.appcompat.R.dimen.sesl_menu_popup_top_padding) + settingsActivity.getResources().getDimensionPixelOffset(R.dimen.winset_list_textview_padding_vertical);
                int dimensionPixelOffset = settingsActivity.getResources().getDimensionPixelOffset(R.dimen.widget_settings_dropdown_horizontal_offset);
                settingsActivity.usageOptionSpinner.setDropDownVerticalOffset(-height);
                // The horizontal offset is negated too, shifting the dropdown by the widget
                // settings dropdown horizontal offset dimension.
                settingsActivity.usageOptionSpinner.setDropDownHorizontalOffset(-dimensionPixelOffset);
                break;
            case 6:
                androidx.fragment.app.p0_2 host = (androidx.fragment.app.p0_2) target;
                View view2 = (View) argument;
                // Only a BaseNestedScrollActivity host scrolls to the view; the highlight below
                // runs for any host.
                if (host instanceof BaseNestedScrollActivity) {
                    baseNestedScrollActivity = (BaseNestedScrollActivity) host;
                } else {
                    baseNestedScrollActivity = null;
                }
                if (baseNestedScrollActivity != null) {
                    baseNestedScrollActivity.scrollToSearchResult(view2);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_setting_searched_view", true);
                SettingSearchUtils.highlightSearchedView(view2, bundle);
                break;
            case 7:
                StatusFragment statusFragment = (StatusFragment) target;
                String dump = (String) argument;
                // The dialog is built only while the fragment is added, is not marked destroyed
                // and still has a context, so a dump arriving after teardown is dropped.
                if (!statusFragment.destroyed && statusFragment.isAdded()) {
                    Context context = statusFragment.getContext();
                    if (context != null) {
                        // The positive button has no listener and only closes the dialog. The
                        // neutral button hands the dump text to ClipboardCopyListener.
                        new AlertDialog.Builder(context).setTitle(R.string.sc_status_dump_dialog_title).setMessage(dump).setPositiveButton(R.string.cancel, null).setNeutralButton(R.string.sc_status_dump_copy, new ClipboardCopyListener(context, dump)).show();
                    }
                }
                break;
            case 8:
                QualeRel qualeRel = (QualeRel) target;
                ArrayList arrayList = (ArrayList) argument;
                // The scan runs while holding qualeRel.lock, so it cannot interleave with other
                // code synchronized on that lock.
                synchronized (qualeRel.lock) {
                    Log.i("DashBoard.QualeRel", "do scan with type 2002");
                    qualeRel.scan(2002);
                }
                break;
            case 9:
                androidx.fragment.app.p0_2 host2 = (androidx.fragment.app.p0_2) target;
                ViewGroup viewGroup = (ViewGroup) argument;
                if (host2 instanceof BaseNestedScrollActivity) {
                    baseNestedScrollActivity = (BaseNestedScrollActivity) host2;
                } else {
                    baseNestedScrollActivity = null;
                }
                // Same as case 6, except that the searched item is a ViewGroup.
                if (baseNestedScrollActivity != null) {
                    baseNestedScrollActivity.scrollToSearchResult(viewGroup);
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("is_setting_searched_view", true);
                SettingSearchUtils.highlightSearchedView(viewGroup, bundle2);
                break;
            default:
                androidx.fragment.app.p0_2 host3 = (androidx.fragment.app.p0_2) target;
                SelectableItemView selectableItemView = (SelectableItemView) argument;
                if (host3 instanceof BaseNestedScrollActivity) {
                    baseNestedScrollActivity = (BaseNestedScrollActivity) host3;
                } else {
                    baseNestedScrollActivity = null;
                }
                // The default case only scrolls; unlike cases 6 and 9, it applies no highlight.
                if (baseNestedScrollActivity != null) {
                    baseNestedScrollActivity.scrollToSearchResult(selectableItemView);
                    break;
                }
                break;
        }
    }
}
