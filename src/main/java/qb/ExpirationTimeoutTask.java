package qb;

import com.samsung.android.lool.R;

import java.util.HashMap;

/**
 * The layout tags that the binding mapper reads ("layout/name_0", and "layout-land/name_0" where a
 * landscape form exists), each mapped to its layout resource.
 */
public final class ExpirationTimeoutTask {
    public static final HashMap<String, Integer> tagIds = new HashMap<>(84);

    static {
        tagIds.put("layout/activity_checkable_app_list_0", R.layout.activity_checkable_app_list);
        tagIds.put("layout/activity_suspicious_apps_0", R.layout.activity_suspicious_apps);
        tagIds.put("layout/activity_test_anomaly_list_0", R.layout.activity_test_anomaly_list);
        tagIds.put("layout/activity_use_device_protection_0", R.layout.activity_use_device_protection);
        tagIds.put("layout/anomaly_issue_list_container_0", R.layout.anomaly_issue_list_container);
        tagIds.put("layout/app_issue_history_list_item_0", R.layout.app_issue_history_list_item);
        tagIds.put("layout/app_optimization_fragment_0", R.layout.app_optimization_fragment);
        tagIds.put("layout/app_optimize_card_fragment_0", R.layout.app_optimize_card_fragment);
        tagIds.put("layout/app_optimize_item_type_view_0", R.layout.app_optimize_item_type_view);
        tagIds.put("layout/app_restriction_description_item_0", R.layout.app_restriction_description_item);
        tagIds.put("layout/app_restriction_fake_item_0", R.layout.app_restriction_fake_item);
        tagIds.put("layout/app_restriction_selected_layout_0", R.layout.app_restriction_selected_layout);
        tagIds.put("layout/app_restriction_sub_header_item_0", R.layout.app_restriction_sub_header_item);
        tagIds.put("layout/app_selected_item_0", R.layout.app_selected_item);
        tagIds.put("layout/app_usage_detail_fragment_0", R.layout.app_usage_detail_fragment);
        tagIds.put("layout/auto_care_help_description_layout_0", R.layout.auto_care_help_description_layout);
        tagIds.put("layout/auto_care_history_fragment_0", R.layout.auto_care_history_fragment);
        tagIds.put("layout/battery_clean_anim_layout_0", R.layout.battery_clean_anim_layout);
        tagIds.put("layout/battery_issue_fix_list_item_0", R.layout.battery_issue_fix_list_item);
        tagIds.put("layout/battery_issue_list_item_0", R.layout.battery_issue_list_item);
        tagIds.put("layout/battery_list_item_0", R.layout.battery_list_item);
        tagIds.put("layout/care_report_history_description_item_0", R.layout.care_report_history_description_item);
        tagIds.put("layout/care_report_history_header_item_0", R.layout.care_report_history_header_item);
        tagIds.put("layout/care_report_history_switch_item_0", R.layout.care_report_history_switch_item);
        tagIds.put("layout/care_report_history_time_item_0", R.layout.care_report_history_time_item);
        tagIds.put("layout/checkable_list_item_0", R.layout.checkable_list_item);
        tagIds.put("layout/dashboard_fix_list_description_0", R.layout.dashboard_fix_list_description);
        tagIds.put("layout/delete_list_container_0", R.layout.delete_list_container);
        tagIds.put("layout/description_item_view_0", R.layout.description_item_view);
        tagIds.put("layout/ebs_list_item_0", R.layout.ebs_list_item);
        tagIds.put("layout/ebs_main_fragment_0", R.layout.ebs_main_fragment);
        tagIds.put("layout/floating_bottom_edit_app_bar_0", R.layout.floating_bottom_edit_app_bar);
        tagIds.put("layout/floating_bottom_navigation_view_0", R.layout.floating_bottom_navigation_view);
        tagIds.put("layout/floating_bottom_one_button_0", R.layout.floating_bottom_one_button);
        tagIds.put("layout/floating_bottom_search_view_0", R.layout.floating_bottom_search_view);
        tagIds.put("layout/floating_bottom_two_button_0", R.layout.floating_bottom_two_button);
        tagIds.put("layout/fragment_app_power_management_0", R.layout.fragment_app_power_management);
        tagIds.put("layout/fragment_block_app_with_excessive_0", R.layout.fragment_block_app_with_excessive);
        tagIds.put("layout/fragment_performance_optimization_0", R.layout.fragment_performance_optimization);
        tagIds.put("layout/glance_fragment_preview_0", R.layout.glance_fragment_preview);
        tagIds.put("layout/glance_fragment_settings_0", R.layout.glance_fragment_settings);
        tagIds.put("layout/glance_widget_settings_activity_0", R.layout.glance_widget_settings_activity);
        tagIds.put("layout/glance_widget_settings_bg_color_layout_0", R.layout.glance_widget_settings_bg_color_layout);
        tagIds.put("layout/glance_widget_settings_bg_shape_container_0", R.layout.glance_widget_settings_bg_shape_container);
        tagIds.put("layout/glance_widget_settings_bg_shape_layout_0", R.layout.glance_widget_settings_bg_shape_layout);
        tagIds.put("layout/glance_widget_settings_cover_activity_0", R.layout.glance_widget_settings_cover_activity);
        tagIds.put("layout/issue_history_fragment_0", R.layout.issue_history_fragment);
        tagIds.put("layout/issue_history_list_item_0", R.layout.issue_history_list_item);
        tagIds.put("layout/power_saving_mode_selection_list_item_0", R.layout.power_saving_mode_selection_list_item);
        tagIds.put("layout/ram_clean_anim_fragment_0", R.layout.ram_clean_anim_fragment);
        tagIds.put("layout/ram_excepted_apps_list_0", R.layout.ram_excepted_apps_list);
        tagIds.put("layout/ram_excepted_empty_item_0", R.layout.ram_excepted_empty_item);
        tagIds.put("layout/ram_excepted_header_item_0", R.layout.ram_excepted_header_item);
        tagIds.put("layout/ram_excepted_selected_item_0", R.layout.ram_excepted_selected_item);
        tagIds.put("layout/ram_extra_items_container_0", R.layout.ram_extra_items_container);
        tagIds.put("layout/ram_fix_now_container_0", R.layout.ram_fix_now_container);
        tagIds.put("layout/ram_fragment2_0", R.layout.ram_fragment2);
        tagIds.put("layout/ram_graph_container_0", R.layout.ram_graph_container);
        tagIds.put("layout/ram_issue_history_list_item_0", R.layout.ram_issue_history_list_item);
        tagIds.put("layout/ram_list_container_0", R.layout.ram_list_container);
        tagIds.put("layout/ram_list_item_0", R.layout.ram_list_item);
        tagIds.put("layout/ram_manual_fix_item_0", R.layout.ram_manual_fix_item);
        tagIds.put("layout/ram_plus_activity_0", R.layout.ram_plus_activity);
        tagIds.put("layout/ram_plus_dialog_0", R.layout.ram_plus_dialog);
        tagIds.put("layout/reboot_history_fragment_0", R.layout.reboot_history_fragment);
        tagIds.put("layout/resident_apps_list_0", R.layout.resident_apps_list);
        tagIds.put("layout/score_clean_anim_manual_item_0", R.layout.score_clean_anim_manual_item);
        tagIds.put("layout/score_detail_category_0", R.layout.score_detail_category);
        tagIds.put("layout/score_detail_item_auto_0", R.layout.score_detail_item_auto);
        tagIds.put("layout/score_detail_item_header_0", R.layout.score_detail_item_header);
        tagIds.put("layout/score_detail_item_manual_0", R.layout.score_detail_item_manual);
        tagIds.put("layout/sub_header_item_0", R.layout.sub_header_item);
        tagIds.put("layout/sub_header_with_filter_item_0", R.layout.sub_header_with_filter_item);
        tagIds.put("layout/test_anomaly_history_insert_list_item_0", R.layout.test_anomaly_history_insert_list_item);
        tagIds.put("layout/test_anomaly_list_item_0", R.layout.test_anomaly_list_item);
        tagIds.put("layout/test_anomaly_type_list_item_0", R.layout.test_anomaly_type_list_item);
        tagIds.put("layout/test_priridex_list_item_0", R.layout.test_priridex_list_item);
        tagIds.put("layout/test_powerui_list_0", R.layout.test_powerui_list);
        tagIds.put("layout/widget_setting_actionbar_layout_0", R.layout.widget_setting_actionbar_layout);
        tagIds.put("layout/widget_settings_bottom_layout_0", R.layout.widget_settings_bottom_layout);
        tagIds.put("layout/widget_settings_bottom_layout_bg_setting_0", R.layout.widget_settings_bottom_layout_bg_setting);
        tagIds.put("layout/widget_settings_bottom_layout_usage_option_0", R.layout.widget_settings_bottom_layout_usage_option);
        tagIds.put("layout-land/glance_fragment_preview_0", R.layout.glance_fragment_preview);
        tagIds.put("layout-land/glance_widget_settings_activity_0", R.layout.glance_widget_settings_activity);
    }

    private ExpirationTimeoutTask() {
    }
}
