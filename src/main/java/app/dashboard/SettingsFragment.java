/*
 * Builds the app's settings screen from preference_settings and connects each entry whose feature
 * check passes to this fragment as its click listener. onCreate looks up the entries and runs
 * those checks, and onResume recomputes the strings and badge flags shown on them. onStart and
 * onStop register and release a content observer on a secure setting, but only where background ad
 * restriction is supported. onPreferenceClick branches on the clicked key to log events, launch
 * activities in this app or an external contact app, or open the customization page. onViewCreated
 * marks an entry reached through settings search.
 */
package app.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.backup.SupportUtils;
import app.base.BaseInsetPreferenceFragment;
import app.compat.DcFeatureConfig;
import app.dashboard3.DashboardUtils;
import app.logging2.SALogger;
import app.performance.PrefsHelper;
import app.settings.advanced.TextLogger;
import app.util.LauncherHomeChecker;
import app.util.PkgUtils;
import app.util.SettingSearchUtils;
import app.util.SmUtils;
import app.velmelin.utils.VelmelinUtils;

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.common.result.CommonCode;
import com.samsung.android.rubin.sdk.module.state.RunestoneStateApi;
import com.samsung.android.rubin.sdk.module.state.model.RunestoneState;
import com.samsung.android.sm.common.view.DcPreference;
import com.samsung.android.sm.common.view.DcSwitchPreference;
import com.samsung.android.util.SemLog;

/**
 * 설정 화면에 대한 {@link PreferenceFragmentCompat}
 */
public class SettingsFragment extends BaseInsetPreferenceFragment
        implements Preference.OnPreferenceClickListener {

    private static final String TAG = "DC.SettingsFragment";

    public DcSwitchPreference showOnAppsPreference;
    public DcPreference customizationPreference;
    public DcPreference excessiveAdsPreference;
    public DcPreference aboutPreference;

    public LauncherHomeChecker launcherHomeChecker;
    /**
     * Built on a main-looper Handler; it is registered only between onStart and onStop, and both
     * methods use the same support check, so registration and release stay paired.
     */
    public final SettingsChangeObserver settingsObserver =
            new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 1);

    public String screenId;
    /**
     * Set in onAttach, so every method below that reads it must run after attachment; onCreate
     * depends on it for the launcher checker and all feature checks.
     */
    public Context context;
    public DcPreference contactPreference;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenId = getString(R.string.screenID_Settings);
        launcherHomeChecker = new LauncherHomeChecker(context.getApplicationContext());

        k(R.xml.preference_settings);

        // Each lookup may return null, so every block below checks the entry before use.
        showOnAppsPreference = (DcSwitchPreference) l(getString(R.string.key_settings_show_on_apps_screen));
        if (showOnAppsPreference != null) {
            // The switch gets this fragment as listener only when the AutomationTest preference
            // show_appicon_controller is true, which is also the default when the key is missing.
            boolean headerShowIconFeature = context.getSharedPreferences("AutomationTest", Context.MODE_PRIVATE)
                    .getBoolean("show_appicon_controller", true);
            if (headerShowIconFeature) {
                showOnAppsPreference.u = this;
            } else {
                showOnAppsPreference.K(false);
            }
        }

        customizationPreference = (DcPreference) l(getString(R.string.key_settings_customization_service));
        if (customizationPreference != null) {
            // The entry is kept when isJalviBexSupported holds, or when the velmelin package is
            // installed and SupportUtils.isVersionAtLeast170500 is true;
            // refreshCustomizationSummary repeats this same condition.
            if (isJalviBexSupported() || (VelmelinUtils.isVelmelinPackageInstalled(context)
                    && SupportUtils.isVersionAtLeast170500())) {
                customizationPreference.K(true);
                customizationPreference.u = this;
                customizationPreference.J(getString(R.string.customization_service_settings_title));
                refreshCustomizationSummary();
                customizationPreference.j0 = context.getColor(R.color.battery_protection_subtext_primary_high_color_theme);
                customizationPreference.i0 = true;
            } else {
                PreferenceCategory category = (PreferenceCategory) l(getString(R.string.key_settings_customization_service_category));
                if (category != null && customizationPreference != null) {
                    category.R(customizationPreference);
                    category.K(false);
                }
            }
        }

        aboutPreference = (DcPreference) l(getString(R.string.key_settings_about));
        if (aboutPreference != null) {
            aboutPreference.J(context.getString(R.string.about, context.getString(R.string.app_name)));
            aboutPreference.u = this;
        }
        // The same badge update runs in onResume; o is called only when W actually changes, so an
        // unchanged value causes no call.
        if (aboutPreference != null) {
            boolean showBadge = SmUtils.isUpdateAvailable2(context);
            if (aboutPreference.W != showBadge) {
                aboutPreference.W = showBadge;
                aboutPreference.o();
            }
        }

        contactPreference = (DcPreference) l(getString(R.string.key_settings_contact_us));
        if (contactPreference != null) {
            if (DashboardUtils.isContactUsAvailable(context)) {
                contactPreference.u = this;
            } else {
                contactPreference.K(false);
            }
        }

        excessiveAdsPreference = (DcPreference) l(context.getString(R.string.key_setting_block_apps_with_excessive_ads));
        if (excessiveAdsPreference != null) {
            if (SmUtils.isBgAdRestrictionSupported(context)) {
                excessiveAdsPreference.K(true);
                excessiveAdsPreference.u = this;
            } else {
                // When background ad restriction is unsupported, the entry is left untouched
                // unless its category is also found.
                PreferenceCategory category = (PreferenceCategory) l(getString(R.string.key_settings_block_apps_with_excessive_ads_category));
                if (category != null) {
                    excessiveAdsPreference.K(false);
                    category.R(excessiveAdsPreference);
                    category.K(false);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Recomputed on every resume rather than only in onCreate, so returning to this screen
        // shows the current status and update badge.
        refreshCustomizationSummary();
        if (aboutPreference != null) {
            boolean showBadge = SmUtils.isUpdateAvailable2(context);
            if (aboutPreference.W != showBadge) {
                aboutPreference.W = showBadge;
                aboutPreference.o();
            }
        }

        if (showOnAppsPreference != null) {
            showOnAppsPreference.O(PkgUtils.isAppIconEnabled(context));

            // Home-only launcher mode selects the add-to-home-screen string and any other mode the
            // show-on-apps-screen string, both formatted with the app name.
            if (launcherHomeChecker.isHomeOnlyMode()) {
                showOnAppsPreference.J(context.getString(R.string.add_app_to_home_screen, context.getString(R.string.app_name)));
            } else {
                showOnAppsPreference.J(context.getString(R.string.show_app_on_app_screen, context.getString(R.string.app_name)));
            }
        }

        refreshBlockAdsSummary();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The observer watches BG_AD_RESTRICTION_BY_AI and, because notifyForDescendants is true,
        // any URI below it as well.
        if (SmUtils.isBgAdRestrictionSupported(context)) {
            context.getContentResolver()
                    .registerContentObserver(Settings.Secure.getUriFor("BG_AD_RESTRICTION_BY_AI"), true, settingsObserver);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (SmUtils.isBgAdRestrictionSupported(context)) {
            context.getContentResolver().unregisterContentObserver(settingsObserver);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // The search key is consumed from the hosting activity's intent; when it names a
            // preference, is_setting_searched_view is set to true in the bundle returned by that
            // preference's i().
            String searchKey = SettingSearchUtils.consumeFragmentArgsKey(getActivity().getIntent());
            TextLogger.logWithText("search key : ", searchKey, TAG);
            if (searchKey != null && !TextUtils.isEmpty(searchKey)) {
                Preference preference = l(searchKey);
                if (preference != null) {
                    preference.i().putBoolean("is_setting_searched_view", true);
                }
            }
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Every path through this method returns true, including a null key and a key that matches
        // no branch.
        String key = preference.A;
        if (key == null) {
            return true;
        }

        if (key.equals(getString(R.string.key_settings_show_on_apps_screen))) {

            launcherHomeChecker.updateAppIconStatus();
            // Reads the icon state after updateAppIconStatus, logging 1 when it is enabled and 0
            // when it is not, so the value reflects the state after the click.
            SALogger.insertEventLogWithValue(screenId, getString(R.string.eventID_Settings_ShowIcon),
                    PkgUtils.isAppIconEnabled(context) ? 1L : 0L);
            return true;
        } else if (key.equals(getString(R.string.key_settings_about))) {
            launchAction("com.samsung.android.sm.ACTION_ABOUT_ACTIVITY");
            SALogger.insertEventLog(screenId, getString(R.string.eventID_Settings_About_WelraTia));
            return true;
        } else if (key.equals(getString(R.string.key_settings_contact_us))) {
            Context context = this.context;
            // 문의하기 앱을 연다
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("voc://view/contactUs"));
            // The intent targets a single external package, and the extras identify this app to it
            // by package name and display name.
            intent.setPackage("com.samsung.android.voc");
            intent.putExtra("packageName", "com.samsung.android.sm");
            intent.putExtra("appId", "YOUR_APP_ID");
            intent.putExtra("appName", context.getString(R.string.app_name));
            if (!TextUtils.isEmpty(null)) {
                intent.putExtra("preloadBody", (String) null);
            }
            if (!TextUtils.isEmpty(null)) {
                intent.putExtra("askPreloadBody", (String) null);
            }
            if (!TextUtils.isEmpty(null)) {
                intent.putExtra("errorPreloadBody", (String) null);
            }
            if (!TextUtils.isEmpty(null)) {
                intent.putExtra("opinionPreloadBody", (String) null);
            }
            startActivityForResult(intent, 1001);
            SALogger.insertEventLog(screenId, getString(R.string.eventID_Settings_ContactUs));
            return true;
        } else if (key.equals(getString(R.string.key_settings_customization_service))) {
            VelmelinUtils.openVelmelinMainPage(context, false);
            return true;
        }

        // Checked after the else-if chain; any key that matches none of the branches and is not
        // this one causes no action.
        if (getString(R.string.key_setting_block_apps_with_excessive_ads).equals(key)) {
            launchAction("com.samsung.android.sm.ACTION_BLOCK_APP_WITH_EXCESSIVE_ACTIVITY");
        }
        return true;
    }

    /**
     * Resolves the action only within this app's own package; when no activity matches, the
     * ActivityNotFoundException is logged and nothing else happens.
     */
    public final void launchAction(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.e(TAG, "Unable to start activity : " + e.getMessage());
        }
    }

    /**
     * Returns false when velmelin is not installed. Otherwise it returns true only if the device
     * state does not report velmelin support and the "support.battery.protection" property is
     * enabled. For example, test mode on with the property enabled returns true.
     */
    public final boolean isJalviBexSupported() {
        boolean isSupported = false;
        if (VelmelinUtils.isVelmelinPackageInstalled(context)) {
            RunestoneState velmelinState = null;
            ApiResult<RunestoneState, CommonCode> velmelinStateApiResult =
                    new RunestoneStateApi(context).getVelmelinState();
            // Any result other than SUCCESS leaves velmelinState null, which counts as not
            // supported.
            if (velmelinStateApiResult instanceof ApiResult.SUCCESS) {
                velmelinState = velmelinStateApiResult.toSuccess().getData();
            }

            boolean isDeviceVelmelinTestMode = PrefsHelper.getInstance(context)
                    .prefs.getBoolean("device_velmelin_test_mode", false);
            Log.d("DC.VelmelinUtils", "velmelinState : " + velmelinState);
            // In test mode the device state is ignored and isSupported stays false, so the result
            // depends only on the property.
            if (isDeviceVelmelinTestMode) {
                Log.w("DC.VelmelinUtils", "Device velmelin Test mode, so return false");
            } else {
                // Boolean.TRUE.equals treats a null return from isDeviceVelmelinSupported as
                // false.
                isSupported = (velmelinState != null) && Boolean.TRUE.equals(velmelinState.isDeviceVelmelinSupported());
            }
            return !isSupported && DcFeatureConfig.isPropertyEnabled("support.battery.protection");
        }
        return false;
    }

    public final void refreshBlockAdsSummary() {
        // Exits early on unsupported devices, the same case in which onCreate did not connect the
        // entry.
        if (!SmUtils.isBgAdRestrictionSupported(context)) {
            return;
        }
        if (excessiveAdsPreference != null) {
            excessiveAdsPreference.H(SmUtils.isBgAdRestricted(context) ?
                    getString(R.string.setting_block_apps_with_excessive_ads_basic_and_intelligent_blocking_working) :
                    getString(R.string.setting_block_apps_with_excessive_ads_basic_blocking_working));
            // The badge shows until key_has_entered_block_apps_with_excessive_ads_setting is true
            // in pref_settings; a missing key counts as not entered, so the badge shows by
            // default.
            boolean showBadge = !context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE)
                    .getBoolean("key_has_entered_block_apps_with_excessive_ads_setting", false);
            if (excessiveAdsPreference.W != showBadge) {
                excessiveAdsPreference.W = showBadge;
                excessiveAdsPreference.o();
            }
        }
    }

    public final void refreshCustomizationSummary() {
        if (customizationPreference == null) {
            return;
        }
        // Same condition onCreate uses to keep the entry; when it fails, the text is left
        // unchanged.
        if (!isJalviBexSupported() && !(VelmelinUtils.isVelmelinPackageInstalled(context)
                && SupportUtils.isVersionAtLeast170500())) {
            return;
        }
        int velmelinStatus = VelmelinUtils.getVelmelinStatus(context);
        // Status 0 maps to the on string, 1 to not-in-use, and every other value, negatives
        // included, to off.
        switch (velmelinStatus) {
            case 0:
                customizationPreference.H(getString(R.string.customization_service_status_on));
                break;
            case 1:
                customizationPreference.H(getString(R.string.customization_service_status_not_in_use));
                break;
            default:
                customizationPreference.H(getString(R.string.customization_service_status_off));
                break;
        }
    }

}
