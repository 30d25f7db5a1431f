/*
 * Builds the app's settings screen from preference_settings, adjusts each row to what the device
 * supports, and routes row clicks to activities and analytics events. onCreate looks up each row
 * by its key string and, depending on feature checks, either assigns this fragment to the row or
 * sets it up for the unsupported case. N then dispatches clicks by comparing the row's key against
 * those same strings. onResume refreshes the values that can change while the screen is away:
 * customization status, update availability, the icon switch and the ad-blocking row. onStart and
 * onStop pair an observer on BG_AD_RESTRICTION_BY_AI under the same support check.
 */
package scoreboard;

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

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.common.result.CommonCode;
import com.samsung.android.rubin.sdk.module.state.RunestoneStateApi;
import com.samsung.android.rubin.sdk.module.state.model.RunestoneState;
import com.samsung.android.sm.common.view.DcPreference;
import com.samsung.android.sm.common.view.DcSwitchPreference;
import com.samsung.android.util.SemLog;

import analytics.SALogger;
import app.scroll.BasePreferenceFragment;
import app.dashboard3.DashboardUtils;
import app.compat.DcFeatureConfig;
import app.glance2.GlanceHelper;
import app.settings.advanced.TextLogger;
import app.observers.SwitchContentObserver;
import app.performance.PrefsHelper;
import app.velmelin.utils.VelmelinUtils;
import app.analytics.util.AppIconManager;
import app.analytics.util.AppLabelProvider;
import app.analytics.util.AppUtils;
import app.util.SettingSearchUtils;

public class SettingsFragment extends BasePreferenceFragment implements androidx.preference.p_2 {
    /**
     * Log tag used by the error log in launchAction and the search-key log in onViewCreated.
     */
    private static final String TAG = "DC.SettingsFragment";
    public AppIconManager appIconManager;
    public DcSwitchPreference showIconPreference;
    public DcPreference aboutPreference;
    public DcPreference contactUsPreference;
    public DcPreference blockAdsPreference;
    public DcPreference customizationPreference;
    /**
     * Set in onAttach and read by onCreate and every later callback; the fragment lifecycle runs
     * onAttach before them, so it is never null there.
     */
    public Context appContext;
    /**
     * Read once in onCreate and passed as the first argument of every analytics event sent from N.
     */
    public String screenId;

    /**
     * Built when the fragment is constructed, with a main-looper Handler, so it already exists
     * when onStart registers it; it is constructed with this fragment and 22 as given.
     */
    public final SwitchContentObserver adRestrictionObserver =
            new SwitchContentObserver(this, new Handler(Looper.getMainLooper()), 22);

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.screenId = getString(R.string.screenID_Settings);
        // Built from the application context; N and onResume later use it to update and read the
        // icon mode.
        this.appIconManager = new AppIconManager(this.appContext.getApplicationContext());
        k(R.xml.preference_settings);
        DcSwitchPreference dcSwitchPreference = (DcSwitchPreference) l(getString(R.string.key_settings_show_on_apps_screen));
        this.showIconPreference = dcSwitchPreference;
        if (dcSwitchPreference != null) {
            Context context = this.appContext;
            // The AutomationTest flag defaults to true, so this fragment is assigned to the switch
            // unless that preference file explicitly stores false for show_appicon_controller.
            if (context.getSharedPreferences("AutomationTest", Context.MODE_PRIVATE).getBoolean("show_appicon_controller", true)) {
                this.showIconPreference.u = this;
            } else {
                this.showIconPreference.K(false);
            }
        }
        DcPreference dcPreference = (DcPreference) l(getString(R.string.key_settings_customization_service));
        this.customizationPreference = dcPreference;
        if (dcPreference != null) {
            // This test is the exact negation of the one in updateCustomizationStatus; keep the
            // two in step, or that method would write a status summary for a row this branch
            // treats as unsupported, or skip one left in place.
            if (!isVelmelinSupported() && (!VelmelinUtils.isVelmelinAvailable(this.appContext) || !GlanceHelper.isSeslAtLeast170500())) {
                PreferenceCategory preferenceCategory = (PreferenceCategory) l(getString(R.string.key_settings_customization_service_category));
                // Both lookups must succeed before anything changes; if the category key is
                // missing, an unsupported row is left untouched.
                if (!(preferenceCategory == null || this.customizationPreference == null)) {
                    preferenceCategory.R(this.customizationPreference);
                    preferenceCategory.K(false);
                }
            } else {
                this.customizationPreference.K(true);
                this.customizationPreference.u = this;
                this.customizationPreference.J(getString(R.string.customization_service_settings_title));
                // Fills the status summary at once; onResume calls it again so the text follows
                // changes made on the customization page opened from N.
                updateCustomizationStatus();
                DcPreference customization = this.customizationPreference;
                customization.j0 = this.appContext.getColor(R.color.battery_protection_subtext_primary_high_color_theme);
                this.customizationPreference.i0 = true;
            }
        }
        DcPreference about = (DcPreference) l(getString(R.string.key_settings_about));
        this.aboutPreference = about;
        if (about != null) {
            about.J(this.appContext.getString(R.string.about, this.appContext.getString(R.string.app_name)));
            this.aboutPreference.u = this;
        }
        // Same compare-then-set as in onResume: W is written and o() called only when the update
        // flag differs from the stored value.
        DcPreference aboutPref = this.aboutPreference;
        if (aboutPref != null) {
            boolean updateAvailable = AppUtils.isUpdateAvailable2(this.appContext);
            if (aboutPref.W != updateAvailable) {
                aboutPref.W = updateAvailable;
                aboutPref.o();
            }
        }
        DcPreference contactUs = (DcPreference) l(getString(R.string.key_settings_contact_us));
        this.contactUsPreference = contactUs;
        if (contactUs != null) {
            boolean contactAvailable = DashboardUtils.isContactUsAvailable(this.appContext);
            if (contactAvailable) {
                this.contactUsPreference.u = this;
            } else {
                this.contactUsPreference.K(contactAvailable);
            }
        }
        DcPreference blockAds = (DcPreference) l(this.appContext.getString(R.string.key_setting_block_apps_with_excessive_ads));
        this.blockAdsPreference = blockAds;
        if (blockAds != null) {
            if (AppUtils.isBgAdRestrictionSupported(this.appContext)) {
                this.blockAdsPreference.K(true);
                this.blockAdsPreference.u = this;
                // Returning here ends onCreate, which is harmless only while this is the last
                // section; any setup added below would never run on devices that support
                // background ad restriction.
                return;
            }
            PreferenceCategory blockAdsCategory = (PreferenceCategory) l(getString(R.string.key_settings_block_apps_with_excessive_ads_category));
            if (blockAdsCategory != null) {
                this.blockAdsPreference.K(false);
                blockAdsCategory.R(this.blockAdsPreference);
                blockAdsCategory.K(false);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Every resume recomputes these values, because they may have changed while another
        // activity, such as those started from N, was in front.
        updateCustomizationStatus();
        DcPreference dcPreference = this.aboutPreference;
        if (dcPreference != null) {
            boolean updateAvailable = AppUtils.isUpdateAvailable2(this.appContext);
            if (dcPreference.W != updateAvailable) {
                dcPreference.W = updateAvailable;
                dcPreference.o();
            }
        }
        DcSwitchPreference dcSwitchPreference = this.showIconPreference;
        if (dcSwitchPreference != null) {
            // The checked state follows the actual icon visibility rather than a stored value, so
            // an icon change made elsewhere shows on the next resume.
            boolean iconShown = AppLabelProvider.isAppIconVisible(this.appContext);
            dcSwitchPreference.O(iconShown);
            // Home-only mode uses the add-to-home-screen title; otherwise the show-on-apps-screen
            // title is used, both filled with the app name.
            if (this.appIconManager.isHomeOnlyMode()) {
                this.showIconPreference.J(this.appContext.getString(R.string.add_app_to_home_screen, this.appContext.getString(R.string.app_name)));
            } else {
                this.showIconPreference.J(this.appContext.getString(R.string.show_app_on_app_screen, this.appContext.getString(R.string.app_name)));
            }
        }
        updateBlockAdsSummary();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Context context = this.appContext;
        if (AppUtils.isBgAdRestrictionSupported(context)) {
            // Registered with descendants notified (true) and only when supported; onStop must use
            // the identical check so each registration has a matching unregister.
            context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("BG_AD_RESTRICTION_BY_AI"), true, this.adRestrictionObserver);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        Context context = this.appContext;
        if (AppUtils.isBgAdRestrictionSupported(context)) {
            context.getContentResolver().unregisterContentObserver(this.adRestrictionObserver);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getActivity() != null) {
            // A key delivered through the host activity's intent by settings search picks the row
            // to flag; a null or empty key leaves every row unflagged.
            String searchKey = SettingSearchUtils.consumeFragmentArgsKey(getActivity().getIntent());
            TextLogger.logWithText("search key : ", searchKey, TAG);
            if (searchKey != null && !TextUtils.isEmpty(searchKey)) {
                Preference searched = l(searchKey);
                if (searched != null) {
                    // Only the matched row is flagged; a key that names no row in this screen is
                    // ignored.
                    searched.i().putBoolean("is_setting_searched_view", true);
                }
            }
        }
    }

    @Override
    public final boolean N(Preference preference) {
        // N returns true on every path, including a null key or one that matches no row.
        String key = preference.A;
        if (key != null) {
            if (key.equals(getString(R.string.key_settings_show_on_apps_screen))) {
                this.appIconManager.updateAppIconStatus();
                // Visibility is read after updateAppIconStatus, so the logged value is 1 if
                // isAppIconVisible then reports visible, otherwise 0.
                SALogger.sendEventWithValue(this.screenId, getString(R.string.eventID_Settings_ShowIcon), (long) (AppLabelProvider.isAppIconVisible(this.appContext) ? 1 : 0));
            } else if (key.equals(getString(R.string.key_settings_about))) {
                launchAction("com.samsung.android.sm.ACTION_ABOUT_ACTIVITY");
                // The event is sent after the launch attempt even when launchAction only logged a
                // missing activity.
                SALogger.sendEvent(this.screenId, getString(R.string.eventID_Settings_About_WelraTia));
            } else if (key.equals(getString(R.string.key_settings_contact_us))) {
                Context context = this.appContext;
                String appName = context.getString(R.string.app_name);
                // A VIEW intent on the contactUs URI, addressed to a single package and carrying
                // this app's package name and display name as extras.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("voc://view/contactUs"));
                intent.setPackage("com.samsung.android.voc");
                intent.putExtra("packageName", "com.samsung.android.sm");
                intent.putExtra("appId", "VOC_APP_ID");
                intent.putExtra("appName", appName);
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
                SALogger.sendEvent(this.screenId, getString(R.string.eventID_Settings_ContactUs));
            } else {
                if (key.equals(getString(R.string.key_settings_customization_service))) {
                    // This branch returns on its own and, unlike the other rows, sends no
                    // analytics event.
                    VelmelinUtils.openVelmelinMainPage(this.appContext, false);
                    return true;
                }
                // Last match; any other key falls through to return true with no action.
                if (getString(R.string.key_setting_block_apps_with_excessive_ads).equals(key)) {
                    launchAction("com.samsung.android.sm.ACTION_BLOCK_APP_WITH_EXCESSIVE_ACTIVITY");
                }
            }
        }
        return true;
    }

    public final void launchAction(String action) {
        Intent intent = new Intent(action);
        // Limiting the intent to this app's own package means only activities declared by this app
        // can resolve the action.
        intent.setPackage(this.appContext.getPackageName());
        try {
            this.appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing activity is logged and swallowed, so callers such as N carry on and still
            // send their analytics event.
            SemLog.e(TAG, "Unable to start activity : " + e.getMessage());
        }
    }

    public final void updateBlockAdsSummary() {
        // Does nothing on unsupported devices, leaving the row as onCreate set it up.
        if (AppUtils.isBgAdRestrictionSupported(this.appContext)) {
            DcPreference dcPreference = this.blockAdsPreference;
            if (dcPreference != null) {
                // The summary uses the basic-and-intelligent wording when AI ad restriction is
                // enabled, otherwise the basic-only wording.
                dcPreference.H(AppUtils.isBgAdRestrictionEnabled(this.appContext) ? getString(R.string.setting_block_apps_with_excessive_ads_basic_and_intelligent_blocking_working) : getString(R.string.setting_block_apps_with_excessive_ads_basic_blocking_working));
                DcPreference blockAds = this.blockAdsPreference;
                // showBadge is the inverse of
                // key_has_entered_block_apps_with_excessive_ads_setting, which defaults to false:
                // while the key is absent showBadge is true, once it is stored true showBadge
                // becomes false, and o() runs only on that change.
                boolean showBadge = !this.appContext.getSharedPreferences("pref_settings", Context.MODE_PRIVATE).getBoolean("key_has_entered_block_apps_with_excessive_ads_setting", false);
                if (blockAds.W != showBadge) {
                    blockAds.W = showBadge;
                    blockAds.o();
                }
            }
        }
    }

    public final void updateCustomizationStatus() {
        if (this.customizationPreference != null) {
            // Same condition onCreate used to keep the row, so the summary is written only for a
            // row that was set up as supported.
            if (isVelmelinSupported() || (VelmelinUtils.isVelmelinAvailable(this.appContext) && GlanceHelper.isSeslAtLeast170500())) {
                DcPreference dcPreference = this.customizationPreference;
                int velmelinStatus = VelmelinUtils.getVelmelinStatus(this.appContext);
                // Status 0 maps to the on text, 1 to the not-in-use text, and any other value, for
                // example 2 or -1, to the off text.
                dcPreference.H(velmelinStatus != 0 ? velmelinStatus != 1 ? getString(R.string.customization_service_status_off) : getString(R.string.customization_service_status_not_in_use) : getString(R.string.customization_service_status_on));
            }
        }
    }

    // True when Velmelin is available, the device itself does not report Velmelin support
    // and battery protection is supported.
    public final boolean isVelmelinSupported() {
        boolean supported;
        // When unavailable the method returns false without querying the state API or the
        // test-mode preference.
        if (VelmelinUtils.isVelmelinAvailable(this.appContext)) {
            Context context = this.appContext;
            RunestoneState velmelinState = null;
            // Any result other than SUCCESS leaves velmelinState null, which counts as not
            // supported by the device.
            ApiResult<RunestoneState, CommonCode> result = new RunestoneStateApi(context).getVelmelinState();
            if (result instanceof ApiResult.SUCCESS) {
                velmelinState = result.toSuccess().getData();
            }
            // Test mode overrides the fetched state: when it is set, supported is false and the
            // result depends only on the battery protection property.
            boolean testMode = PrefsHelper.getInstance(context).prefs.getBoolean("device_velmelin_test_mode", false);
            Log.d("DC.VelmelinUtils", "velmelinState : " + velmelinState);
            if (testMode) {
                Log.w("DC.VelmelinUtils", "Device velmelin Test mode, so return false");
                supported = false;
            } else if (velmelinState != null) {
                // A null from isDeviceVelmelinSupported counts as false.
                supported = Boolean.TRUE.equals(velmelinState.isDeviceVelmelinSupported());
            } else {
                supported = false;
            }
            // Worked cases: device support true gives false; device support false or null with
            // support.battery.protection enabled gives true; the same with the property disabled
            // gives false.
            if (!supported && DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                return true;
            }
        }
        return false;
    }
}
