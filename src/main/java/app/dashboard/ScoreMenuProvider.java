/*
 * Supplies the dashboard's options menu for a DashboardFragment. onCreateMenu inflates the menu,
 * stores it in the fragment, and removes or shows items according to feature properties and UT
 * guardian mode, then lets the fragment refresh its care report, search and settings badge items.
 * onMenuItemSelected starts what the chosen item opens, logs an analytics event for most items,
 * and reports the item as handled.
 */
package app.dashboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import app.compat.BuildVersion;
import app.compat.DcFeatureConfig;
import app.compat.SmCompat;
import app.dashboard3.DashboardUtils;
import app.issuetracker.UtGuardianUtils;
import app.logging2.SALogger;
import app.preference.SettingsIntents;
import app.util.SmUtils;

public final class ScoreMenuProvider implements MenuProvider {
    public final DashboardFragment fragment;

    public ScoreMenuProvider(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_score_main, menu);
        DashboardFragment dashboardFragment = this.fragment;
        // The menu is stored before the lookups and update calls below, which read it through
        // mMenu.
        dashboardFragment.mMenu = menu;
        // The automation item is removed whenever the inflated menu contains it.
        if (menu.findItem(R.id.menu_automation) != null) {
            DcFeatureConfig.isPropertyEnabled("dc.secure.phone");
            menu.removeItem(R.id.menu_automation);
        }
        // Storage booster stays only when both properties are enabled; if either is off, the item
        // is removed.
        if (!DcFeatureConfig.isPropertyEnabled("ind.storage.memorysaver") || !DcFeatureConfig.isPropertyEnabled("user.owner")) {
            menu.removeItem(R.id.menu_storage_booster);
        }
        MenuItem menuItemFindItem = dashboardFragment.mMenu.findItem(R.id.menu_ut_guardian);
        if (menuItemFindItem != null) {
            boolean utModeEnabled = UtGuardianUtils.getInstance().isUtModeEnabled(dashboardFragment.mActivity.getApplicationContext());
            // With UT mode on, the item is visible and pinned as an always-shown action (2 is
            // SHOW_AS_ACTION_ALWAYS); with it off, the item is only hidden.
            menuItemFindItem.setVisible(utModeEnabled);
            if (utModeEnabled) {
                menuItemFindItem.setShowAsAction(2);
            }
        }
        dashboardFragment.updateCareReportMenu();
        dashboardFragment.updateSettingsSearchItem();
        dashboardFragment.updateSettingsBadge();
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        DashboardFragment dashboardFragment = this.fragment;
        // Every listed id returns true, so dispatch stops here; unknown ids return false and pass
        // to other handlers.
        switch (itemId) {
            case android.R.id.home:
                Activity activity = dashboardFragment.getActivity();
                // Home logs navigation and finishes the activity only while the fragment is
                // attached, but the item is consumed either way.
                if (activity != null) {
                    SALogger.insertEventLog(dashboardFragment.mScreenId, dashboardFragment.mActivity.getString(R.string.eventID_NavigationUp));
                    activity.finish();
                }
                return true;
            case R.id.menu_automation:
                DashboardUtils.startActionActivity(dashboardFragment.mActivity, "com.samsung.android.sm.ACTION_ADVANCED_SETTINGS");
                SALogger.insertEventLog(dashboardFragment.mScreenId, dashboardFragment.mActivity.getString(R.string.eventID_ScoreBoardItem_More_Automation));
                return true;
            case R.id.menu_care_report:
                DashboardUtils.startActionActivity(dashboardFragment.mActivity, "com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY");
                SALogger.insertEventLog(dashboardFragment.mScreenId, dashboardFragment.mActivity.getString(R.string.eventID_TipCardIcon));
                return true;
            case R.id.menu_settings:
                Context context = dashboardFragment.mActivity;
                // Platform versions up to 110500 and desktop mode open settings by action; others use
                // SettingsIntents.create().
                if (BuildVersion.getPlatformInt() <= 110500 || SmCompat.isDesktopMode(context.getResources().getConfiguration())) {
                    DashboardUtils.startActionActivity(dashboardFragment.mActivity, "com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY");
                } else {
                    DashboardUtils.startActivitySafely(dashboardFragment.mActivity, SettingsIntents.create());
                }
                // The settings event is logged whichever branch opened settings.
                SALogger.insertEventLog(dashboardFragment.mScreenId, dashboardFragment.mActivity.getString(R.string.eventID_Settings_StartActivity));
                return true;
            case R.id.menu_settings_search:
                DashboardUtils.launchSettingsSearch(dashboardFragment.mActivity);
                SALogger.insertEventLog(dashboardFragment.mScreenId, dashboardFragment.mActivity.getString(R.string.eventID_ScoreBoardItem_More_Search));
                return true;
            case R.id.menu_storage_booster:
                Context context2 = dashboardFragment.mActivity;
                // When the package named here is installed, its clean action is launched directly
                // and any start failure is printed; otherwise a stub intent for the package is
                // started only if some activity resolves it.
                if (SmUtils.isPackageInstalled(context2, new PkgUid("com.samsung.memorysaver"))) {
                    try {
                        Intent intent = new Intent("samsung.intent.action.SZIP_AUTO_SCLEAN");
                        intent.setPackage("com.samsung.memorysaver");
                        context2.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent storeIntent = SmUtils.createStubIntent("com.samsung.memorysaver");
                    if (storeIntent.resolveActivity(context2.getPackageManager()) != null) {
                        try {
                            context2.startActivity(storeIntent);
                        } catch (ActivityNotFoundException e2) {
                        }
                    }
                }
                return true;
            case R.id.menu_ut_guardian:
                DashboardFragment.openUtDebugPage(dashboardFragment);
                return true;
            default:
                SemLog.d("DashBoard.Fragment", "onOptionsItemSelected default");
                return false;
        }
    }
}
