/*
 * Turns a layout resource id and an inflated, tagged root view into the matching ViewDataBinding
 * subclass for 85 layouts. getDataBinder converts the resource id through the static layoutIds
 * table into a dense constant from 1 to 85, reads the root view's tag once, and sends constants 1
 * to 50 to createFirstGroupBinding while handling 51 to 85 in its own inline switch. Each case
 * compares the tag with the literal "layout/<name>_0" string (or a "layout-land/" variant), passes
 * the view, a slot count and index tables to ViewDataBinding.K0, casts the returned slots, builds
 * the binding, links any included bindings back to it, clears consumed view tags and calls
 * invalidateAll. The only shared state is layoutIds, filled once in the static initializer before
 * any lookup runs. getMappers lists two further mappers, and convertLayoutTag resolves tag strings
 * through a map held by another class.
 */
package com.samsung.android.sm;

import app.format.FormatUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import views.ViewLookup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.sm.common.ui.SearchViewContainer;
import com.samsung.android.sm.common.ui.SelectableItemView;
import com.samsung.android.sm.common.view.ClipRoundedCornerRecyclerView;
import com.samsung.android.sm.common.view.ContainedButtonView;
import com.samsung.android.sm.common.view.DcSwitchView;
import com.samsung.android.sm.view.ExpandButtonView;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.common.view.UpToLargeButton;
import com.samsung.android.sm.common.visualeffect.check.DoneView;
import com.samsung.android.sm.databinding.ActivityAppPowerMgtBinding;
import com.samsung.android.sm.databinding.SecondDepthCleanAnimBinding;
import app.shared.core.common.binding.ModeCircleBinding;
import com.samsung.android.sm.widgetapp.settings.ui.Shape;

import dashboard.status.StatusPresenter;

import java.util.ArrayList;
import java.util.List;

import k2.SizeKey;
import databinding.ViewDataBinding;

import l2.DataBindingIds;

import app.glance2.HeaderViewBinding;

import qb.ExpirationTimeoutTask;

import anomaly.display.DisplayIssueRebootHandler;
import anomaly.display.SectionDividerBinding;

import app.ui.binding.AnomalyHistoryInsertItemBinding;
import app.ui.binding.ContainedButtonBindingBase;
import app.ui.binding.AnomalyListBinding;
import app.ui.binding.AppGridItemBinding;
import app.ui.binding.AppIssueItemBinding;
import app.ui.binding.AppItemBinding;
import app.ui.binding.CareReportHistoryHeaderItemBinding;
import app.ui.binding.AppOptimizationBinding;
import app.ui.binding.AppSelectionBinding;
import app.ui.binding.RamExceptedAppsListBinding;
import app.ui.binding.SpinnerBaseBinding;
import app.ui.binding.AppUsageDetailBinding;
import app.ui.binding.MelvoTiaBinding;
import app.ui.binding.AutoClearBinding;
import app.ui.binding.BackgroundShapeBinding;
import app.ui.binding.BatteryIssueBinding;
import app.ui.binding.BatteryIssueItemBinding;
import app.ui.binding.BatteryIssueListItemBinding;
import app.ui.binding.BottomBgSettingBinding;
import app.ui.binding.BottomNavigationBinding;
import app.ui.binding.CategoryHeaderBinding;
import app.ui.binding.CheckTitleContentBinding;
import app.ui.binding.CheckTitleItemBinding;
import app.ui.binding.CheckableIconTitleBinding;
import app.ui.binding.CheckableItemBinding;
import app.ui.binding.CheckableListItemBinding;
import app.ui.binding.ClipRecyclerBaseBinding;
import app.ui.binding.ColorOptionsBinding;
import app.ui.binding.DailyScanSettingsBinding;
import app.ui.binding.DateHeaderBinding;
import app.ui.binding.DeepSleepSwitchBinding;
import app.ui.binding.DeleteListBinding;
import app.ui.binding.DescriptionBinding;
import app.ui.binding.DescriptionTextBinding;
import app.ui.binding.DividerButtonBinding;
import app.ui.binding.EbsAppsBinding;
import app.ui.binding.EmptyTextBinding;
import app.ui.binding.FixButtonBinding;
import app.ui.binding.FixNowBinding;
import app.ui.binding.FloatingButtonsBinding;
import app.ui.binding.ForeListBinding;
import app.ui.binding.FilterBaseBinding;
import app.ui.binding.ShapeBaseBinding;
import app.ui.binding.SpinnerRowBinding;
import app.ui.binding.HeaderDescriptionBinding;
import app.ui.binding.HeaderOnlyBinding;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.IconTitleItemBinding;
import app.ui.binding.IntelligentBlockingBinding;
import app.ui.binding.IssueHistoryBinding;
import app.ui.binding.AnomalyIssueListContainerBinding;
import app.ui.binding.IssueHistoryItemBinding;
import app.ui.binding.ItemRowBinding;
import app.ui.binding.ListDescriptionBinding;
import app.ui.binding.RamExceptedHeaderItemBinding;
import app.ui.binding.ListViewBinding;
import app.ui.binding.OptimizeHistoryBinding;
import app.ui.binding.OptimizeTypeBinding;
import app.ui.binding.OptimizedItemBinding;
import app.ui.binding.PowerSavingModeItemBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.RamContentBinding;
import app.ui.binding.SettingsDetailBaseBinding;
import app.ui.binding.FixNowBaseBinding;
import app.ui.binding.RamGraphBinding;
import app.ui.binding.ProgressBaseBinding;
import app.ui.binding.RamListBinding;
import app.ui.binding.ForeListBindingBase;
import app.ui.binding.JalriLorListBinding;
import app.ui.binding.RebootHistoryBinding;
import app.ui.binding.ResidentAppsBinding;
import app.ui.binding.RamExtraItemsContainerBinding;
import app.ui.binding.SearchViewBinding;
import app.ui.binding.SelectableListBinding;
import app.ui.binding.SelectedAppsLabelBinding;
import app.ui.binding.SelectedAppsViewBinding;
import app.ui.binding.ShapeCheckBinding;
import app.ui.binding.SimpleViewBinding;
import app.ui.binding.SleepSettingsBinding;
import app.ui.binding.SortHeaderBinding;
import app.ui.binding.SubHeaderItemBinding;
import app.ui.binding.SubheaderBinding;
import app.ui.binding.SubheaderFilterBinding;
import app.ui.binding.SuspiciousAppsBinding;
import app.ui.binding.SwitchBarJalriLorBinding;
import app.ui.binding.UsageOptionBinding;
import app.ui.binding.WidgetBackgroundBinding;
import app.ui.binding.WidgetSettingsBottomLayoutBgSettingBinding;
import app.ui.binding.WidgetPreviewPaddingBinding;
import app.ui.binding.WidgetPreviewSpaceBinding;
import app.ui.binding.WidgetSettingToolbarBinding;
import app.ui.binding.ToolbarBindingBase;
import app.ui.binding.SettingsActionBarBinding;
import app.ui.binding.WidgetSettingsBinding;
import app.ui.binding.GlanceFragmentSettingsBinding;

public class DataBinderMapperImpl extends SizeKey {
    /**
     * The constants run from 1 to 82 without gaps, in alphabetical order of the layout file names;
     * layouts bound later follow from 83.
     * Zero is never used, because layoutIds.get returns 0 for an unknown key. The split into
     * groups of 50 depends on these values, so inserting a layout renumbers every constant after
     * it and can move one across the 50/51 boundary.
     */
    private static final int LAYOUT_ACTIVITYCHECKABLEAPPLIST = 1;
    private static final int LAYOUT_ACTIVITYSUSPICIOUSAPPS = 2;
    private static final int LAYOUT_ACTIVITYTESTANOMALYLIST = 3;
    private static final int LAYOUT_ACTIVITYUSEDEVICEPROTECTION = 4;
    private static final int LAYOUT_ANOMALYISSUELISTCONTAINER = 5;
    private static final int LAYOUT_APPISSUEHISTORYLISTITEM = 6;
    private static final int LAYOUT_APPOPTIMIZATIONFRAGMENT = 7;
    private static final int LAYOUT_APPOPTIMIZECARDFRAGMENT = 8;
    private static final int LAYOUT_APPOPTIMIZEITEMTYPEVIEW = 9;
    private static final int LAYOUT_APPRESTRICTIONDESCRIPTIONITEM = 10;
    private static final int LAYOUT_APPRESTRICTIONFAKEITEM = 11;
    private static final int LAYOUT_APPRESTRICTIONSELECTEDLAYOUT = 12;
    private static final int LAYOUT_APPRESTRICTIONSUBHEADERITEM = 13;
    private static final int LAYOUT_APPSELECTEDITEM = 14;
    private static final int LAYOUT_APPUSAGEDETAILFRAGMENT = 15;
    private static final int LAYOUT_AUTOCAREHELPDESCRIPTIONLAYOUT = 16;
    private static final int LAYOUT_AUTOCAREHISTORYFRAGMENT = 17;
    private static final int LAYOUT_BATTERYCLEANANIMLAYOUT = 18;
    private static final int LAYOUT_BATTERYISSUEFIXLISTITEM = 19;
    private static final int LAYOUT_BATTERYISSUELISTITEM = 20;
    private static final int LAYOUT_BATTERYLISTITEM = 21;
    private static final int LAYOUT_CAREREPORTHISTORYDESCRIPTIONITEM = 22;
    private static final int LAYOUT_CAREREPORTHISTORYHEADERITEM = 23;
    private static final int LAYOUT_CAREREPORTHISTORYSWITCHITEM = 24;
    private static final int LAYOUT_CAREREPORTHISTORYTIMEITEM = 25;
    private static final int LAYOUT_CHECKABLELISTITEM = 26;
    private static final int LAYOUT_DASHBOARDFIXLISTDESCRIPTION = 27;
    private static final int LAYOUT_DELETELISTCONTAINER = 28;
    private static final int LAYOUT_DESCRIPTIONITEMVIEW = 29;
    private static final int LAYOUT_EBSLISTITEM = 30;
    private static final int LAYOUT_EBSMAINFRAGMENT = 31;
    private static final int LAYOUT_FLOATINGBOTTOMEDITAPPBAR = 32;
    private static final int LAYOUT_FLOATINGBOTTOMNAVIGATIONVIEW = 33;
    private static final int LAYOUT_FLOATINGBOTTOMONEBUTTON = 34;
    private static final int LAYOUT_FLOATINGBOTTOMSEARCHVIEW = 35;
    private static final int LAYOUT_FLOATINGBOTTOMTWOBUTTON = 36;
    private static final int LAYOUT_FRAGMENTAPPPOWERMANAGEMENT = 37;
    private static final int LAYOUT_FRAGMENTBLOCKAPPWITHEXCESSIVE = 38;
    private static final int LAYOUT_FRAGMENTPERFORMANCEOPTIMIZATION = 39;
    private static final int LAYOUT_GLANCEFRAGMENTPREVIEW = 40;
    private static final int LAYOUT_GLANCEFRAGMENTSETTINGS = 41;
    private static final int LAYOUT_GLANCEWIDGETSETTINGSACTIVITY = 42;
    private static final int LAYOUT_GLANCEWIDGETSETTINGSBGCOLORLAYOUT = 43;
    private static final int LAYOUT_GLANCEWIDGETSETTINGSBGSHAPECONTAINER = 44;
    private static final int LAYOUT_GLANCEWIDGETSETTINGSBGSHAPELAYOUT = 45;
    private static final int LAYOUT_GLANCEWIDGETSETTINGSCOVERACTIVITY = 46;
    private static final int LAYOUT_ISSUEHISTORYFRAGMENT = 47;
    private static final int LAYOUT_ISSUEHISTORYLISTITEM = 48;
    private static final int LAYOUT_POWERSAVINGMODESELECTIONLISTITEM = 49;
    /**
     * LAYOUT_RAMCLEANANIMFRAGMENT is the last constant in the first group: (50 - 1) / 50 = 0, so
     * getDataBinder sends it to createFirstGroupBinding.
     */
    private static final int LAYOUT_RAMCLEANANIMFRAGMENT = 50;
    /**
     * This is the first constant in the second group: (51 - 1) / 50 = 1, so ram_excepted_apps_list
     * is handled by the inline switch in getDataBinder and not by createFirstGroupBinding.
     */
    private static final int LAYOUT_RAMEXCEPTEDAPPSLIST = 51;
    private static final int LAYOUT_RAMEXCEPTEDEMPTYITEM = 52;
    private static final int LAYOUT_RAMEXCEPTEDHEADERITEM = 53;
    private static final int LAYOUT_RAMEXCEPTEDSELECTEDITEM = 54;
    private static final int LAYOUT_RAMEXTRAITEMSCONTAINER = 55;
    private static final int LAYOUT_RAMFIXNOWCONTAINER = 56;
    private static final int LAYOUT_RAMFRAGMENT2 = 57;
    private static final int LAYOUT_RAMGRAPHCONTAINER = 58;
    private static final int LAYOUT_RAMISSUEHISTORYLISTITEM = 59;
    private static final int LAYOUT_RAMLISTCONTAINER = 60;
    private static final int LAYOUT_RAMLISTITEM = 61;
    private static final int LAYOUT_RAMMANUALFIXITEM = 62;
    private static final int LAYOUT_RAMPLUSACTIVITY = 63;
    private static final int LAYOUT_RAMPLUSDIALOG = 64;
    private static final int LAYOUT_REBOOTHISTORYFRAGMENT = 65;
    private static final int LAYOUT_RESIDENTAPPSLIST = 66;
    private static final int LAYOUT_SCORECLEANANIMMANUALITEM = 67;
    private static final int LAYOUT_SCOREDETAILCATEGORY = 68;
    private static final int LAYOUT_SCOREDETAILITEMAUTO = 69;
    private static final int LAYOUT_SCOREDETAILITEMHEADER = 70;
    private static final int LAYOUT_SCOREDETAILITEMMANUAL = 71;
    private static final int LAYOUT_SUBHEADERITEM = 72;
    private static final int LAYOUT_SUBHEADERWITHFILTERITEM = 73;
    private static final int LAYOUT_TESTANOMALYHISTORYINSERTLISTITEM = 74;
    private static final int LAYOUT_TESTANOMALYLISTITEM = 75;
    private static final int LAYOUT_TESTANOMALYTYPELISTITEM = 76;
    private static final int LAYOUT_TESTPOWERSHARELISTITEM = 77;
    private static final int LAYOUT_TESTPOWERUILIST = 78;
    private static final int LAYOUT_WIDGETSETTINGACTIONBARLAYOUT = 79;
    private static final int LAYOUT_WIDGETSETTINGSBOTTOMLAYOUT = 80;
    private static final int LAYOUT_WIDGETSETTINGSBOTTOMLAYOUTBGSETTING = 81;
    private static final int LAYOUT_WIDGETSETTINGSBOTTOMLAYOUTUSAGEOPTION = 82;
    /**
     * Constants 83 to 85 break the alphabetical run but still fall in the second group, because
     * (83 - 1) / 50 = 1 and (85 - 1) / 50 = 1. Their cases sit at the end of getDataBinder's
     * inline switch.
     */
    private static final int LAYOUT_ACTIVITYAPPPOWERMGT = 83;
    private static final int LAYOUT_SECONDDEPTHCLEANANIMACTIVITY = 84;
    /**
     * 85 is the highest constant. It matches the capacity given to layoutIds, and it keeps every
     * group index at 0 or 1. A constant of 101 or more would give group 2, which neither branch of
     * getDataBinder handles, so it would return null.
     */
    private static final int LAYOUT_BATTERYMODECIRCLEACTIVITY = 85;

    /**
     * Holds no instance state, because every lookup reads the static layoutIds table or static
     * maps of other classes. Any number of instances therefore behave identically.
     */
    public DataBinderMapperImpl(){
    }
    /**
     * Builds a new raw-typed list on each call, so a caller that changes the returned list does
     * not affect later calls. The androidx base-adapters mapper is added before the
     * sibling-package mapper, and any consumer that walks the list in order sees them in that
     * order.
     */
    @Override
    public final List getMappers() {
        // An initial capacity of 2 matches the two add calls below, so the backing array is sized
        // once and never grows.
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.samsung.android.sm.iafd.DataBinderMapperImpl());
        return result;
    }
    /**
     * The capacity of 85 equals the number of put calls below. Keys are R.layout resource ids, and
     * values are the 1-based constants above. No two puts share a key, so no entry overwrites
     * another.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(85);
    static {
        // The static initializer runs once, when the class is initialized and before any of its
        // methods can read layoutIds. Each put pairs a generated R.layout id with its dense
        // constant, and getDataBinder relies on that pairing to choose the switch case.
        layoutIds.put(R.layout.activity_checkable_app_list, LAYOUT_ACTIVITYCHECKABLEAPPLIST);
        layoutIds.put(R.layout.activity_suspicious_apps, LAYOUT_ACTIVITYSUSPICIOUSAPPS);
        layoutIds.put(R.layout.activity_test_anomaly_list, LAYOUT_ACTIVITYTESTANOMALYLIST);
        layoutIds.put(R.layout.activity_use_device_protection, LAYOUT_ACTIVITYUSEDEVICEPROTECTION);
        layoutIds.put(R.layout.anomaly_issue_list_container, LAYOUT_ANOMALYISSUELISTCONTAINER);
        layoutIds.put(R.layout.app_issue_history_list_item, LAYOUT_APPISSUEHISTORYLISTITEM);
        layoutIds.put(R.layout.app_optimization_fragment, LAYOUT_APPOPTIMIZATIONFRAGMENT);
        layoutIds.put(R.layout.app_optimize_card_fragment, LAYOUT_APPOPTIMIZECARDFRAGMENT);
        layoutIds.put(R.layout.app_optimize_item_type_view, LAYOUT_APPOPTIMIZEITEMTYPEVIEW);
        layoutIds.put(R.layout.app_restriction_description_item, LAYOUT_APPRESTRICTIONDESCRIPTIONITEM);
        layoutIds.put(R.layout.app_restriction_fake_item, LAYOUT_APPRESTRICTIONFAKEITEM);
        layoutIds.put(R.layout.app_restriction_selected_layout, LAYOUT_APPRESTRICTIONSELECTEDLAYOUT);
        layoutIds.put(R.layout.app_restriction_sub_header_item, LAYOUT_APPRESTRICTIONSUBHEADERITEM);
        layoutIds.put(R.layout.app_selected_item, LAYOUT_APPSELECTEDITEM);
        layoutIds.put(R.layout.app_usage_detail_fragment, LAYOUT_APPUSAGEDETAILFRAGMENT);
        layoutIds.put(R.layout.auto_care_help_description_layout, LAYOUT_AUTOCAREHELPDESCRIPTIONLAYOUT);
        layoutIds.put(R.layout.auto_care_history_fragment, LAYOUT_AUTOCAREHISTORYFRAGMENT);
        layoutIds.put(R.layout.battery_clean_anim_layout, LAYOUT_BATTERYCLEANANIMLAYOUT);
        layoutIds.put(R.layout.battery_issue_fix_list_item, LAYOUT_BATTERYISSUEFIXLISTITEM);
        layoutIds.put(R.layout.battery_issue_list_item, LAYOUT_BATTERYISSUELISTITEM);
        layoutIds.put(R.layout.battery_list_item, LAYOUT_BATTERYLISTITEM);
        layoutIds.put(R.layout.care_report_history_description_item, LAYOUT_CAREREPORTHISTORYDESCRIPTIONITEM);
        layoutIds.put(R.layout.care_report_history_header_item, LAYOUT_CAREREPORTHISTORYHEADERITEM);
        layoutIds.put(R.layout.care_report_history_switch_item, LAYOUT_CAREREPORTHISTORYSWITCHITEM);
        layoutIds.put(R.layout.care_report_history_time_item, LAYOUT_CAREREPORTHISTORYTIMEITEM);
        layoutIds.put(R.layout.checkable_list_item, LAYOUT_CHECKABLELISTITEM);
        layoutIds.put(R.layout.dashboard_fix_list_description, LAYOUT_DASHBOARDFIXLISTDESCRIPTION);
        layoutIds.put(R.layout.delete_list_container, LAYOUT_DELETELISTCONTAINER);
        layoutIds.put(R.layout.description_item_view, LAYOUT_DESCRIPTIONITEMVIEW);
        layoutIds.put(R.layout.ebs_list_item, LAYOUT_EBSLISTITEM);
        layoutIds.put(R.layout.ebs_main_fragment, LAYOUT_EBSMAINFRAGMENT);
        layoutIds.put(R.layout.floating_bottom_edit_app_bar, LAYOUT_FLOATINGBOTTOMEDITAPPBAR);
        layoutIds.put(R.layout.floating_bottom_navigation_view, LAYOUT_FLOATINGBOTTOMNAVIGATIONVIEW);
        layoutIds.put(R.layout.floating_bottom_one_button, LAYOUT_FLOATINGBOTTOMONEBUTTON);
        layoutIds.put(R.layout.floating_bottom_search_view, LAYOUT_FLOATINGBOTTOMSEARCHVIEW);
        layoutIds.put(R.layout.floating_bottom_two_button, LAYOUT_FLOATINGBOTTOMTWOBUTTON);
        layoutIds.put(R.layout.fragment_app_power_management, LAYOUT_FRAGMENTAPPPOWERMANAGEMENT);
        layoutIds.put(R.layout.fragment_block_app_with_excessive, LAYOUT_FRAGMENTBLOCKAPPWITHEXCESSIVE);
        layoutIds.put(R.layout.fragment_performance_optimization, LAYOUT_FRAGMENTPERFORMANCEOPTIMIZATION);
        layoutIds.put(R.layout.glance_fragment_preview, LAYOUT_GLANCEFRAGMENTPREVIEW);
        layoutIds.put(R.layout.glance_fragment_settings, LAYOUT_GLANCEFRAGMENTSETTINGS);
        layoutIds.put(R.layout.glance_widget_settings_activity, LAYOUT_GLANCEWIDGETSETTINGSACTIVITY);
        layoutIds.put(R.layout.glance_widget_settings_bg_color_layout, LAYOUT_GLANCEWIDGETSETTINGSBGCOLORLAYOUT);
        layoutIds.put(R.layout.glance_widget_settings_bg_shape_container, LAYOUT_GLANCEWIDGETSETTINGSBGSHAPECONTAINER);
        layoutIds.put(R.layout.glance_widget_settings_bg_shape_layout, LAYOUT_GLANCEWIDGETSETTINGSBGSHAPELAYOUT);
        layoutIds.put(R.layout.glance_widget_settings_cover_activity, LAYOUT_GLANCEWIDGETSETTINGSCOVERACTIVITY);
        layoutIds.put(R.layout.issue_history_fragment, LAYOUT_ISSUEHISTORYFRAGMENT);
        layoutIds.put(R.layout.issue_history_list_item, LAYOUT_ISSUEHISTORYLISTITEM);
        layoutIds.put(R.layout.power_saving_mode_selection_list_item, LAYOUT_POWERSAVINGMODESELECTIONLISTITEM);
        layoutIds.put(R.layout.ram_clean_anim_fragment, LAYOUT_RAMCLEANANIMFRAGMENT);
        layoutIds.put(R.layout.ram_excepted_apps_list, LAYOUT_RAMEXCEPTEDAPPSLIST);
        layoutIds.put(R.layout.ram_excepted_empty_item, LAYOUT_RAMEXCEPTEDEMPTYITEM);
        layoutIds.put(R.layout.ram_excepted_header_item, LAYOUT_RAMEXCEPTEDHEADERITEM);
        layoutIds.put(R.layout.ram_excepted_selected_item, LAYOUT_RAMEXCEPTEDSELECTEDITEM);
        layoutIds.put(R.layout.ram_extra_items_container, LAYOUT_RAMEXTRAITEMSCONTAINER);
        layoutIds.put(R.layout.ram_fix_now_container, LAYOUT_RAMFIXNOWCONTAINER);
        layoutIds.put(R.layout.ram_fragment2, LAYOUT_RAMFRAGMENT2);
        layoutIds.put(R.layout.ram_graph_container, LAYOUT_RAMGRAPHCONTAINER);
        layoutIds.put(R.layout.ram_issue_history_list_item, LAYOUT_RAMISSUEHISTORYLISTITEM);
        layoutIds.put(R.layout.ram_list_container, LAYOUT_RAMLISTCONTAINER);
        layoutIds.put(R.layout.ram_list_item, LAYOUT_RAMLISTITEM);
        layoutIds.put(R.layout.ram_manual_fix_item, LAYOUT_RAMMANUALFIXITEM);
        layoutIds.put(R.layout.ram_plus_activity, LAYOUT_RAMPLUSACTIVITY);
        layoutIds.put(R.layout.ram_plus_dialog, LAYOUT_RAMPLUSDIALOG);
        layoutIds.put(R.layout.reboot_history_fragment, LAYOUT_REBOOTHISTORYFRAGMENT);
        layoutIds.put(R.layout.resident_apps_list, LAYOUT_RESIDENTAPPSLIST);
        layoutIds.put(R.layout.score_clean_anim_manual_item, LAYOUT_SCORECLEANANIMMANUALITEM);
        layoutIds.put(R.layout.score_detail_category, LAYOUT_SCOREDETAILCATEGORY);
        layoutIds.put(R.layout.score_detail_item_auto, LAYOUT_SCOREDETAILITEMAUTO);
        layoutIds.put(R.layout.score_detail_item_header, LAYOUT_SCOREDETAILITEMHEADER);
        layoutIds.put(R.layout.score_detail_item_manual, LAYOUT_SCOREDETAILITEMMANUAL);
        layoutIds.put(R.layout.sub_header_item, LAYOUT_SUBHEADERITEM);
        layoutIds.put(R.layout.sub_header_with_filter_item, LAYOUT_SUBHEADERWITHFILTERITEM);
        layoutIds.put(R.layout.test_anomaly_history_insert_list_item, LAYOUT_TESTANOMALYHISTORYINSERTLISTITEM);
        layoutIds.put(R.layout.test_anomaly_list_item, LAYOUT_TESTANOMALYLISTITEM);
        layoutIds.put(R.layout.test_anomaly_type_list_item, LAYOUT_TESTANOMALYTYPELISTITEM);
        // The test_priridex_list_item resource is stored under LAYOUT_TESTPOWERSHARELISTITEM. The
        // case for that constant checks the tag string "layout/test_priridex_list_item_0", so the
        // resource name, the constant and the tag must be kept in step when any of them changes.
        layoutIds.put(R.layout.test_priridex_list_item, LAYOUT_TESTPOWERSHARELISTITEM);
        layoutIds.put(R.layout.test_powerui_list, LAYOUT_TESTPOWERUILIST);
        layoutIds.put(R.layout.widget_setting_actionbar_layout, LAYOUT_WIDGETSETTINGACTIONBARLAYOUT);
        layoutIds.put(R.layout.widget_settings_bottom_layout, LAYOUT_WIDGETSETTINGSBOTTOMLAYOUT);
        layoutIds.put(R.layout.widget_settings_bottom_layout_bg_setting, LAYOUT_WIDGETSETTINGSBOTTOMLAYOUTBGSETTING);
        layoutIds.put(R.layout.widget_settings_bottom_layout_usage_option, LAYOUT_WIDGETSETTINGSBOTTOMLAYOUTUSAGEOPTION);
        // These three puts come after the alphabetical run, which matches their constants 83 to
        // 85. Insertion order has no effect on lookups, because SparseIntArray keeps its keys
        // sorted on its own.
        layoutIds.put(R.layout.activity_app_power_mgt, LAYOUT_ACTIVITYAPPPOWERMGT);
        layoutIds.put(R.layout.second_depth_clean_anim_activity, LAYOUT_SECONDDEPTHCLEANANIMACTIVITY);
        layoutIds.put(R.layout.battery_mode_circle_activity, LAYOUT_BATTERYMODECIRCLEACTIVITY);
    }

    // Builds the binding for the first 50 layout ids.
    public static ViewDataBinding createFirstGroupBinding(int layoutId, View view, Object tag) {
        // layoutId here is the dense constant from layoutIds, not an R.layout id. getDataBinder
        // passes only values 1 to 50, and any other value reaches default and returns null. tag
        // was read from the root view by the caller, which has already thrown if it was null. Each
        // case returns a new binding for a matching tag and throws IllegalArgumentException for
        // any other tag.
        switch(layoutId) {
            case  LAYOUT_ACTIVITYCHECKABLEAPPLIST: {
                // The literal is the receiver of equals, so a tag that is not a String simply
                // fails the comparison and reaches the throw instead of raising
                // ClassCastException.
                if ("layout/activity_checkable_app_list_0".equals(tag)) {
                    // This constructor takes only the root view. This case runs no dirty-flag,
                    // tag-clearing or invalidateAll steps of its own, unlike the slot-array cases
                    // further down, so anything similar happens inside AppSelectionBinding.
                    return new AppSelectionBinding(view);
                }
                // The exception hands both the received tag and the text to FormatUtils.concat.
                // The layout name in the text identifies which case rejected the tag, because
                // every case uses the same wording with its own name.
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for activity_checkable_app_list is invalid. Received: "));
            }
            case  LAYOUT_ACTIVITYSUSPICIOUSAPPS: {
                if ("layout/activity_suspicious_apps_0".equals(tag)) {
                    // activity_suspicious_apps is bound by the one-argument SuspiciousAppsBinding
                    // constructor, with no slot array built in this method.
                    return new SuspiciousAppsBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for activity_suspicious_apps is invalid. Received: "));
            }
            case  LAYOUT_ACTIVITYTESTANOMALYLIST: {
                if ("layout/activity_test_anomaly_list_0".equals(tag)) {
                    // The layout name and the binding class differ (activity_test_anomaly_list
                    // against AnomalyListBinding), so searching the code by layout name will not
                    // find the class. This table is where the two are paired.
                    return new AnomalyListBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for activity_test_anomaly_list is invalid. Received: "));
            }
            case  LAYOUT_ACTIVITYUSEDEVICEPROTECTION: {
                if ("layout/activity_use_device_protection_0".equals(tag)) {
                    // activity_use_device_protection is paired with DailyScanSettingsBinding
                    // through the root view alone.
                    return new DailyScanSettingsBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for activity_use_device_protection is invalid. Received: "));
            }
            case  LAYOUT_ANOMALYISSUELISTCONTAINER: {
                if ("layout/anomaly_issue_list_container_0".equals(tag)) {
                    // AnomalyIssueListContainerBinding receives only the root view. This layout is
                    // also reachable as the anomalyIssue include inside ram_fragment2, where it is
                    // typed as ContainedButtonBindingBase.
                    return new AnomalyIssueListContainerBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for anomaly_issue_list_container is invalid. Received: "));
            }
            case  LAYOUT_APPISSUEHISTORYLISTITEM: {
                if ("layout/app_issue_history_list_item_0".equals(tag)) {
                    // AppIssueItemBinding takes the root view of app_issue_history_list_item, and
                    // no tags are cleared in this case.
                    return new AppIssueItemBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_issue_history_list_item is invalid. Received: "));
            }
            case  LAYOUT_APPOPTIMIZATIONFRAGMENT: {
                if ("layout/app_optimization_fragment_0".equals(tag)) {
                    // app_optimization_fragment maps to AppOptimizationBinding through the
                    // single-view constructor.
                    return new AppOptimizationBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_optimization_fragment is invalid. Received: "));
            }
            case  LAYOUT_APPOPTIMIZECARDFRAGMENT: {
                if ("layout/app_optimize_card_fragment_0".equals(tag)) {
                    // The card fragment layout is bound by OptimizeHistoryBinding, a class whose
                    // name does not follow the layout name.
                    return new OptimizeHistoryBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_optimize_card_fragment is invalid. Received: "));
            }
            case  LAYOUT_APPOPTIMIZEITEMTYPEVIEW: {
                if ("layout/app_optimize_item_type_view_0".equals(tag)) {
                    // OptimizeTypeBinding wraps app_optimize_item_type_view through its view-only
                    // constructor.
                    return new OptimizeTypeBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_optimize_item_type_view is invalid. Received: "));
            }
            case  LAYOUT_APPRESTRICTIONDESCRIPTIONITEM: {
                if ("layout/app_restriction_description_item_0".equals(tag)) {
                    // The description item of the restriction screen is bound by
                    // DescriptionTextBinding, not by DescriptionBinding, which serves
                    // description_item_view further down.
                    return new DescriptionTextBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_restriction_description_item is invalid. Received: "));
            }
            case  LAYOUT_APPRESTRICTIONFAKEITEM: {
                if ("layout/app_restriction_fake_item_0".equals(tag)) {
                    // app_restriction_fake_item is bound by SimpleViewBinding from the root view
                    // alone.
                    return new SimpleViewBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_restriction_fake_item is invalid. Received: "));
            }
            case  LAYOUT_APPRESTRICTIONSELECTEDLAYOUT: {
                if ("layout/app_restriction_selected_layout_0".equals(tag)) {
                    // SelectedAppsLabelBinding covers app_restriction_selected_layout.
                    // SelectedAppsViewBinding, used for ram_excepted_selected_item, is a different
                    // class.
                    return new SelectedAppsLabelBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_restriction_selected_layout is invalid. Received: "));
            }
            case  LAYOUT_APPRESTRICTIONSUBHEADERITEM: {
                if ("layout/app_restriction_sub_header_item_0".equals(tag)) {
                    // SubheaderBinding serves the restriction sub-header. sub_header_item and
                    // sub_header_with_filter_item use SubHeaderItemBinding and
                    // SubheaderFilterBinding in the second group.
                    return new SubheaderBinding(view);
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_restriction_sub_header_item is invalid. Received: "));
            }
            case  LAYOUT_APPSELECTEDITEM: {
                if ("layout/app_selected_item_0".equals(tag)) {
                    Object viewsWithIds = AppGridItemBinding.viewIdIndexes;
                    // The count 6 matches slot indices 0 to 5, which are read below, and the null
                    // third argument means no includes table is passed for this layout. Every cast
                    // in these cases requires the slot to hold that view class or null, so a
                    // layout edit that changes a view's class makes the cast throw
                    // ClassCastException.
                    Object[] bindings = ViewDataBinding.K0(view, 6, null, AppGridItemBinding.viewIdIndexes);
                    LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                    ImageView imageView3 = (ImageView) bindings[3];
                    TextView textView4 = (TextView) bindings[4];
                    RoundedCornerLinearLayout roundedLinear0 = (RoundedCornerLinearLayout) bindings[0];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    ImageView imageView5 = (ImageView) bindings[5];
                    // Arguments follow the constructor's order, not slot order. The two ImageViews
                    // from slots 3 and 5 share a type, so swapping them would still compile but
                    // would bind the wrong views.
                    AppGridItemBinding binding = new AppGridItemBinding(null, view, imageView3, textView4, roundedLinear0, relativeLayout1, imageView5);
                    // -1L has all 64 bits set. The field is set after construction and before
                    // invalidateAll runs as the last step of the case.
                    binding.dirtyFlags = -1L;
                    // rootLayout is the field filled from slot 0. Clearing its tag here does not
                    // affect the check above, because getDataBinder already copied the tag into a
                    // local before this method ran.
                    binding.rootLayout.setTag(null);
                    // setRootTag is called after the slot-0 tag is cleared. In the second group
                    // several cases instead store the binding on the view directly with a keyed
                    // setTag at this point.
                    binding.setRootTag(view);
                    // invalidateAll is the last call before the return in every slot-array case,
                    // after fields, include links and tags are all in place.
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_selected_item is invalid. Received: "));
            }
            case  LAYOUT_APPUSAGEDETAILFRAGMENT: {
                if ("layout/app_usage_detail_fragment_0".equals(tag)) {
                    Object viewsWithIds = AppUsageDetailBinding.viewIdIndexes;
                    // Slot count 27 covers indices 0 to 26. Only slot 26 and the root view reach
                    // the constructor, and slot 0 is cast to LinearLayout inline just to clear its
                    // tag after construction.
                    Object[] bindings = ViewDataBinding.K0(view, 27, null, AppUsageDetailBinding.viewIdIndexes);
                    ImageView imageView1 = (ImageView) bindings[1];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView13 = (TextView) bindings[13];
                    LinearLayout linearLayout23 = (LinearLayout) bindings[23];
                    TextView textView22 = (TextView) bindings[22];
                    View view26 = (View) bindings[26];
                    TextView textView17 = (TextView) bindings[17];
                    TextView textView9 = (TextView) bindings[9];
                    SwitchCompat switch25 = (SwitchCompat) bindings[25];
                    RelativeLayout relativeLayout24 = (RelativeLayout) bindings[24];
                    TextView textView21 = (TextView) bindings[21];
                    TextView textView5 = (TextView) bindings[5];
                    RoundedCornerLinearLayout roundedLinear3 = (RoundedCornerLinearLayout) bindings[3];
                    Button button7 = (Button) bindings[7];
                    TextView textView8 = (TextView) bindings[8];
                    Button button6 = (Button) bindings[6];
                    TextView textView4 = (TextView) bindings[4];
                    TextView textView19 = (TextView) bindings[19];
                    TextView textView12 = (TextView) bindings[12];
                    ImageView imageView14 = (ImageView) bindings[14];
                    TextView textView10 = (TextView) bindings[10];
                    TextView textView11 = (TextView) bindings[11];
                    TextView textView16 = (TextView) bindings[16];
                    TextView textView15 = (TextView) bindings[15];
                    TextView textView20 = (TextView) bindings[20];
                    ImageView imageView18 = (ImageView) bindings[18];
                    // AppUsageDetailBinding's constructor takes the null first argument, the root
                    // view and the View from slot 26, in that order.
                    AppUsageDetailBinding binding = new AppUsageDetailBinding(null, view, view26);
                    // This class names its flag field dirtyFlags. Other classes in this method use
                    // mDirtyFlags, so the field name must match the class being built.
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for app_usage_detail_fragment is invalid. Received: "));
            }
            case  LAYOUT_AUTOCAREHELPDESCRIPTIONLAYOUT: {
                if ("layout/auto_care_help_description_layout_0".equals(tag)) {
                    Object viewsWithIds = AutoClearBinding.VIEW_ID_MAP;
                    // Seven slots are requested, indices 0 to 6. Slot 0 is the LinearLayout root,
                    // whose tag is cleared below, and slots 1 to 6 are cast to TextView.
                    Object[] bindings = ViewDataBinding.K0(view, 7, null, AutoClearBinding.VIEW_ID_MAP);
                    TextView textView1 = (TextView) bindings[1];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView4 = (TextView) bindings[4];
                    TextView textView6 = (TextView) bindings[6];
                    TextView textView5 = (TextView) bindings[5];
                    // AutoClearBinding's constructor takes an int first argument, here 0, with the
                    // root view second and null third. This differs from the null-first pattern
                    // that most cases share.
                    AutoClearBinding binding = new AutoClearBinding(0, view, null);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for auto_care_help_description_layout is invalid. Received: "));
            }
            case  LAYOUT_AUTOCAREHISTORYFRAGMENT: {
                if ("layout/auto_care_history_fragment_0".equals(tag)) {
                    Object viewsWithIds = MelvoTiaBinding.VIEW_ID_MAP;
                    // 17 slots. The constructor below receives eleven of them plus the root view,
                    // in an order unrelated to slot numbers, so a new argument must be matched by
                    // both type and position.
                    Object[] bindings = ViewDataBinding.K0(view, 17, null, MelvoTiaBinding.VIEW_ID_MAP);
                    TextView textView13 = (TextView) bindings[13];
                    SeslLinearLayoutCompat seslLayout1 = (SeslLinearLayoutCompat) bindings[1];
                    TextView textView8 = (TextView) bindings[8];
                    TextView textView3 = (TextView) bindings[3];
                    ConstraintLayout constraintLayout12 = (ConstraintLayout) bindings[12];
                    View view16 = (View) bindings[16];
                    RelativeLayout relativeLayout14 = (RelativeLayout) bindings[14];
                    UpToLargeButton button15 = (UpToLargeButton) bindings[15];
                    TextView textView6 = (TextView) bindings[6];
                    RoundedCornerLinearLayout roundedLinear7 = (RoundedCornerLinearLayout) bindings[7];
                    RelativeLayout relativeLayout5 = (RelativeLayout) bindings[5];
                    RoundedCornerLinearLayout roundedLinear2 = (RoundedCornerLinearLayout) bindings[2];
                    TextView textView4 = (TextView) bindings[4];
                    RelativeLayout relativeLayout10 = (RelativeLayout) bindings[10];
                    TextView textView11 = (TextView) bindings[11];
                    TextView textView9 = (TextView) bindings[9];
                    // Several arguments share a type (five TextViews, two RelativeLayouts), so
                    // their relative order carries the meaning. Slot 1, a SeslLinearLayoutCompat,
                    // is passed, while slot 0 of the same type is only used for its tag clear.
                    MelvoTiaBinding binding = new MelvoTiaBinding(null, view, textView13, seslLayout1, constraintLayout12, view16, button15, textView6, relativeLayout5, textView4,
                            relativeLayout10, textView11, textView9);
                    binding.dirtyFlags = -1L;
                    ((SeslLinearLayoutCompat) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for auto_care_history_fragment is invalid. Received: "));
            }
            case  LAYOUT_BATTERYCLEANANIMLAYOUT: {
                if ("layout/battery_clean_anim_layout_0".equals(tag)) {
                    Object includes = BatteryIssueBinding.INCLUDES;
                    // Both the includes array and the ids array are passed for this layout. Slot 1
                    // comes back typed as the included ClipRecyclerBaseBinding, not as a View.
                    Object[] bindings = ViewDataBinding.K0(view, 5, BatteryIssueBinding.INCLUDES, BatteryIssueBinding.VIEW_IDS);
                    ClipRecyclerBaseBinding cleanAnimList1 = (ClipRecyclerBaseBinding) bindings[1];
                    TextView textView4 = (TextView) bindings[4];
                    TextView textView2 = (TextView) bindings[2];
                    SeslProgressBar progressBar3 = (SeslProgressBar) bindings[3];
                    // The include from slot 1 is passed as the third argument, followed by the
                    // TextViews from slots 4 and 2, in that order.
                    BatteryIssueBinding binding = new BatteryIssueBinding(null, view, cleanAnimList1, textView4, textView2);
                    binding.dirtyFlags = -1L;
                    // The include is read back from the binding's deleteListContainer field after
                    // construction, not from the local. The null check lets the binding be built
                    // when that field is null. When it is set, mContainingBinding points the
                    // include at this parent binding.
                    ViewDataBinding include = binding.deleteListContainer;
                    if (include != null) {
                        include.mContainingBinding = binding;
                    }
                    ((RoundedCornerLinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for battery_clean_anim_layout is invalid. Received: "));
            }
            case  LAYOUT_BATTERYISSUEFIXLISTITEM: {
                if ("layout/battery_issue_fix_list_item_0".equals(tag)) {
                    Object viewsWithIds = BatteryIssueItemBinding.VIEW_IDS;
                    // Four slots, 0 to 3. Slot 0 is a RoundedCornerRelativeLayout that is both
                    // passed to the constructor and reached again through getRoot() below.
                    Object[] bindings = ViewDataBinding.K0(view, 4, null, BatteryIssueItemBinding.VIEW_IDS);
                    TextView textView2 = (TextView) bindings[2];
                    RoundedCornerRelativeLayout roundedRelative0 = (RoundedCornerRelativeLayout) bindings[0];
                    ImageView imageView1 = (ImageView) bindings[1];
                    View view3 = (View) bindings[3];
                    // This constructor takes the root view first and null last, the reverse of the
                    // null-first pattern in most cases. Passing null first here would put null
                    // where the root view is expected.
                    BatteryIssueItemBinding binding = new BatteryIssueItemBinding(view, view3, imageView1, textView2, roundedRelative0, null);
                    binding.dirtyFlags = -1L;
                    // getRoot() supplies the view whose tag is cleared, so this case does not cast
                    // slot 0 again for that step.
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for battery_issue_fix_list_item is invalid. Received: "));
            }
            case  LAYOUT_BATTERYISSUELISTITEM: {
                if ("layout/battery_issue_list_item_0".equals(tag)) {
                    Object viewsWithIds = BatteryIssueListItemBinding.VIEWS_WITH_IDS;
                    // Eight slots. The constructor receives only the RelativeLayout from slot 0
                    // and the View from slot 7, besides the root view.
                    Object[] bindings = ViewDataBinding.K0(view, 8, null, BatteryIssueListItemBinding.VIEWS_WITH_IDS);
                    TextView textView5 = (TextView) bindings[5];
                    CheckBox checkBox1 = (CheckBox) bindings[1];
                    TextView textView6 = (TextView) bindings[6];
                    ImageView imageView2 = (ImageView) bindings[2];
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    TextView textView3 = (TextView) bindings[3];
                    RelativeLayout relativeLayout4 = (RelativeLayout) bindings[4];
                    View view7 = (View) bindings[7];
                    BatteryIssueListItemBinding binding = new BatteryIssueListItemBinding(null, view, relativeLayout0, view7);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) binding.getRoot()).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for battery_issue_list_item is invalid. Received: "));
            }
            case  LAYOUT_BATTERYLISTITEM: {
                if ("layout/battery_list_item_0".equals(tag)) {
                    Object viewsWithIds = IconTitleItemBinding.VIEWS_WITH_IDS;
                    // Five slots, 0 to 4, all of which go into IconTitleItemBinding's constructor
                    // except none. The order there differs from slot order.
                    Object[] bindings = ViewDataBinding.K0(view, 5, null, IconTitleItemBinding.VIEWS_WITH_IDS);
                    RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
                    RoundedCornerRelativeLayout roundedRelative0 = (RoundedCornerRelativeLayout) bindings[0];
                    View view4 = (View) bindings[4];
                    ImageView imageView1 = (ImageView) bindings[1];
                    TextView textView2 = (TextView) bindings[2];
                    // Arguments run slot 3, 0, 4, 1, 2, and rootLayout below is the field holding
                    // slot 0.
                    IconTitleItemBinding binding = new IconTitleItemBinding(null, view, relativeLayout3, roundedRelative0, view4, imageView1, textView2);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for battery_list_item is invalid. Received: "));
            }
            case  LAYOUT_CAREREPORTHISTORYDESCRIPTIONITEM: {
                if ("layout/care_report_history_description_item_0".equals(tag)) {
                    Object viewsWithIds = ListDescriptionBinding.sViewsWithIds;
                    // Two slots: slot 0 is the LinearLayout root and slot 1 the single TextView.
                    Object[] bindings = ViewDataBinding.K0(view, 2, null, ListDescriptionBinding.sViewsWithIds);
                    LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                    TextView textView1 = (TextView) bindings[1];
                    ListDescriptionBinding binding = new ListDescriptionBinding(null, view, linearLayout0, textView1);
                    // ListDescriptionBinding keeps its flags in mDirtyFlags, which is one of the
                    // two field spellings used across these bindings.
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for care_report_history_description_item is invalid. Received: "));
            }
            case  LAYOUT_CAREREPORTHISTORYHEADERITEM: {
                if ("layout/care_report_history_header_item_0".equals(tag)) {
                    Object viewsWithIds = CareReportHistoryHeaderItemBinding.sViewsWithIds;
                    // Four slots for the care-report header: two TextViews (3 and 2), an ImageView
                    // (1) and the RelativeLayout root (0), all of which are passed to the
                    // constructor.
                    Object[] bindings = ViewDataBinding.K0(view, 4, null, CareReportHistoryHeaderItemBinding.sViewsWithIds);
                    TextView textView3 = (TextView) bindings[3];
                    ImageView imageView1 = (ImageView) bindings[1];
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    TextView textView2 = (TextView) bindings[2];
                    // The constructor takes slot 3 before slot 2, so the two TextViews must not be
                    // swapped.
                    CareReportHistoryHeaderItemBinding binding = new CareReportHistoryHeaderItemBinding(null, view, textView3, imageView1, relativeLayout0, textView2);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for care_report_history_header_item is invalid. Received: "));
            }
            case  LAYOUT_CAREREPORTHISTORYSWITCHITEM: {
                if ("layout/care_report_history_switch_item_0".equals(tag)) {
                    Object viewsWithIds = DeepSleepSwitchBinding.viewIndices;
                    // Two slots. Slot 1 is a DcSwitchView, a switch class from the app's own view
                    // package rather than SwitchCompat.
                    Object[] bindings = ViewDataBinding.K0(view, 2, null, DeepSleepSwitchBinding.viewIndices);
                    DcSwitchView dcSwitch1 = (DcSwitchView) bindings[1];
                    LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                    // DeepSleepSwitchBinding is built for care_report_history_switch_item. Its
                    // slot-0 LinearLayout root is both passed in and reached through getRoot() for
                    // the tag clear.
                    DeepSleepSwitchBinding binding = new DeepSleepSwitchBinding(null, view, dcSwitch1, linearLayout0);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for care_report_history_switch_item is invalid. Received: "));
            }
            case  LAYOUT_CAREREPORTHISTORYTIMEITEM: {
                if ("layout/care_report_history_time_item_0".equals(tag)) {
                    Object viewsWithIds = DateHeaderBinding.viewIndices;
                    // Three slots: slot 1 is the date TextView, slot 0 the LinearLayout root and
                    // slot 2 a plain View, and all three go into DateHeaderBinding.
                    Object[] bindings = ViewDataBinding.K0(view, 3, null, DateHeaderBinding.viewIndices);
                    TextView textView1 = (TextView) bindings[1];
                    LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                    View view2 = (View) bindings[2];
                    DateHeaderBinding binding = new DateHeaderBinding(null, view, textView1, linearLayout0, view2);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for care_report_history_time_item is invalid. Received: "));
            }
            case  LAYOUT_CHECKABLELISTITEM: {
                if ("layout/checkable_list_item_0".equals(tag)) {
                    Object viewsWithIds = CheckableListItemBinding.VIEW_IDS;
                    // Five slots. The CheckBox in slot 1 and the ImageView in slot 2 are both
                    // passed, and the root RoundedCornerRelativeLayout comes from slot 0.
                    Object[] bindings = ViewDataBinding.K0(view, 5, null, CheckableListItemBinding.VIEW_IDS);
                    CheckBox checkBox1 = (CheckBox) bindings[1];
                    RoundedCornerRelativeLayout roundedRelative0 = (RoundedCornerRelativeLayout) bindings[0];
                    View view4 = (View) bindings[4];
                    ImageView imageView2 = (ImageView) bindings[2];
                    TextView textView3 = (TextView) bindings[3];
                    // Like BatteryIssueItemBinding, this constructor takes the root view first and
                    // null last, with the slot-4 View second.
                    CheckableListItemBinding binding = new CheckableListItemBinding(view, view4, checkBox1, imageView2, textView3, roundedRelative0, null);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for checkable_list_item is invalid. Received: "));
            }
            case  LAYOUT_DASHBOARDFIXLISTDESCRIPTION: {
                if ("layout/dashboard_fix_list_description_0".equals(tag)) {
                    Object viewsWithIds = HeaderDescriptionBinding.VIEW_IDS;
                    // Two slots. Only the TextView in slot 1 is passed, while the RelativeLayout
                    // root in slot 0 is cast inline for its tag clear below.
                    Object[] bindings = ViewDataBinding.K0(view, 2, null, HeaderDescriptionBinding.VIEW_IDS);
                    TextView textView1 = (TextView) bindings[1];
                    HeaderDescriptionBinding binding = new HeaderDescriptionBinding(null, view, textView1);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for dashboard_fix_list_description is invalid. Received: "));
            }
            case  LAYOUT_DELETELISTCONTAINER: {
                if ("layout/delete_list_container_0".equals(tag)) {
                    Object viewsWithIds = DeleteListBinding.viewIdIndexes;
                    // Two slots. Slot 1 is the ClipRoundedCornerRecyclerView that
                    // DeleteListBinding wraps.
                    Object[] bindings = ViewDataBinding.K0(view, 2, null, DeleteListBinding.viewIdIndexes);
                    ClipRoundedCornerRecyclerView recycler1 = (ClipRoundedCornerRecyclerView) bindings[1];
                    DeleteListBinding binding = new DeleteListBinding(null, view, recycler1);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for delete_list_container is invalid. Received: "));
            }
            case  LAYOUT_DESCRIPTIONITEMVIEW: {
                if ("layout/description_item_view_0".equals(tag)) {
                    Object viewsWithIds = DescriptionBinding.viewIdIndexes;
                    // Four slots: the LinearLayout root (0), a View (1), a TextView (2) and
                    // another View (3).
                    Object[] bindings = ViewDataBinding.K0(view, 4, null, DescriptionBinding.viewIdIndexes);
                    TextView textView2 = (TextView) bindings[2];
                    View view3 = (View) bindings[3];
                    View view1 = (View) bindings[1];
                    // The two Views go in as slot 3 then slot 1. Both have type View, so swapping
                    // them would compile but bind the wrong view.
                    DescriptionBinding binding = new DescriptionBinding(null, view, view3, view1);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for description_item_view is invalid. Received: "));
            }
            case  LAYOUT_EBSLISTITEM: {
                if ("layout/ebs_list_item_0".equals(tag)) {
                    Object viewsWithIds = SortHeaderBinding.VIEW_ID_MAP;
                    // 14 slots. Slot 1 is not cast to a view class directly, because it is the
                    // root of a view-bound section divider that the labeled block below resolves
                    // into a SectionDividerBinding.
                    Object[] bindings = ViewDataBinding.K0(view, 14, null, SortHeaderBinding.VIEW_ID_MAP);
                    ImageView imageView10 = (ImageView) bindings[10];
                    RoundedCornerRelativeLayout roundedRelative9 = (RoundedCornerRelativeLayout) bindings[9];
                    TextView textView5 = (TextView) bindings[5];
                    TextView textView11 = (TextView) bindings[11];
                    View view13 = (View) bindings[13];
                    Object dividerObject = bindings[1];
                    SectionDividerBinding sectionDivider;
                    // findDivider is a labeled block. A successful lookup of all three children
                    // builds the divider and breaks past the throw, while a null slot skips every
                    // lookup and leaves sectionDivider null.
                    findDivider: {
                        if (dividerObject != null) {
                            View dividerRoot = (View) dividerObject;
                            // missingId starts as divider_line and is replaced only on the branch
                            // where a later child is absent. Example: divider_line found,
                            // section_divider_expand missing, so missingId becomes
                            // section_divider_expand and the exception names that id. If
                            // divider_line itself is missing, the message names divider_line.
                            int missingId = R.id.divider_line;
                            View dividerLine = ViewLookup.findChildViewById(R.id.divider_line, dividerRoot);
                            if (dividerLine != null) {
                                // The cast to RoundedCornerLinearLayout happens only after
                                // divider_line is found. A slot-1 root of another class therefore
                                // throws ClassCastException instead of the missing-view
                                // NullPointerException.
                                RoundedCornerLinearLayout dividerLayout = (RoundedCornerLinearLayout) dividerRoot;
                                ExpandButtonView expandButton = (ExpandButtonView) ViewLookup.findChildViewById(R.id.section_divider_expand, dividerRoot);
                                if (expandButton != null) {
                                    TextView dividerText = (TextView) ViewLookup.findChildViewById(R.id.section_divider_text, dividerRoot);
                                    if (dividerText != null) {
                                        sectionDivider = new SectionDividerBinding(dividerLine, dividerLayout, expandButton, dividerText);
                                        break findDivider;
                                    }
                                    missingId = R.id.section_divider_text;
                                } else {
                                    missingId = R.id.section_divider_expand;
                                }
                            }
                            // getResourceName turns the int id into its full resource name for the
                            // message. The exception type is NullPointerException, so a caller
                            // catching IllegalArgumentException for bad tags will not catch a
                            // missing divider child.
                            String message = "Missing required view with ID: "
                                    .concat(dividerRoot.getResources().getResourceName(missingId));
                            throw new NullPointerException(message);
                        }
                        sectionDivider = null;
                    }
                    LinearLayout linearLayout4 = (LinearLayout) bindings[4];
                    TextView textView2 = (TextView) bindings[2];
                    ImageButton imageButton7 = (ImageButton) bindings[7];
                    Spinner spinner8 = (Spinner) bindings[8];
                    TextView textView3 = (TextView) bindings[3];
                    View view6 = (View) bindings[6];
                    SwitchCompat switch12 = (SwitchCompat) bindings[12];
                    // sectionDivider may be null when slot 1 was null, and it is passed in that
                    // state. Thirteen view arguments follow the root view, in constructor order.
                    SortHeaderBinding binding = new SortHeaderBinding(null, view, imageView10, roundedRelative9, textView11, view13, sectionDivider, linearLayout4, textView2, imageButton7, spinner8,
                            textView3, view6, switch12);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ebs_list_item is invalid. Received: "));
            }
            case  LAYOUT_EBSMAINFRAGMENT: {
                if ("layout/ebs_main_fragment_0".equals(tag)) {
                    Object viewsWithIds = EbsAppsBinding.VIEW_IDS;
                    // Six slots. The ProgressBar in slot 5 and the TextView in slot 3 are cast but
                    // not handed to the constructor, which takes the recycler, scroll view and
                    // rounded layout.
                    Object[] bindings = ViewDataBinding.K0(view, 6, null, EbsAppsBinding.VIEW_IDS);
                    ProgressBar progressBar5 = (ProgressBar) bindings[5];
                    RoundedCornerRecyclerView recycler1 = (RoundedCornerRecyclerView) bindings[1];
                    RoundedCornerNestedScrollView scrollView2 = (RoundedCornerNestedScrollView) bindings[2];
                    TextView textView3 = (TextView) bindings[3];
                    RoundedCornerLinearLayout roundedLinear4 = (RoundedCornerLinearLayout) bindings[4];
                    // The recycler (slot 1), the nested scroll view (slot 2) and the rounded
                    // layout (slot 4) go in, in that order.
                    EbsAppsBinding binding = new EbsAppsBinding(null, view, recycler1, scrollView2, roundedLinear4);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ebs_main_fragment is invalid. Received: "));
            }
            case  LAYOUT_FLOATINGBOTTOMEDITAPPBAR: {
                if ("layout/floating_bottom_edit_app_bar_0".equals(tag)) {
                    Object viewsWithIds = DividerButtonBinding.VIEW_IDS;
                    // Two slots. Slot 1 is a DividerButtonLayout and slot 0 the
                    // FloatingBottomLayout root that the binding receives.
                    Object[] bindings = ViewDataBinding.K0(view, 2, null, DividerButtonBinding.VIEW_IDS);
                    DividerButtonLayout dividerButtonLayout1 = (DividerButtonLayout) bindings[1];
                    FloatingBottomLayout floatingBottom0 = (FloatingBottomLayout) bindings[0];
                    // Only the FloatingBottomLayout root is passed. The tag clear below reaches
                    // the root through getRoot() rather than through the local.
                    DividerButtonBinding binding = new DividerButtonBinding(null, view, floatingBottom0);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for floating_bottom_edit_app_bar is invalid. Received: "));
            }
            case  LAYOUT_FLOATINGBOTTOMNAVIGATIONVIEW: {
                if ("layout/floating_bottom_navigation_view_0".equals(tag)) {
                    Object viewsWithIds = BottomNavigationBinding.VIEW_IDS;
                    // Two slots. Slot 1 is the BottomNavigationView and slot 0 the
                    // FloatingBottomLayout root.
                    Object[] bindings = ViewDataBinding.K0(view, 2, null, BottomNavigationBinding.VIEW_IDS);
                    BottomNavigationView navigationView1 = (BottomNavigationView) bindings[1];
                    FloatingBottomLayout floatingBottom0 = (FloatingBottomLayout) bindings[0];
                    // BottomNavigationBinding receives just the floating bottom root besides the
                    // view.
                    BottomNavigationBinding binding = new BottomNavigationBinding(null, view, floatingBottom0);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for floating_bottom_navigation_view is invalid. Received: "));
            }
            case  LAYOUT_FLOATINGBOTTOMONEBUTTON: {
                if ("layout/floating_bottom_one_button_0".equals(tag)) {
                    Object viewsWithIds = FixButtonBinding.VIEWS_WITH_IDS;
                    // Two slots. Slot 1 is a ContainedButtonView, the same class used by
                    // ram_fix_now_container in the second group.
                    Object[] bindings = ViewDataBinding.K0(view, 2, null, FixButtonBinding.VIEWS_WITH_IDS);
                    ContainedButtonView containedButton1 = (ContainedButtonView) bindings[1];
                    FloatingBottomLayout floatingBottom0 = (FloatingBottomLayout) bindings[0];
                    // FixButtonBinding gets the floating bottom root from slot 0.
                    FixButtonBinding binding = new FixButtonBinding(null, view, floatingBottom0);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for floating_bottom_one_button is invalid. Received: "));
            }
            case  LAYOUT_FLOATINGBOTTOMSEARCHVIEW: {
                if ("layout/floating_bottom_search_view_0".equals(tag)) {
                    Object viewsWithIds = SearchViewBinding.VIEWS_WITH_IDS;
                    // Three slots: the root FloatingBottomLayout (0), a SearchViewContainer (1)
                    // and the androidx SearchView inside it (2).
                    Object[] bindings = ViewDataBinding.K0(view, 3, null, SearchViewBinding.VIEWS_WITH_IDS);
                    FloatingBottomLayout floatingBottom0 = (FloatingBottomLayout) bindings[0];
                    SearchView searchView2 = (SearchView) bindings[2];
                    SearchViewContainer searchContainer1 = (SearchViewContainer) bindings[1];
                    // SearchViewBinding's constructor receives only the slot-0 root after the
                    // view.
                    SearchViewBinding binding = new SearchViewBinding(null, view, floatingBottom0);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for floating_bottom_search_view is invalid. Received: "));
            }
            case  LAYOUT_FLOATINGBOTTOMTWOBUTTON: {
                if ("layout/floating_bottom_two_button_0".equals(tag)) {
                    Object viewsWithIds = FloatingButtonsBinding.VIEWS_WITH_IDS;
                    // Four slots. Two UpToLargeButtons sit in slots 2 and 3 inside the
                    // LinearLayout of slot 1.
                    Object[] bindings = ViewDataBinding.K0(view, 4, null, FloatingButtonsBinding.VIEWS_WITH_IDS);
                    LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                    UpToLargeButton button3 = (UpToLargeButton) bindings[3];
                    UpToLargeButton button2 = (UpToLargeButton) bindings[2];
                    FloatingBottomLayout floatingBottom0 = (FloatingBottomLayout) bindings[0];
                    // FloatingButtonsBinding receives the slot-0 root. The two buttons are only
                    // cast here.
                    FloatingButtonsBinding binding = new FloatingButtonsBinding(null, view, floatingBottom0);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for floating_bottom_two_button is invalid. Received: "));
            }
            case  LAYOUT_FRAGMENTAPPPOWERMANAGEMENT: {
                if ("layout/fragment_app_power_management_0".equals(tag)) {
                    Object viewsWithIds = SleepSettingsBinding.sViewsWithIds;
                    // 27 slots, indices 0 to 26. fragment_app_power_management is bound by
                    // SleepSettingsBinding, whose name does not follow the layout name.
                    Object[] bindings = ViewDataBinding.K0(view, 27, null, SleepSettingsBinding.sViewsWithIds);
                    RoundedCornerLinearLayout roundedLinear0 = (RoundedCornerLinearLayout) bindings[0];
                    View view26 = (View) bindings[26];
                    Button button22 = (Button) bindings[22];
                    TextView textView21 = (TextView) bindings[21];
                    RoundedCornerLinearLayout roundedLinear19 = (RoundedCornerLinearLayout) bindings[19];
                    TextView textView18 = (TextView) bindings[18];
                    TextView textView20 = (TextView) bindings[20];
                    TextView textView16 = (TextView) bindings[16];
                    ConstraintLayout constraintLayout14 = (ConstraintLayout) bindings[14];
                    TextView textView17 = (TextView) bindings[17];
                    TextView textView15 = (TextView) bindings[15];
                    SeslLinearLayoutCompat seslLayout9 = (SeslLinearLayoutCompat) bindings[9];
                    TextView textView1 = (TextView) bindings[1];
                    TextView textView7 = (TextView) bindings[7];
                    ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
                    TextView textView8 = (TextView) bindings[8];
                    TextView textView6 = (TextView) bindings[6];
                    RoundedCornerRelativeLayout roundedRelative24 = (RoundedCornerRelativeLayout) bindings[24];
                    SwitchCompat switch25 = (SwitchCompat) bindings[25];
                    TextView textView23 = (TextView) bindings[23];
                    RoundedCornerRelativeLayout roundedRelative3 = (RoundedCornerRelativeLayout) bindings[3];
                    SwitchCompat switch4 = (SwitchCompat) bindings[4];
                    TextView textView12 = (TextView) bindings[12];
                    ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
                    TextView textView13 = (TextView) bindings[13];
                    TextView textView11 = (TextView) bindings[11];
                    SeslLinearLayoutCompat seslLayout2 = (SeslLinearLayoutCompat) bindings[2];
                    // Nineteen slots go into the constructor after null and the root view. There
                    // are long runs of the same type (TextViews, ConstraintLayouts,
                    // SwitchCompats), so any edit must keep both position and slot number aligned.
                    SleepSettingsBinding binding = new SleepSettingsBinding(null, view, roundedLinear0, view26, button22, roundedLinear19, textView18, textView16, constraintLayout14, textView17, textView7,
                            constraintLayout5, textView8, roundedRelative24, switch25, textView23, roundedRelative3, switch4, textView12, constraintLayout10, textView13);
                    // SleepSettingsBinding uses mDirtyFlags, so this case writes that field rather
                    // than dirtyFlags.
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for fragment_app_power_management is invalid. Received: "));
            }
            case  LAYOUT_FRAGMENTBLOCKAPPWITHEXCESSIVE: {
                if ("layout/fragment_block_app_with_excessive_0".equals(tag)) {
                    Object viewsWithIds = IntelligentBlockingBinding.sViewsWithIds;
                    // Eight slots. Slot 5 is a DcSwitchView, and slot 0, the LinearLayout root, is
                    // cast inline below only for its tag clear.
                    Object[] bindings = ViewDataBinding.K0(view, 8, null, IntelligentBlockingBinding.sViewsWithIds);
                    View view7 = (View) bindings[7];
                    DcSwitchView dcSwitch5 = (DcSwitchView) bindings[5];
                    TextView textView6 = (TextView) bindings[6];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView4 = (TextView) bindings[4];
                    TextView textView1 = (TextView) bindings[1];
                    TextView textView2 = (TextView) bindings[2];
                    // Five slots reach the constructor: 7, 5, 6, 4 and 2, in that order.
                    IntelligentBlockingBinding binding = new IntelligentBlockingBinding(null, view, view7, dcSwitch5, textView6, textView4, textView2);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for fragment_block_app_with_excessive is invalid. Received: "));
            }
            case  LAYOUT_FRAGMENTPERFORMANCEOPTIMIZATION: {
                if ("layout/fragment_performance_optimization_0".equals(tag)) {
                    Object viewsWithIds = SelectableListBinding.viewIndices;
                    // Five slots. Two SelectableItemViews occupy slots 2 and 3.
                    Object[] bindings = ViewDataBinding.K0(view, 5, null, SelectableListBinding.viewIndices);
                    View view4 = (View) bindings[4];
                    SelectableItemView selectableItem3 = (SelectableItemView) bindings[3];
                    SeslLinearLayoutCompat seslLayout1 = (SeslLinearLayoutCompat) bindings[1];
                    SelectableItemView selectableItem2 = (SelectableItemView) bindings[2];
                    // The SelectableItemViews go in as slot 3 then slot 2. They share a type, so
                    // the order alone decides which field gets which view.
                    SelectableListBinding binding = new SelectableListBinding(null, view, view4, selectableItem3, seslLayout1, selectableItem2);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for fragment_performance_optimization is invalid. Received: "));
            }
            case  LAYOUT_GLANCEFRAGMENTPREVIEW: {
                if ("layout/glance_fragment_preview_0".equals(tag)) {
                    Object viewsWithIds = WidgetPreviewSpaceBinding.VIEW_IDS;
                    // Portrait branch, three slots. Slot 0 is a plain View, and the binding's
                    // dividerView field is the one whose tag is cleared below.
                    Object[] bindings = ViewDataBinding.K0(view, 3, null, WidgetPreviewSpaceBinding.VIEW_IDS);
                    View view2 = (View) bindings[2];
                    RoundedCornerLinearLayout roundedLinear1 = (RoundedCornerLinearLayout) bindings[1];
                    View view0 = (View) bindings[0];
                    // The constructor gets null in the third and seventh positions. The landscape
                    // branch fills the third with slot 3 and passes null fourth, so the two
                    // classes take the same shape of arguments with different gaps.
                    WidgetPreviewSpaceBinding binding = new WidgetPreviewSpaceBinding(null, view, null, view2, roundedLinear1, view0, null);
                    binding.mDirtyFlags = -1L;
                    binding.dividerView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                // The landscape resource qualifier produces a different tag for the same layout
                // constant. One layout id can therefore yield either WidgetPreviewSpaceBinding or
                // WidgetPreviewPaddingBinding, depending on which resource variant was inflated.
                if ("layout-land/glance_fragment_preview_0".equals(tag)) {
                    Object viewsWithIds = WidgetPreviewPaddingBinding.VIEW_IDS;
                    // Five slots in landscape against three in portrait, because this variant adds
                    // a LinearLayout in slot 2 and a View in slot 1.
                    Object[] bindings = ViewDataBinding.K0(view, 5, null, WidgetPreviewPaddingBinding.VIEW_IDS);
                    View view3 = (View) bindings[3];
                    RoundedCornerLinearLayout roundedLinear4 = (RoundedCornerLinearLayout) bindings[4];
                    View view0 = (View) bindings[0];
                    View view1 = (View) bindings[1];
                    LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                    WidgetPreviewPaddingBinding binding = new WidgetPreviewPaddingBinding(null, view, view3, null, roundedLinear4, view0, view1);
                    binding.mDirtyFlags = -1L;
                    binding.dividerView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                // A tag matching neither the portrait nor the landscape string ends here, so a new
                // resource variant needs its own branch above or it throws.
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for glance_fragment_preview is invalid. Received: "));
            }
            case  LAYOUT_GLANCEFRAGMENTSETTINGS: {
                if ("layout/glance_fragment_settings_0".equals(tag)) {
                    Object includes = GlanceFragmentSettingsBinding.INCLUDES;
                    // Seven slots with both an includes table and an ids table. Slots 2, 3 and 4
                    // come back as included bindings (SpinnerRowBinding, FilterBaseBinding,
                    // ShapeBaseBinding) rather than views.
                    Object[] bindings = ViewDataBinding.K0(view, 7, GlanceFragmentSettingsBinding.INCLUDES, GlanceFragmentSettingsBinding.VIEW_IDS);
                    FilterBaseBinding bgColor3 = (FilterBaseBinding) bindings[3];
                    ShapeBaseBinding bgShape4 = (ShapeBaseBinding) bindings[4];
                    View view6 = (View) bindings[6];
                    RoundedCornerNestedScrollView scrollView0 = (RoundedCornerNestedScrollView) bindings[0];
                    LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                    SpinnerRowBinding usageOption2 = (SpinnerRowBinding) bindings[2];
                    View view5 = (View) bindings[5];
                    // The three includes are passed in as bgColor3, bgShape4 and usageOption2, in
                    // positions that differ from their slot order.
                    GlanceFragmentSettingsBinding binding = new GlanceFragmentSettingsBinding(null, view, bgColor3, bgShape4, view6, scrollView0, linearLayout1, usageOption2, view5);
                    binding.mDirtyFlags = -1L;
                    // The include fields are read from the binding (settingsHeader,
                    // settingsFooter, settingsPanel) after construction rather than from the
                    // locals. Each non-null one gets this binding as its container, and a null
                    // field is skipped without error.
                    ViewDataBinding bgColorInclude = binding.settingsHeader;
                    if (bgColorInclude != null) {
                        bgColorInclude.mContainingBinding = binding;
                    }
                    ViewDataBinding bgShapeInclude = binding.settingsFooter;
                    if (bgShapeInclude != null) {
                        bgShapeInclude.mContainingBinding = binding;
                    }
                    // Two view tags are cleared here, nestedScrollView and bottomLayout, between
                    // the second and third include links.
                    binding.nestedScrollView.setTag(null);
                    binding.bottomLayout.setTag(null);
                    ViewDataBinding usageOptionInclude = binding.settingsPanel;
                    if (usageOptionInclude != null) {
                        usageOptionInclude.mContainingBinding = binding;
                    }
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for glance_fragment_settings is invalid. Received: "));
            }
            case  LAYOUT_GLANCEWIDGETSETTINGSACTIVITY: {
                if ("layout/glance_widget_settings_activity_0".equals(tag)) {
                    // Portrait branch with five slots: slot 0 the RelativeLayout root, slot 1 a
                    // content view, slot 2 the included ToolbarBindingBase, and slots 3 and 4
                    // FrameLayouts.
                    Object[] bindings = ViewDataBinding.K0(view, 5, SettingsActionBarBinding.includes, SettingsActionBarBinding.viewIds);
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    Object contentObject = bindings[1];
                    // MemoryInfoHolder.bind runs only for a non-null slot. Otherwise content1 is
                    // null and the binding is built without content.
                    app.monitor.MemoryInfoHolder content1 = contentObject != null ? app.monitor.MemoryInfoHolder.bind((View) contentObject) : null;
                    FrameLayout frameLayout3 = (FrameLayout) bindings[3];
                    FrameLayout frameLayout4 = (FrameLayout) bindings[4];
                    ToolbarBindingBase actionBar2 = (ToolbarBindingBase) bindings[2];
                    // SettingsActionBarBinding receives the root layout, the content holder that
                    // may be null, both frames and the toolbar include.
                    SettingsActionBarBinding binding = new SettingsActionBarBinding(null, view, relativeLayout0, content1, frameLayout3, frameLayout4, actionBar2);
                    binding.dirtyFlags = -1L;
                    // floatingAppBar is the field whose tag is cleared. The include link follows.
                    binding.floatingAppBar.setTag(null);
                    // contentBinding is read back from the binding, and when non-null its
                    // mContainingBinding is set to this binding.
                    ViewDataBinding include = binding.contentBinding;
                    if (include != null) {
                        include.mContainingBinding = binding;
                    }
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                // Landscape variant of this activity. It builds WidgetSettingsBinding over 6 slots
                // with no includes array. Content sits in slot 3 instead of slot 1, and the frames
                // in slots 4 and 5.
                if ("layout-land/glance_widget_settings_activity_0".equals(tag)) {
                    Object viewsWithIds = RamExceptedAppsListBinding.viewIndices;
                    // Six slots with no includes table. Slots 0 and 1 are cast inline only for
                    // their tag clears, and slot 2 is a header view.
                    Object[] bindings = ViewDataBinding.K0(view, 6, null, RamExceptedAppsListBinding.viewIndices);
                    Object contentObject = bindings[3];
                    DisplayIssueRebootHandler content3 = contentObject != null ? DisplayIssueRebootHandler.bind((View) contentObject) : null;
                    FrameLayout frameLayout4 = (FrameLayout) bindings[4];
                    FrameLayout frameLayout5 = (FrameLayout) bindings[5];
                    // WidgetSettingsBinding gets null where the cover-activity case passes its
                    // root layout and toolbar include, so those fields stay null for this variant.
                    WidgetSettingsBinding binding = new WidgetSettingsBinding(null, view, null, content3, frameLayout4, frameLayout5, null);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    ((CoordinatorLayout) bindings[1]).setTag(null);
                    // The header at slot 2 is passed to HeaderViewBinding.bind only when present,
                    // and its return value is not stored on the binding.
                    Object headerObject = bindings[2];
                    if (headerObject != null) {
                        HeaderViewBinding.bind((View) headerObject);
                    }
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                // A tag that matches neither the portrait nor the landscape string of
                // glance_widget_settings_activity ends here.
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for glance_widget_settings_activity is invalid. Received: "));
            }
            case  LAYOUT_GLANCEWIDGETSETTINGSBGCOLORLAYOUT: {
                if ("layout/glance_widget_settings_bg_color_layout_0".equals(tag)) {
                    Object viewsWithIds = ColorOptionsBinding.VIEW_ID_MAP;
                    // Eight slots. Slot 4 is a SeslSeekBar and slot 7 a Spinner, both passed to
                    // ColorOptionsBinding.
                    Object[] bindings = ViewDataBinding.K0(view, 8, null, ColorOptionsBinding.VIEW_ID_MAP);
                    SeslLinearLayoutCompat seslLayout2 = (SeslLinearLayoutCompat) bindings[2];
                    View view1 = (View) bindings[1];
                    TextView textView6 = (TextView) bindings[6];
                    LinearLayout linearLayout5 = (LinearLayout) bindings[5];
                    Spinner spinner7 = (Spinner) bindings[7];
                    LinearLayout linearLayout3 = (LinearLayout) bindings[3];
                    SeslSeekBar seekBar4 = (SeslSeekBar) bindings[4];
                    // Six views go in after the root, in the order 2, 1, 6, 5, 7, 4. The
                    // LinearLayout in slot 3 is only cast.
                    ColorOptionsBinding binding = new ColorOptionsBinding(null, view, seslLayout2, view1, textView6, linearLayout5, spinner7, seekBar4);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for glance_widget_settings_bg_color_layout is invalid. Received: "));
            }
            case  LAYOUT_GLANCEWIDGETSETTINGSBGSHAPECONTAINER: {
                if ("layout/glance_widget_settings_bg_shape_container_0".equals(tag)) {
                    Object viewsWithIds = ShapeCheckBinding.VIEW_ID_MAP;
                    // Three slots: the FrameLayout root (0) and two ImageViews (1 and 2).
                    Object[] bindings = ViewDataBinding.K0(view, 3, null, ShapeCheckBinding.VIEW_ID_MAP);
                    ImageView imageView1 = (ImageView) bindings[1];
                    ImageView imageView2 = (ImageView) bindings[2];
                    FrameLayout frameLayout0 = (FrameLayout) bindings[0];
                    // ShapeCheckBinding takes only the slot-0 FrameLayout after the root view.
                    // getRoot() is cast back to FrameLayout for the tag clear.
                    ShapeCheckBinding binding = new ShapeCheckBinding(null, view, frameLayout0);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) binding.getRoot()).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for glance_widget_settings_bg_shape_container is invalid. Received: "));
            }
            case  LAYOUT_GLANCEWIDGETSETTINGSBGSHAPELAYOUT: {
                if ("layout/glance_widget_settings_bg_shape_layout_0".equals(tag)) {
                    Object viewsWithIds = BackgroundShapeBinding.VIEW_ID_MAP;
                    // Seven slots: the LinearLayout root, a TextView and five Shape views in slots
                    // 2 to 6.
                    Object[] bindings = ViewDataBinding.K0(view, 7, null, BackgroundShapeBinding.VIEW_ID_MAP);
                    LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                    TextView textView1 = (TextView) bindings[1];
                    Shape shape4 = (Shape) bindings[4];
                    Shape shape5 = (Shape) bindings[5];
                    Shape shape3 = (Shape) bindings[3];
                    Shape shape6 = (Shape) bindings[6];
                    Shape shape2 = (Shape) bindings[2];
                    // The five Shape arguments go in as slots 4, 5, 3, 6, 2. They share a type, so
                    // swapping any pair would compile but attach the wrong shape view to each
                    // field.
                    BackgroundShapeBinding binding = new BackgroundShapeBinding(null, view, linearLayout0, shape4, shape5, shape3, shape6, shape2);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for glance_widget_settings_bg_shape_layout is invalid. Received: "));
            }
            case  LAYOUT_GLANCEWIDGETSETTINGSCOVERACTIVITY: {
                if ("layout/glance_widget_settings_cover_activity_0".equals(tag)) {
                    Object includes = WidgetSettingsBinding.INCLUDES;
                    // Five slots with includes and ids from WidgetSettingsBinding. Slot 2 comes
                    // back as a ToolbarBindingBase include.
                    Object[] bindings = ViewDataBinding.K0(view, 5, WidgetSettingsBinding.INCLUDES, WidgetSettingsBinding.VIEW_IDS);
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    Object contentObject = bindings[1];
                    // DisplayIssueRebootHandler.bind runs only for a non-null slot 1. Otherwise
                    // content1 is null and the binding is built without it.
                    DisplayIssueRebootHandler content1 = contentObject != null ? DisplayIssueRebootHandler.bind((View) contentObject) : null;
                    FrameLayout frameLayout3 = (FrameLayout) bindings[3];
                    FrameLayout frameLayout4 = (FrameLayout) bindings[4];
                    ToolbarBindingBase actionBar2 = (ToolbarBindingBase) bindings[2];
                    // The cover activity passes the root layout and toolbar include that the
                    // landscape settings branch passes as null.
                    WidgetSettingsBinding binding = new WidgetSettingsBinding(null, view, relativeLayout0, content1, frameLayout3, frameLayout4, actionBar2);
                    binding.dirtyFlags = -1L;
                    // appBarContainer's tag is cleared before the include link.
                    binding.appBarContainer.setTag(null);
                    // includedBinding is read back after construction and linked to this binding
                    // only when non-null.
                    ViewDataBinding include = binding.includedBinding;
                    if (include != null) {
                        include.mContainingBinding = binding;
                    }
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for glance_widget_settings_cover_activity is invalid. Received: "));
            }
            case  LAYOUT_ISSUEHISTORYFRAGMENT: {
                if ("layout/issue_history_fragment_0".equals(tag)) {
                    Object viewsWithIds = IssueHistoryBinding.VIEW_IDS;
                    // Three slots: the RoundedCornerRelativeLayout root (0), a
                    // RoundedCornerRecyclerView (1) and a View (2).
                    Object[] bindings = ViewDataBinding.K0(view, 3, null, IssueHistoryBinding.VIEW_IDS);
                    View view2 = (View) bindings[2];
                    RoundedCornerRelativeLayout roundedRelative0 = (RoundedCornerRelativeLayout) bindings[0];
                    RoundedCornerRecyclerView recycler1 = (RoundedCornerRecyclerView) bindings[1];
                    // All three slots go into IssueHistoryBinding, in the order 2, 0, 1.
                    IssueHistoryBinding binding = new IssueHistoryBinding(null, view, view2, roundedRelative0, recycler1);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for issue_history_fragment is invalid. Received: "));
            }
            case  LAYOUT_ISSUEHISTORYLISTITEM: {
                if ("layout/issue_history_list_item_0".equals(tag)) {
                    Object viewsWithIds = IssueHistoryItemBinding.VIEWS_WITH_IDS;
                    // Eight slots. The TextView in slot 5 and the LinearLayout in slot 1 are cast
                    // but not passed.
                    Object[] bindings = ViewDataBinding.K0(view, 8, null, IssueHistoryItemBinding.VIEWS_WITH_IDS);
                    RoundedCornerRelativeLayout roundedRelative0 = (RoundedCornerRelativeLayout) bindings[0];
                    RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
                    View view6 = (View) bindings[6];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView5 = (TextView) bindings[5];
                    LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                    View view7 = (View) bindings[7];
                    TextView textView4 = (TextView) bindings[4];
                    // Six views follow the root view: slots 0, 3, 6, 2, 7, 4. Two Views and two
                    // TextViews share types, so their positions matter.
                    IssueHistoryItemBinding binding = new IssueHistoryItemBinding(null, view, roundedRelative0, relativeLayout3, view6, textView2, view7, textView4);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for issue_history_list_item is invalid. Received: "));
            }
            case  LAYOUT_POWERSAVINGMODESELECTIONLISTITEM: {
                if ("layout/power_saving_mode_selection_list_item_0".equals(tag)) {
                    Object viewsWithIds = PowerSavingModeItemBinding.sViewsWithIds;
                    // Nine slots, with a RadioButton in slot 1 and an ImageButton in slot 7. Only
                    // slots 0, 8 and 6 reach the constructor.
                    Object[] bindings = ViewDataBinding.K0(view, 9, null, PowerSavingModeItemBinding.sViewsWithIds);
                    RoundedCornerRelativeLayout roundedRelative0 = (RoundedCornerRelativeLayout) bindings[0];
                    View view8 = (View) bindings[8];
                    TextView textView4 = (TextView) bindings[4];
                    TextView textView5 = (TextView) bindings[5];
                    TextView textView3 = (TextView) bindings[3];
                    RadioButton radioButton1 = (RadioButton) bindings[1];
                    ImageButton imageButton7 = (ImageButton) bindings[7];
                    LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                    View view6 = (View) bindings[6];
                    // The two Views go in as slot 8 then slot 6, and rootLayout, cleared below,
                    // holds slot 0.
                    PowerSavingModeItemBinding binding = new PowerSavingModeItemBinding(null, view, roundedRelative0, view8, view6);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for power_saving_mode_selection_list_item is invalid. Received: "));
            }
            case  LAYOUT_RAMCLEANANIMFRAGMENT: {
                if ("layout/ram_clean_anim_fragment_0".equals(tag)) {
                    Object includes = RamGraphBinding.sIncludes;
                    // Only an includes table is passed, with null for the ids table. Slot 1 comes
                    // back as a ProgressBaseBinding and slot 2 as a ClipRecyclerBaseBinding.
                    Object[] bindings = ViewDataBinding.K0(view, 3, RamGraphBinding.sIncludes, null);
                    LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                    ClipRecyclerBaseBinding cleanAnimList2 = (ClipRecyclerBaseBinding) bindings[2];
                    ProgressBaseBinding graphContainer1 = (ProgressBaseBinding) bindings[1];
                    // RamGraphBinding takes the slot-0 root, then the slot-2 include, then the
                    // slot-1 include.
                    RamGraphBinding binding = new RamGraphBinding(null, view, linearLayout0, cleanAnimList2, graphContainer1);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    // graphBinding and deleteListBinding are read from the binding after
                    // construction. Each non-null one gets this binding as its container, so the
                    // link depends on how the constructor stores its two include arguments.
                    ViewDataBinding cleanAnimInclude = binding.graphBinding;
                    if (cleanAnimInclude != null) {
                        cleanAnimInclude.mContainingBinding = binding;
                    }
                    ViewDataBinding graphInclude = binding.deleteListBinding;
                    if (graphInclude != null) {
                        graphInclude.mContainingBinding = binding;
                    }
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_clean_anim_fragment is invalid. Received: "));
            }
            // Any value outside 1 to 50, including a second-group constant passed here directly,
            // returns null without looking at the tag.
            default:
                return null;
        }
    }

    /**
     * Returns a new binding for a known layout resource id whose root view carries the expected
     * tag. An unknown id returns null without touching the view, a known id with a null tag throws
     * RuntimeException, and a known id with an unexpected tag throws IllegalArgumentException from
     * its case.
     */
    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        // SparseIntArray.get returns 0 for a key it does not hold, and no layout constant is 0. A
        // result above 0 therefore means the resource id is one of the 85 layouts put into
        // layoutIds. Any other id skips the tag check and returns null at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once into a local and reused by every comparison. The cases later
            // clear tags on their views, which does not change this local.
            final Object tag = view.getTag();
            // A null view causes a NullPointerException at getTag before this check, and only for
            // ids found in layoutIds.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layout ids are handled in groups of 50.
            int group = (localizedLayoutId - 1) / 50;
            if (group == 0) {
                // The result of createFirstGroupBinding is returned as is, so the group-1 switch
                // is never reached for these constants.
                return createFirstGroupBinding(localizedLayoutId, view, tag);
            }
            // Group 1 holds constants 51 to 85, and their cases are written inline here instead of
            // in a separate method.
            if (group == 1) {
                switch(localizedLayoutId) {
                    case  LAYOUT_RAMEXCEPTEDAPPSLIST: {
                        if ("layout/ram_excepted_apps_list_0".equals(tag)) {
                            Object includes = RamExceptedAppsListBinding.includedLayouts;
                            // 22 slots with both includes and ids tables. Slot 5 comes back as the
                            // SpinnerBaseBinding include, and slots 3 and 4 are views bound later
                            // through helper classes.
                            Object[] bindings = ViewDataBinding.K0(view, 22, RamExceptedAppsListBinding.includedLayouts, RamExceptedAppsListBinding.viewIndices);
                            RoundedCornerLinearLayout roundedLinear16 = (RoundedCornerLinearLayout) bindings[16];
                            TextView textView17 = (TextView) bindings[17];
                            ProgressBar progressBar19 = (ProgressBar) bindings[19];
                            LinearLayout linearLayout9 = (LinearLayout) bindings[9];
                            CoordinatorLayout coordinatorLayout0 = (CoordinatorLayout) bindings[0];
                            RoundedCornerLinearLayout roundedLinear20 = (RoundedCornerLinearLayout) bindings[20];
                            TextView textView21 = (TextView) bindings[21];
                            RoundedCornerRecyclerView recycler13 = (RoundedCornerRecyclerView) bindings[13];
                            FrameLayout frameLayout14 = (FrameLayout) bindings[14];
                            RoundedCornerRecyclerView recycler15 = (RoundedCornerRecyclerView) bindings[15];
                            FlexibleSpaceContainer flexibleSpace6 = (FlexibleSpaceContainer) bindings[6];
                            LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                            RoundedCornerLinearLayout roundedLinear12 = (RoundedCornerLinearLayout) bindings[12];
                            LinearLayout linearLayout10 = (LinearLayout) bindings[10];
                            TextView textView7 = (TextView) bindings[7];
                            RoundedCornerLinearLayout roundedLinear18 = (RoundedCornerLinearLayout) bindings[18];
                            TextView textView8 = (TextView) bindings[8];
                            RoundedCornerRecyclerView recycler11 = (RoundedCornerRecyclerView) bindings[11];
                            SpinnerBaseBinding subHeaderFilter5 = (SpinnerBaseBinding) bindings[5];
                            // Eighteen of the 22 slots are passed. Three
                            // RoundedCornerRecyclerViews from slots 13, 15 and 11 share a type, so
                            // their positions decide which field gets which list.
                            RamExceptedAppsListBinding binding = new RamExceptedAppsListBinding(null, view, roundedLinear16, textView17, linearLayout9, coordinatorLayout0, roundedLinear20, textView21, recycler13,
                                    frameLayout14, recycler15, flexibleSpace6, linearLayout2, roundedLinear12, linearLayout10, textView7, roundedLinear18, textView8, recycler11,
                                    subHeaderFilter5);
                            binding.dirtyFlags = -1L;
                            // Three tags are cleared: the coordinatorLayout and contentLayout
                            // fields, and slot 1 cast inline to CoordinatorLayout.
                            binding.coordinatorLayout.setTag(null);
                            binding.contentLayout.setTag(null);
                            ((CoordinatorLayout) bindings[1]).setTag(null);
                            // Slots 3 and 4 are passed to HeaderViewBinding.bind and
                            // DisplayIssueRebootHandler.bind only when non-null. Neither result is
                            // stored on the binding.
                            Object headerObject = bindings[3];
                            if (headerObject != null) {
                                HeaderViewBinding.bind((View) headerObject);
                            }
                            Object contentObject = bindings[4];
                            if (contentObject != null) {
                                DisplayIssueRebootHandler.bind((View) contentObject);
                            }
                            // spinnerBinding is read back after construction and linked to this
                            // binding only when non-null.
                            ViewDataBinding include = binding.spinnerBinding;
                            if (include != null) {
                                include.mContainingBinding = binding;
                            }
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_excepted_apps_list is invalid. Received: "));
                    }
                    case  LAYOUT_RAMEXCEPTEDEMPTYITEM: {
                        if ("layout/ram_excepted_empty_item_0".equals(tag)) {
                            Object viewsWithIds = EmptyTextBinding.viewIndices;
                            // Two slots: the RelativeLayout root (0) and the empty-state TextView
                            // (1).
                            Object[] bindings = ViewDataBinding.K0(view, 2, null, EmptyTextBinding.viewIndices);
                            RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                            TextView textView1 = (TextView) bindings[1];
                            EmptyTextBinding binding = new EmptyTextBinding(null, view, relativeLayout0, textView1);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            // Instead of setRootTag, this stores the binding on the root view
                            // under the DataBindingIds.dataBinding key with View.setTag(int,
                            // Object). A keyed tag is separate from the plain tag that getTag
                            // reads and that was cleared just above.
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_excepted_empty_item is invalid. Received: "));
                    }
                    case  LAYOUT_RAMEXCEPTEDHEADERITEM: {
                        if ("layout/ram_excepted_header_item_0".equals(tag)) {
                            Object viewsWithIds = RamExceptedHeaderItemBinding.VIEW_IDS;
                            // Two slots, with the LinearLayout root in slot 0 and a TextView in
                            // slot 1.
                            Object[] bindings = ViewDataBinding.K0(view, 2, null, RamExceptedHeaderItemBinding.VIEW_IDS);
                            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                            TextView textView1 = (TextView) bindings[1];
                            // RamExceptedHeaderItemBinding receives only the slot-0 layout. The
                            // binding is then stored under the keyed tag, as in the empty-item
                            // case.
                            RamExceptedHeaderItemBinding binding = new RamExceptedHeaderItemBinding(null, view, linearLayout0);
                            binding.mDirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_excepted_header_item is invalid. Received: "));
                    }
                    case  LAYOUT_RAMEXCEPTEDSELECTEDITEM: {
                        if ("layout/ram_excepted_selected_item_0".equals(tag)) {
                            Object viewsWithIds = SelectedAppsViewBinding.VIEW_IDS;
                            // Two slots: the LinearLayout root and a RoundedCornerRecyclerView.
                            Object[] bindings = ViewDataBinding.K0(view, 2, null, SelectedAppsViewBinding.VIEW_IDS);
                            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                            RoundedCornerRecyclerView recycler1 = (RoundedCornerRecyclerView) bindings[1];
                            // This constructor takes the root view first and null last, as do
                            // ForeListBinding and the checkable item bindings.
                            SelectedAppsViewBinding binding = new SelectedAppsViewBinding(view, linearLayout0, recycler1, null);
                            binding.mDirtyFlags = -1L;
                            binding.selectedAppsLayout.setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_excepted_selected_item is invalid. Received: "));
                    }
                    case  LAYOUT_RAMEXTRAITEMSCONTAINER: {
                        if ("layout/ram_extra_items_container_0".equals(tag)) {
                            Object viewsWithIds = RamExtraItemsContainerBinding.viewIds;
                            // Ten slots. Slots 0 and 3 are both SeslLinearLayoutCompat, and slots
                            // 1, 4 and 7 are RoundedCornerLinearLayouts.
                            Object[] bindings = ViewDataBinding.K0(view, 10, null, RamExtraItemsContainerBinding.viewIds);
                            TextView textView5 = (TextView) bindings[5];
                            SeslLinearLayoutCompat seslLayout0 = (SeslLinearLayoutCompat) bindings[0];
                            View view6 = (View) bindings[6];
                            SeslLinearLayoutCompat seslLayout3 = (SeslLinearLayoutCompat) bindings[3];
                            RoundedCornerLinearLayout roundedLinear7 = (RoundedCornerLinearLayout) bindings[7];
                            TextView textView9 = (TextView) bindings[9];
                            TextView textView8 = (TextView) bindings[8];
                            RoundedCornerLinearLayout roundedLinear1 = (RoundedCornerLinearLayout) bindings[1];
                            TextView textView2 = (TextView) bindings[2];
                            RoundedCornerLinearLayout roundedLinear4 = (RoundedCornerLinearLayout) bindings[4];
                            // All slots except 5 are passed, in the order 0, 6, 3, 7, 9, 8, 1, 2,
                            // 4. The repeated types make this order significant.
                            RamExtraItemsContainerBinding binding = new RamExtraItemsContainerBinding(null, view, seslLayout0, view6, seslLayout3, roundedLinear7, textView9, textView8, roundedLinear1,
                                    textView2, roundedLinear4);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_extra_items_container is invalid. Received: "));
                    }
                    case  LAYOUT_RAMFIXNOWCONTAINER: {
                        if ("layout/ram_fix_now_container_0".equals(tag)) {
                            Object viewsWithIds = FixNowBinding.viewIdIndexes;
                            // Three slots: the ContainedButtonView (2), the
                            // RoundedCornerLinearLayout root (0) and a TextView (1), all passed to
                            // FixNowBinding in that order.
                            Object[] bindings = ViewDataBinding.K0(view, 3, null, FixNowBinding.viewIdIndexes);
                            ContainedButtonView containedButton2 = (ContainedButtonView) bindings[2];
                            RoundedCornerLinearLayout roundedLinear0 = (RoundedCornerLinearLayout) bindings[0];
                            TextView textView1 = (TextView) bindings[1];
                            FixNowBinding binding = new FixNowBinding(null, view, containedButton2, roundedLinear0, textView1);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_fix_now_container is invalid. Received: "));
                    }
                    case  LAYOUT_RAMFRAGMENT2: {
                        if ("layout/ram_fragment2_0".equals(tag)) {
                            Object includes = RamContentBinding.INCLUDED_LAYOUTS;
                            // Seven slots with includes and ids. Slots 1 to 5 come back as five
                            // included bindings of different base types, and slot 0 is the rounded
                            // root.
                            Object[] bindings = ViewDataBinding.K0(view, 7, RamContentBinding.INCLUDED_LAYOUTS, RamContentBinding.VIEW_ID_MAP);
                            SettingsDetailBaseBinding extraItems5 = (SettingsDetailBaseBinding) bindings[5];
                            View view6 = (View) bindings[6];
                            FixNowBaseBinding fixNow2 = (FixNowBaseBinding) bindings[2];
                            RoundedCornerLinearLayout roundedLinear0 = (RoundedCornerLinearLayout) bindings[0];
                            ProgressBaseBinding graphContainer1 = (ProgressBaseBinding) bindings[1];
                            ContainedButtonBindingBase anomalyIssueList3 = (ContainedButtonBindingBase) bindings[3];
                            ForeListBindingBase ramListContainer4 = (ForeListBindingBase) bindings[4];
                            // The five includes go in after the extra-items include from slot 5,
                            // then come the View of slot 6 and the root layout. Their field names
                            // differ from their local names, so the link steps below go by field.
                            RamContentBinding binding = new RamContentBinding(null, view, extraItems5, view6, fixNow2, roundedLinear0, graphContainer1, anomalyIssueList3, ramListContainer4);
                            binding.dirtyFlags = -1L;
                            // Five include fields are linked one by one, each only when non-null.
                            // The root tag is cleared after the first two links and before the
                            // other three.
                            ViewDataBinding extraItemsInclude = binding.ramGraph;
                            if (extraItemsInclude != null) {
                                extraItemsInclude.mContainingBinding = binding;
                            }
                            ViewDataBinding fixNowInclude = binding.ramFixNow;
                            if (fixNowInclude != null) {
                                fixNowInclude.mContainingBinding = binding;
                            }
                            binding.getRoot().setTag(null);
                            ViewDataBinding graphInclude = binding.extraItems;
                            if (graphInclude != null) {
                                graphInclude.mContainingBinding = binding;
                            }
                            ViewDataBinding anomalyInclude = binding.anomalyIssue;
                            if (anomalyInclude != null) {
                                anomalyInclude.mContainingBinding = binding;
                            }
                            ViewDataBinding ramListInclude = binding.ramList;
                            if (ramListInclude != null) {
                                ramListInclude.mContainingBinding = binding;
                            }
                            // The binding is stored under the keyed DataBindingIds.dataBinding tag
                            // on the view rather than through setRootTag.
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_fragment2 is invalid. Received: "));
                    }
                    case  LAYOUT_RAMGRAPHCONTAINER: {
                        if ("layout/ram_graph_container_0".equals(tag)) {
                            Object viewsWithIds = ProgressBinding.VIEW_ID_MAP;
                            // Three slots: a ScrollView root (0), a RoundedCornerLinearLayout (1),
                            // and in slot 2 the root of a view-bound graph that the labeled block
                            // below resolves.
                            Object[] bindings = ViewDataBinding.K0(view, 3, null, ProgressBinding.VIEW_ID_MAP);
                            ScrollView scrollView0 = (ScrollView) bindings[0];
                            Object graphObject = bindings[2];
                            StatusPresenter graphView;
                            // findGraph mirrors the divider block in the first group. Nine
                            // children are looked up in a fixed order, success breaks past the
                            // throw, and a null slot leaves graphView null.
                            findGraph: {
                                if (graphObject != null) {
                                    View graphRoot = (View) graphObject;
                                    // missingId is set to each child's id just before that child
                                    // is looked up, so the message names the first one that is
                                    // absent. Example: detail_text and estimated_info found,
                                    // progress absent, so the message names the androidx.appcompat
                                    // progress id.
                                    int missingId = R.id.detail_text;
                                    TextView detailText = (TextView) ViewLookup.findChildViewById(R.id.detail_text, graphRoot);
                                    if (detailText != null) {
                                        missingId = R.id.estimated_info;
                                        // The estimated_info child, like title_container and
                                        // title_icon further down, is only tested for presence.
                                        // Each is required for the block to succeed, but none of
                                        // them is handed to StatusPresenter.
                                        if ((ImageView) ViewLookup.findChildViewById(R.id.estimated_info, graphRoot) != null) {
                                            missingId = androidx.appcompat.R.id.progress;
                                            // The progress view is the app's own ProgressBar
                                            // class, written fully qualified because
                                            // android.widget.ProgressBar is already imported under
                                            // the short name. Its id, unlike the others here,
                                            // comes from androidx.appcompat.R.
                                            com.samsung.android.sm.common.visualeffect.progress.ProgressBar progress = (com.samsung.android.sm.common.visualeffect.progress.ProgressBar) ViewLookup.findChildViewById(androidx.appcompat.R.id.progress,
                                                    graphRoot);
                                            if (progress != null) {
                                                missingId = R.id.progress_circle;
                                                SeslProgressBar progressCircle = (SeslProgressBar) ViewLookup.findChildViewById(R.id.progress_circle,
                                                        graphRoot);
                                                if (progressCircle != null) {
                                                    missingId = R.id.ram_clean_percent;
                                                    TextView cleanPercent = (TextView) ViewLookup.findChildViewById(R.id.ram_clean_percent, graphRoot);
                                                    if (cleanPercent != null) {
                                                        missingId = R.id.title_container;
                                                        if ((ConstraintLayout) ViewLookup.findChildViewById(R.id.title_container, graphRoot)
                                                                != null) {
                                                            missingId = R.id.title_description;
                                                            TextView titleDescription = (TextView) ViewLookup.findChildViewById(R.id.title_description,
                                                                    graphRoot);
                                                            if (titleDescription != null) {
                                                                missingId = R.id.title_icon;
                                                                if ((ImageView) ViewLookup.findChildViewById(R.id.title_icon, graphRoot) != null) {
                                                                    missingId = R.id.title_text;
                                                                    TextView titleText = (TextView) ViewLookup.findChildViewById(R.id.title_text,
                                                                            graphRoot);
                                                                    if (titleText != null) {
                                                                        // The cast of the graph root to LinearLayout happens
                                                                        // only after all nine children are found, so a root
                                                                        // of another class throws ClassCastException instead
                                                                        // of the missing-view exception.
                                                                        LinearLayout graphLayout = (LinearLayout) graphRoot;
                                                                        // StatusPresenter receives six of the nine children:
                                                                        // detail text, progress, progress circle, clean
                                                                        // percent, title description and title text.
                                                                        graphView = new StatusPresenter(detailText, progress, progressCircle, cleanPercent, titleDescription,
                                                                                titleText);
                                                                        break findGraph;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    String message = "Missing required view with ID: "
                                            .concat(graphRoot.getResources().getResourceName(missingId));
                                    // This is a NullPointerException carrying the resource name,
                                    // the same kind the section-divider block throws, not the
                                    // IllegalArgumentException used for bad tags.
                                    throw new NullPointerException(message);
                                }
                                graphView = null;
                            }
                            // graphView may be null here when slot 2 was null, and it is passed in
                            // that state.
                            ProgressBinding binding = new ProgressBinding(null, view, scrollView0, graphView);
                            binding.dirtyFlags = -1L;
                            // Two tags are cleared: the root through getRoot(), and slot 1 cast
                            // inline to RoundedCornerLinearLayout.
                            binding.getRoot().setTag(null);
                            ((RoundedCornerLinearLayout) bindings[1]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_graph_container is invalid. Received: "));
                    }
                    case  LAYOUT_RAMISSUEHISTORYLISTITEM: {
                        if ("layout/ram_issue_history_list_item_0".equals(tag)) {
                            Object viewsWithIds = AppItemBinding.VIEW_IDS;
                            // Six slots. The CheckBox in slot 1 and the ImageView in slot 2 are
                            // only cast, while AppItemBinding takes the root and the slot-5 View.
                            Object[] bindings = ViewDataBinding.K0(view, 6, null, AppItemBinding.VIEW_IDS);
                            TextView textView4 = (TextView) bindings[4];
                            ImageView imageView2 = (ImageView) bindings[2];
                            RoundedCornerRelativeLayout roundedRelative0 = (RoundedCornerRelativeLayout) bindings[0];
                            TextView textView3 = (TextView) bindings[3];
                            CheckBox checkBox1 = (CheckBox) bindings[1];
                            View view5 = (View) bindings[5];
                            AppItemBinding binding = new AppItemBinding(null, view, roundedRelative0, view5);
                            binding.dirtyFlags = -1L;
                            ((RoundedCornerRelativeLayout) binding.getRoot()).setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_issue_history_list_item is invalid. Received: "));
                    }
                    case  LAYOUT_RAMLISTCONTAINER: {
                        if ("layout/ram_list_container_0".equals(tag)) {
                            Object viewsWithIds = ForeListBinding.VIEW_IDS;
                            // Three slots: the LinearLayout root (0), a RelativeLayout (1) and a
                            // RoundedCornerRecyclerView (2).
                            Object[] bindings = ViewDataBinding.K0(view, 3, null, ForeListBinding.VIEW_IDS);
                            RoundedCornerRecyclerView recycler2 = (RoundedCornerRecyclerView) bindings[2];
                            RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                            // ForeListBinding takes the view first and null last, with the root
                            // layout and the recycler between them.
                            ForeListBinding binding = new ForeListBinding(view, linearLayout0, recycler2, null);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_list_container is invalid. Received: "));
                    }
                    case  LAYOUT_RAMLISTITEM: {
                        if ("layout/ram_list_item_0".equals(tag)) {
                            Object viewsWithIds = IconTitleBinding.VIEW_IDS;
                            // Six slots, all passed to IconTitleBinding, in the order 3, 2, 0, 4,
                            // 1, 5.
                            Object[] bindings = ViewDataBinding.K0(view, 6, null, IconTitleBinding.VIEW_IDS);
                            TextView textView3 = (TextView) bindings[3];
                            ImageView imageView2 = (ImageView) bindings[2];
                            RoundedCornerRelativeLayout roundedRelative0 = (RoundedCornerRelativeLayout) bindings[0];
                            TextView textView4 = (TextView) bindings[4];
                            CheckBox checkBox1 = (CheckBox) bindings[1];
                            View view5 = (View) bindings[5];
                            IconTitleBinding binding = new IconTitleBinding(null, view, textView3, imageView2, roundedRelative0, textView4, checkBox1, view5);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_list_item is invalid. Received: "));
                    }
                    case  LAYOUT_RAMMANUALFIXITEM: {
                        if ("layout/ram_manual_fix_item_0".equals(tag)) {
                            // ram_manual_fix_item is bound by the one-argument RamListBinding
                            // constructor, with no tag clear or keyed tag in this case.
                            return new RamListBinding(view);
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_manual_fix_item is invalid. Received: "));
                    }
                    case  LAYOUT_RAMPLUSACTIVITY: {
                        if ("layout/ram_plus_activity_0".equals(tag)) {
                            Object viewsWithIds = SwitchBarJalriLorBinding.sViewsWithIds;
                            // Five slots. Slot 1 is a SeslSwitchBar, and slot 0, the
                            // RoundedCornerLinearLayout root, is cast inline for its tag clear.
                            Object[] bindings = ViewDataBinding.K0(view, 5, null, SwitchBarJalriLorBinding.sViewsWithIds);
                            View view4 = (View) bindings[4];
                            TextView textView2 = (TextView) bindings[2];
                            SeslLinearLayoutCompat seslLayout3 = (SeslLinearLayoutCompat) bindings[3];
                            SeslSwitchBar switchBar1 = (SeslSwitchBar) bindings[1];
                            // The four views go in as slots 4, 2, 3, 1. This class uses
                            // mDirtyFlags, set just below.
                            SwitchBarJalriLorBinding binding = new SwitchBarJalriLorBinding(null, view, view4, textView2, seslLayout3, switchBar1);
                            binding.mDirtyFlags = -1L;
                            ((RoundedCornerLinearLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_plus_activity is invalid. Received: "));
                    }
                    case  LAYOUT_RAMPLUSDIALOG: {
                        if ("layout/ram_plus_dialog_0".equals(tag)) {
                            Object viewsWithIds = JalriLorListBinding.sViewsWithIds;
                            // Two slots: a RoundedCornerNestedScrollView root (0) and a
                            // SeslLinearLayoutCompat (1), the only one passed.
                            Object[] bindings = ViewDataBinding.K0(view, 2, null, JalriLorListBinding.sViewsWithIds);
                            SeslLinearLayoutCompat seslLayout1 = (SeslLinearLayoutCompat) bindings[1];
                            JalriLorListBinding binding = new JalriLorListBinding(null, view, seslLayout1);
                            binding.mDirtyFlags = -1L;
                            ((RoundedCornerNestedScrollView) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for ram_plus_dialog is invalid. Received: "));
                    }
                    case  LAYOUT_REBOOTHISTORYFRAGMENT: {
                        if ("layout/reboot_history_fragment_0".equals(tag)) {
                            Object viewsWithIds = RebootHistoryBinding.viewIndices;
                            // 14 slots. Eleven are passed after the root view, and the TextViews
                            // in slots 3 and 9 are only cast.
                            Object[] bindings = ViewDataBinding.K0(view, 14, null, RebootHistoryBinding.viewIndices);
                            TextView textView3 = (TextView) bindings[3];
                            View view13 = (View) bindings[13];
                            TextView textView6 = (TextView) bindings[6];
                            RelativeLayout relativeLayout5 = (RelativeLayout) bindings[5];
                            RoundedCornerLinearLayout roundedLinear2 = (RoundedCornerLinearLayout) bindings[2];
                            TextView textView4 = (TextView) bindings[4];
                            RelativeLayout relativeLayout11 = (RelativeLayout) bindings[11];
                            TextView textView10 = (TextView) bindings[10];
                            TextView textView12 = (TextView) bindings[12];
                            TextView textView9 = (TextView) bindings[9];
                            View view7 = (View) bindings[7];
                            RoundedCornerLinearLayout roundedLinear1 = (RoundedCornerLinearLayout) bindings[1];
                            RoundedCornerLinearLayout roundedLinear8 = (RoundedCornerLinearLayout) bindings[8];
                            // Arguments follow the constructor's order, starting with slot 13 and
                            // ending with slots 1 and 8. Three RoundedCornerLinearLayouts and
                            // several TextViews share types, so their positions carry the meaning.
                            RebootHistoryBinding binding = new RebootHistoryBinding(null, view, view13, textView6, relativeLayout5, roundedLinear2, textView4, relativeLayout11, textView10, textView12,
                                    view7, roundedLinear1, roundedLinear8);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for reboot_history_fragment is invalid. Received: "));
                    }
                    case  LAYOUT_RESIDENTAPPSLIST: {
                        if ("layout/resident_apps_list_0".equals(tag)) {
                            Object viewsWithIds = ResidentAppsBinding.viewIndices;
                            // Eight slots. The FrameLayout root in slot 0 is cast inline for the
                            // tag clear, and slot 1, a RoundedCornerLinearLayout, is only cast.
                            Object[] bindings = ViewDataBinding.K0(view, 8, null, ResidentAppsBinding.viewIndices);
                            View view6 = (View) bindings[6];
                            RoundedCornerLinearLayout roundedLinear2 = (RoundedCornerLinearLayout) bindings[2];
                            TextView textView5 = (TextView) bindings[5];
                            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
                            TextView textView3 = (TextView) bindings[3];
                            RoundedCornerLinearLayout roundedLinear1 = (RoundedCornerLinearLayout) bindings[1];
                            RoundedCornerRecyclerView recycler7 = (RoundedCornerRecyclerView) bindings[7];
                            // Six views reach ResidentAppsBinding: slots 6, 2, 5, 4, 3, 7.
                            ResidentAppsBinding binding = new ResidentAppsBinding(null, view, view6, roundedLinear2, textView5, linearLayout4, textView3, recycler7);
                            binding.dirtyFlags = -1L;
                            ((FrameLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for resident_apps_list is invalid. Received: "));
                    }
                    case  LAYOUT_SCORECLEANANIMMANUALITEM: {
                        if ("layout/score_clean_anim_manual_item_0".equals(tag)) {
                            Object viewsWithIds = ItemRowBinding.sViewIds;
                            // Four slots: the rounded root (0), an ImageView (1), a TextView (2)
                            // and a View (3).
                            Object[] bindings = ViewDataBinding.K0(view, 4, null, ItemRowBinding.sViewIds);
                            View view3 = (View) bindings[3];
                            RoundedCornerRelativeLayout roundedRelative0 = (RoundedCornerRelativeLayout) bindings[0];
                            ImageView imageView1 = (ImageView) bindings[1];
                            TextView textView2 = (TextView) bindings[2];
                            // The view comes first and null last for this class; the manual fix
                            // list's rows read it as an ItemRowBaseBinding.
                            ItemRowBinding binding = new ItemRowBinding(view, view3, imageView1, textView2, roundedRelative0, null);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for score_clean_anim_manual_item is invalid. Received: "));
                    }
                    case  LAYOUT_SCOREDETAILCATEGORY: {
                        if ("layout/score_detail_category_0".equals(tag)) {
                            Object viewsWithIds = CategoryHeaderBinding.VIEW_IDS;
                            // Three slots: the ConstraintLayout root (0), a TextView (1) and a
                            // View (2).
                            Object[] bindings = ViewDataBinding.K0(view, 3, null, CategoryHeaderBinding.VIEW_IDS);
                            TextView textView1 = (TextView) bindings[1];
                            View view2 = (View) bindings[2];
                            // CategoryHeaderBinding takes the TextView and View, and its flag
                            // field is mDirtyFlags.
                            CategoryHeaderBinding binding = new CategoryHeaderBinding(null, view, textView1, view2);
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for score_detail_category is invalid. Received: "));
                    }
                    case  LAYOUT_SCOREDETAILITEMAUTO: {
                        if ("layout/score_detail_item_auto_0".equals(tag)) {
                            Object viewsWithIds = OptimizedItemBinding.sViewsWithIds;
                            // Six slots, including a SeslProgressBar (3), a DoneView (2) and a
                            // FrameLayout (1). The RelativeLayout root is cleared below.
                            Object[] bindings = ViewDataBinding.K0(view, 6, null, OptimizedItemBinding.sViewsWithIds);
                            SeslProgressBar progressBar3 = (SeslProgressBar) bindings[3];
                            ImageView imageView4 = (ImageView) bindings[4];
                            DoneView doneView2 = (DoneView) bindings[2];
                            FrameLayout frameLayout1 = (FrameLayout) bindings[1];
                            TextView textView5 = (TextView) bindings[5];
                            // Four views are passed, in the order 3, 4, 2, 5. The FrameLayout in
                            // slot 1 is only cast.
                            OptimizedItemBinding binding = new OptimizedItemBinding(null, view, progressBar3, imageView4, doneView2, textView5);
                            binding.dirtyFlags = -1L;
                            ((RelativeLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for score_detail_item_auto is invalid. Received: "));
                    }
                    case  LAYOUT_SCOREDETAILITEMHEADER: {
                        if ("layout/score_detail_item_header_0".equals(tag)) {
                            // One slot, with both tables null, so only slot 0, the FrameLayout
                            // root, is read.
                            Object[] bindings = ViewDataBinding.K0(view, 1, null, null);
                            // HeaderOnlyBinding, like AutoClearBinding, takes an int first
                            // argument, here 0, then the view and null.
                            HeaderOnlyBinding binding = new HeaderOnlyBinding(0, view, null);
                            binding.dirtyFlags = -1L;
                            ((FrameLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for score_detail_item_header is invalid. Received: "));
                    }
                    case  LAYOUT_SCOREDETAILITEMMANUAL: {
                        if ("layout/score_detail_item_manual_0".equals(tag)) {
                            Object viewsWithIds = CheckableItemBinding.VIEW_ID_MAP;
                            // Six slots. Slot 0 is a LinearLayout whose tag is cleared, and slot 1
                            // is the RoundedCornerRelativeLayout passed as the row container.
                            Object[] bindings = ViewDataBinding.K0(view, 6, null, CheckableItemBinding.VIEW_ID_MAP);
                            View view5 = (View) bindings[5];
                            CheckBox checkBox2 = (CheckBox) bindings[2];
                            RoundedCornerRelativeLayout roundedRelative1 = (RoundedCornerRelativeLayout) bindings[1];
                            ImageView imageView3 = (ImageView) bindings[3];
                            TextView textView4 = (TextView) bindings[4];
                            // This constructor takes the root view first and null last. The
                            // CheckBox, ImageView and TextView come from slots 2, 3 and 4.
                            CheckableItemBinding binding = new CheckableItemBinding(view, view5, checkBox2, imageView3, textView4, roundedRelative1, null);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for score_detail_item_manual is invalid. Received: "));
                    }
                    case  LAYOUT_SUBHEADERITEM: {
                        if ("layout/sub_header_item_0".equals(tag)) {
                            Object viewsWithIds = SubHeaderItemBinding.sViewsWithIds;
                            // Two slots, a LinearLayout root and the heading TextView, both
                            // passed.
                            Object[] bindings = ViewDataBinding.K0(view, 2, null, SubHeaderItemBinding.sViewsWithIds);
                            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                            TextView textView1 = (TextView) bindings[1];
                            SubHeaderItemBinding binding = new SubHeaderItemBinding(null, view, linearLayout0, textView1);
                            binding.dirtyFlags = -1L;
                            binding.rootLayout.setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for sub_header_item is invalid. Received: "));
                    }
                    case  LAYOUT_SUBHEADERWITHFILTERITEM: {
                        if ("layout/sub_header_with_filter_item_0".equals(tag)) {
                            Object viewsWithIds = SubheaderFilterBinding.VIEW_IDS;
                            // Five slots. The TextView in slot 1 is only cast, while the View,
                            // ImageButton and Spinner from slots 2, 3 and 4 are passed.
                            Object[] bindings = ViewDataBinding.K0(view, 5, null, SubheaderFilterBinding.VIEW_IDS);
                            View view2 = (View) bindings[2];
                            TextView textView1 = (TextView) bindings[1];
                            ImageButton imageButton3 = (ImageButton) bindings[3];
                            Spinner spinner4 = (Spinner) bindings[4];
                            SubheaderFilterBinding binding = new SubheaderFilterBinding(null, view, view2, imageButton3, spinner4);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for sub_header_with_filter_item is invalid. Received: "));
                    }
                    case  LAYOUT_TESTANOMALYHISTORYINSERTLISTITEM: {
                        if ("layout/test_anomaly_history_insert_list_item_0".equals(tag)) {
                            Object viewsWithIds = AnomalyHistoryInsertItemBinding.sViewsWithIds;
                            // Three slots. Only the LinearLayout root in slot 0 goes in, and
                            // rootLayout below holds it.
                            Object[] bindings = ViewDataBinding.K0(view, 3, null, AnomalyHistoryInsertItemBinding.sViewsWithIds);
                            ImageView imageView1 = (ImageView) bindings[1];
                            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                            TextView textView2 = (TextView) bindings[2];
                            AnomalyHistoryInsertItemBinding binding = new AnomalyHistoryInsertItemBinding(null, view, linearLayout0);
                            binding.dirtyFlags = -1L;
                            binding.rootLayout.setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for test_anomaly_history_insert_list_item is invalid. Received: "));
                    }
                    case  LAYOUT_TESTANOMALYLISTITEM: {
                        if ("layout/test_anomaly_list_item_0".equals(tag)) {
                            Object viewsWithIds = CheckableIconTitleBinding.VIEW_IDS;
                            // Four slots with a CheckBox, an ImageView and a TextView around the
                            // LinearLayout root. Only the root is passed.
                            Object[] bindings = ViewDataBinding.K0(view, 4, null, CheckableIconTitleBinding.VIEW_IDS);
                            CheckBox checkBox1 = (CheckBox) bindings[1];
                            ImageView imageView2 = (ImageView) bindings[2];
                            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                            TextView textView3 = (TextView) bindings[3];
                            CheckableIconTitleBinding binding = new CheckableIconTitleBinding(null, view, linearLayout0);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for test_anomaly_list_item is invalid. Received: "));
                    }
                    case  LAYOUT_TESTANOMALYTYPELISTITEM: {
                        if ("layout/test_anomaly_type_list_item_0".equals(tag)) {
                            Object viewsWithIds = CheckTitleItemBinding.VIEWS_WITH_IDS;
                            // Three slots. CheckTitleItemBinding receives only the slot-0 root,
                            // and the CheckBox and TextView are only cast.
                            Object[] bindings = ViewDataBinding.K0(view, 3, null, CheckTitleItemBinding.VIEWS_WITH_IDS);
                            CheckBox checkBox1 = (CheckBox) bindings[1];
                            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                            TextView textView2 = (TextView) bindings[2];
                            CheckTitleItemBinding binding = new CheckTitleItemBinding(null, view, linearLayout0);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for test_anomaly_type_list_item is invalid. Received: "));
                    }
                    case  LAYOUT_TESTPOWERSHARELISTITEM: {
                        if ("layout/test_priridex_list_item_0".equals(tag)) {
                            Object viewsWithIds = CheckTitleContentBinding.VIEWS_WITH_IDS;
                            // Four slots. CheckTitleContentBinding gets only the slot-0 root,
                            // while the CheckBox and two TextViews are only cast.
                            Object[] bindings = ViewDataBinding.K0(view, 4, null, CheckTitleContentBinding.VIEWS_WITH_IDS);
                            CheckBox checkBox1 = (CheckBox) bindings[1];
                            TextView textView3 = (TextView) bindings[3];
                            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                            TextView textView2 = (TextView) bindings[2];
                            CheckTitleContentBinding binding = new CheckTitleContentBinding(null, view, linearLayout0);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for test_priridex_list_item is invalid. Received: "));
                    }
                    case  LAYOUT_TESTPOWERUILIST: {
                        if ("layout/test_powerui_list_0".equals(tag)) {
                            // A single slot is requested with both tables null, and slot 0 is read
                            // straight off the returned array as the ListView root.
                            ListView listView0 = (ListView) ViewDataBinding.K0(view, 1, null, null)[0];
                            ListViewBinding binding = new ListViewBinding(null, view, listView0);
                            binding.dirtyFlags = -1L;
                            binding.getRoot().setTag(null);
                            view.setTag(DataBindingIds.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for test_powerui_list is invalid. Received: "));
                    }
                    case  LAYOUT_WIDGETSETTINGACTIONBARLAYOUT: {
                        if ("layout/widget_setting_actionbar_layout_0".equals(tag)) {
                            Object viewsWithIds = WidgetSettingToolbarBinding.sViewsWithIds;
                            // Two slots: the FrameLayout root, cast inline for its tag clear, and
                            // the androidx Toolbar in slot 1.
                            Object[] bindings = ViewDataBinding.K0(view, 2, null, WidgetSettingToolbarBinding.sViewsWithIds);
                            Toolbar toolbar1 = (Toolbar) bindings[1];
                            WidgetSettingToolbarBinding binding = new WidgetSettingToolbarBinding(null, view, toolbar1);
                            binding.mDirtyFlags = -1L;
                            ((FrameLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for widget_setting_actionbar_layout is invalid. Received: "));
                    }
                    case  LAYOUT_WIDGETSETTINGSBOTTOMLAYOUT: {
                        if ("layout/widget_settings_bottom_layout_0".equals(tag)) {
                            Object includes = WidgetBackgroundBinding.sIncludes;
                            // Five slots with includes and ids. Slot 2 comes back as the
                            // BottomBgSettingBinding include, and slot 1 is the LinearLayout
                            // stored as optionsLayout.
                            Object[] bindings = ViewDataBinding.K0(view, 5, WidgetBackgroundBinding.sIncludes, WidgetBackgroundBinding.viewIndices);
                            BottomBgSettingBinding bgSetting2 = (BottomBgSettingBinding) bindings[2];
                            RoundedCornerRelativeLayout roundedRelative3 = (RoundedCornerRelativeLayout) bindings[3];
                            SwitchCompat switch4 = (SwitchCompat) bindings[4];
                            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                            WidgetBackgroundBinding binding = new WidgetBackgroundBinding(null, view, bgSetting2, linearLayout1);
                            binding.dirtyFlags = -1L;
                            // bgSettingLayout is read back after construction and linked only when
                            // non-null. The tags of the slot-0 ScrollView and optionsLayout are
                            // cleared after that link.
                            ViewDataBinding include = binding.bgSettingLayout;
                            if (include != null) {
                                include.mContainingBinding = binding;
                            }
                            ((ScrollView) bindings[0]).setTag(null);
                            binding.optionsLayout.setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for widget_settings_bottom_layout is invalid. Received: "));
                    }
                    case  LAYOUT_WIDGETSETTINGSBOTTOMLAYOUTBGSETTING: {
                        if ("layout/widget_settings_bottom_layout_bg_setting_0".equals(tag)) {
                            Object viewsWithIds = WidgetSettingsBottomLayoutBgSettingBinding.sViewsWithIds;
                            // 14 slots. Only the View in slot 10 reaches the constructor, and the
                            // other thirteen, including two RadioButtons and a SeslSeekBar, are
                            // only cast.
                            Object[] bindings = ViewDataBinding.K0(view, 14, null, WidgetSettingsBottomLayoutBgSettingBinding.sViewsWithIds);
                            TextView textView1 = (TextView) bindings[1];
                            RoundedCornerLinearLayout roundedLinear2 = (RoundedCornerLinearLayout) bindings[2];
                            View view10 = (View) bindings[10];
                            SeslSeekBar seekBar13 = (SeslSeekBar) bindings[13];
                            RadioButton radioButton8 = (RadioButton) bindings[8];
                            RadioButton radioButton5 = (RadioButton) bindings[5];
                            RelativeLayout relativeLayout7 = (RelativeLayout) bindings[7];
                            LinearLayout linearLayout3 = (LinearLayout) bindings[3];
                            RelativeLayout relativeLayout4 = (RelativeLayout) bindings[4];
                            LinearLayout linearLayout9 = (LinearLayout) bindings[9];
                            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
                            TextView textView12 = (TextView) bindings[12];
                            LinearLayout linearLayout11 = (LinearLayout) bindings[11];
                            WidgetSettingsBottomLayoutBgSettingBinding binding = new WidgetSettingsBottomLayoutBgSettingBinding(null, view, view10);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for widget_settings_bottom_layout_bg_setting is invalid. Received: "));
                    }
                    case  LAYOUT_WIDGETSETTINGSBOTTOMLAYOUTUSAGEOPTION: {
                        if ("layout/widget_settings_bottom_layout_usage_option_0".equals(tag)) {
                            Object viewsWithIds = UsageOptionBinding.viewIndices;
                            // Four slots: a SeslLinearLayoutCompat root (0), a LinearLayout (1), a
                            // TextView (2) and a Spinner (3).
                            Object[] bindings = ViewDataBinding.K0(view, 4, null, UsageOptionBinding.viewIndices);
                            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                            Spinner spinner3 = (Spinner) bindings[3];
                            TextView textView2 = (TextView) bindings[2];
                            // The LinearLayout, Spinner and TextView are passed as slots 1, 3, 2.
                            UsageOptionBinding binding = new UsageOptionBinding(null, view, linearLayout1, spinner3, textView2);
                            binding.dirtyFlags = -1L;
                            ((SeslLinearLayoutCompat) bindings[0]).setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for widget_settings_bottom_layout_usage_option is invalid. Received: "));
                    }
                    case  LAYOUT_ACTIVITYAPPPOWERMGT: {
                        if ("layout/activity_app_power_mgt_0".equals(tag)) {
                            // The three layouts numbered 83 to 85 each use a one-argument
                            // constructor, with no slot array, tag clear or invalidateAll in this
                            // method.
                            return new ActivityAppPowerMgtBinding(view);
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for activity_app_power_mgt is invalid. Received: "));
                    }
                    case  LAYOUT_SECONDDEPTHCLEANANIMACTIVITY: {
                        if ("layout/second_depth_clean_anim_activity_0".equals(tag)) {
                            // second_depth_clean_anim_activity maps to SecondDepthCleanAnimBinding
                            // through the view alone.
                            return new SecondDepthCleanAnimBinding(view);
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for second_depth_clean_anim_activity is invalid. Received: "));
                    }
                    case  LAYOUT_BATTERYMODECIRCLEACTIVITY: {
                        if ("layout/battery_mode_circle_activity_0".equals(tag)) {
                            // battery_mode_circle_activity is bound by ModeCircleBinding, a class
                            // from a separate shared package.
                            return new ModeCircleBinding(view);
                        }
                        throw new IllegalArgumentException(FormatUtils.concat(tag, "The tag for battery_mode_circle_activity is invalid. Received: "));
                    }
                    // No value stored in layoutIds lands here, because every constant from 51 to
                    // 85 has a case. The break falls through to return null.
                    default:
                        break;
                }
            }
        }
        // Reached for an id that layoutIds does not hold (lookup result 0), and for a group index
        // above 1, which no current constant produces.
        return null;
    }

    /**
     * Never builds a binding and returns null on every path. It throws only when the array is
     * non-empty, the id is in layoutIds and the first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinderByViews(View[] views, int layoutId) {
        // The conditions short-circuit left to right, so views[0] is read only when the array has
        // at least one element. A null array throws NullPointerException at views.length.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    /**
     * Resolves a tag string to an int through the static tagIds map of ExpirationTimeoutTask, and
     * returns 0 for a tag the map does not hold.
     */
    @Override
    public final int convertLayoutTag(String tag) {
        final Integer tmpVal = ExpirationTimeoutTask.tagIds.get(tag);
        // The value is unboxed only when the map returned non-null, so a missing tag gives 0
        // instead of a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }
}
