package app.runner;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import java.util.ArrayList;

import app.welteno.data.IssueInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** Helpers that the app's runners share. */
public final class IssueExtras {
    private IssueExtras() {
    }

    /**
     * Makes the coroutine of a suspend block with a receiver, not yet started: resuming the returned
     * continuation runs the block, and its end resumes {@code completion}.
     */
    @SuppressWarnings("unchecked")
    public static Continuation<kotlin.Unit> create(Object receiver, Continuation<?> completion, Function2<?, ?, ?> action) {
        return IntrinsicsKt.createCoroutineUnintercepted(
                (Function2<Object, Continuation<Object>, Object>) action, receiver, (Continuation<Object>) completion);
    }

    /** The theme's value of {@code attr}, or null when the theme doesn't set it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The theme's value of {@code attr}; throws when the theme doesn't set it for {@code componentName}. */
    public static TypedValue resolveOrThrow(Context context, String componentName, int attr) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    /**
     * The issue policy that IssueNotifier.putPolicyExtras put into the intent, or null when the
     * intent carries no target packages or its extras can't be read.
     */
    public static IssueInfo fromIntent(Intent intent) {
        try {
            ArrayList<String> packageNames = intent.getStringArrayListExtra("package_name");
            if (packageNames == null) {
                return null;
            }
            ArrayList<String> appVersions = intent.getStringArrayListExtra("app_version");
            IssueInfo info = new IssueInfo();
            info.setPolicyVersion(intent.getIntExtra("policy_version", -1));
            info.setNotiPeriod(intent.getIntExtra("noti_period", -1));
            String title = intent.getStringExtra("issue_title");
            info.setTitle(title == null ? "" : title);
            String body = intent.getStringExtra("issue_body");
            info.setBody(body == null ? "" : body);
            info.setIssueType(intent.getIntExtra("issue_type", -1));
            info.setShowCheckbox(intent.getBooleanExtra("show_checkbox", true) ? 1 : 0);
            for (int i = 0; i < packageNames.size(); i++) {
                String version = appVersions != null && i < appVersions.size() ? appVersions.get(i) : "";
                info.put(packageNames.get(i), version);
            }
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Hides the keyboard of the search field; nothing for null. */
    public static void collapseSearchKeyboard(android.view.View searchView) {
        search.SearchViewUtils.hideKeyboard(searchView);
    }

    /** Focuses the search field and shows its keyboard. */
    public static void showSearchKeyboard(android.view.View searchView) {
        if (searchView == null) {
            return;
        }
        searchView.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            android.view.View focused = searchView.findFocus();
            imm.showSoftInput(focused != null ? focused : searchView, 0);
        }
    }

    /**
     * The deep link keys that the issue dialog handler opens, in its order: the rows of the test
     * menu's dialog list.
     */
    public static java.util.List<String> getDialogKeys() {
        return java.util.Arrays.asList(
                "main", "ram", "ram.resident", "ram.excluded", "ram.jalrilor", "auto_optimization",
                "auto_optimization.restart", "auto_optimization.restart.on_schedule",
                "auto_optimization.restart.when_needed", "security.settings",
                "security.settings.daily_scan", "security.settings.install_scan", "app_protection",
                "diagnostics", "care_report", "maintenance_mode", "performance_profile",
                "performance_profile.basic", "performance_profile.lite", "battery",
                "battery.indicator", "battery.auto_dim_screen", "battery.power_saving_mode",
                "battery.power_saving_mode.turn_off_5g", "battery.power_saving_mode.turn_off_aod",
                "battery.power_saving_mode.decrease_brightness",
                "battery.power_saving_mode.limit_cpu",
                "battery.power_saving_mode.limit_apps_and_homescreen",
                "battery.power_saving_mode.adaptive_power_saving", "battery.app_powersaving",
                "battery.app_powersaving.unused", "battery.app_powersaving.deep_sleepings",
                "battery.app_powersaving.sleepings", "battery.app_powersaving.exclude_from_unused",
                "battery.app_powersaving.adaptive_battery", "battery.chargingsettings",
                "battery.chargingsettings.fast_charging", "battery.chargingsettings.aod_info",
                "battery.battery_protection", "battery.chargingsettings.fast_wireless_charging",
                "battery.wireless_priridex", "settings", "settings.frequent_alert",
                "settings.app_icon", "settings.about", "storage");
    }

    /**
     * The action names the device care actions handler answers, as it tells them apart (its
     * screen keys), in its order.
     */
    public static java.util.List<String> getActionNames() {
        return new ArrayList<>(java.util.Arrays.asList(
            "main",
            "ram",
            "ram.resident",
            "ram.excluded",
            "ram.jalrilor",
            "auto_optimization",
            "auto_optimization.restart",
            "auto_optimization.restart.on_schedule",
            "auto_optimization.restart.when_needed",
            "security.settings",
            "security.settings.daily_scan",
            "security.settings.install_scan",
            "app_protection",
            "diagnostics",
            "care_report",
            "maintenance_mode",
            "performance_profile",
            "performance_profile.basic",
            "performance_profile.lite",
            "battery",
            "battery.indicator",
            "battery.auto_dim_screen",
            "battery.power_saving_mode",
            "battery.power_saving_mode.turn_off_5g",
            "battery.power_saving_mode.turn_off_aod",
            "battery.power_saving_mode.decrease_brightness",
            "battery.power_saving_mode.limit_cpu",
            "battery.power_saving_mode.limit_apps_and_homescreen",
            "battery.power_saving_mode.adaptive_power_saving",
            "battery.app_powersaving",
            "battery.app_powersaving.unused",
            "battery.app_powersaving.deep_sleepings",
            "battery.app_powersaving.sleepings",
            "battery.app_powersaving.exclude_from_unused",
            "battery.app_powersaving.adaptive_battery",
            "battery.chargingsettings",
            "battery.chargingsettings.fast_charging",
            "battery.chargingsettings.aod_info",
            "battery.battery_protection",
            "battery.chargingsettings.fast_wireless_charging",
            "battery.wireless_priridex",
            "settings",
            "settings.frequent_alert",
            "settings.app_icon",
            "settings.about",
            "storage"));
    }
}
