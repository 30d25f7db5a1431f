/*
 * Supplies the dashboard's options menu and handles its selections. onCreateMenu inflates the menu
 * and stores it on the fragment, then removes or shows items based on feature properties and mode.
 * Last, it has the fragment update the care report, settings search and settings badge items.
 * onMenuItemSelected maps each item id to an activity launch or other action and, for most of
 * them, logs an analytics event under the fragment's screenId. Each handled id returns true; any
 * other id is logged and returns false.
 */
package scoreboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import analytics.SALogger;
import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;
import glance.widget.util.WidgetUtils;
import app.compat.BuildVersion;
import app.compat.DcFeatureConfig;
import app.issuetracker.UtGuardianUtils;
import app.dashboard3.DashboardUtils;
import settings.SettingsIntentFactory;
import app.analytics.util.AppUtils;

public final class OptionsMenuProvider implements MenuProvider {
    public final DashboardFragment fragment;

    public OptionsMenuProvider(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // androidx.core.view.MenuProvider
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_score_main, menu);
        // The menu is stored first because the findItem lookup below and the three fragment calls
        // at the end read it from fragment.menu.
        this.fragment.menu = menu;
        if(menu.findItem(R.id.menu_automation) != null) {
            DcFeatureConfig.isPropertyEnabled("dc.secure.phone");
            // The automation item is removed whenever it is present, so its selection case only
            // runs if some other code adds it back.
            menu.removeItem(R.id.menu_automation);
        }

        // The storage booster item stays only when both properties are enabled.
        if(!DcFeatureConfig.isPropertyEnabled("ind.storage.memorysaver") || !DcFeatureConfig.isPropertyEnabled("user.owner")) {
            menu.removeItem(R.id.menu_storage_booster);
        }

        MenuItem findItem = this.fragment.menu.findItem(R.id.menu_ut_guardian);
        if(findItem != null) {
            // Visibility follows isUtModeEnabled as it is when the menu is built; it is not
            // rechecked later.
            boolean enabled = UtGuardianUtils.getInstance().isUtModeEnabled(this.fragment.activity.getApplicationContext());
            findItem.setVisible(enabled);
            if(enabled) {
                // The item sits in the action bar whenever it is shown.
                findItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }

        this.fragment.setupCareReportMenuItem();
        this.fragment.updateSettingsSearchVisibility();
        this.fragment.updateSettingsBadge();
    }

    @Override  // androidx.core.view.MenuProvider
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        switch(menuItem.getItemId()) {
            case R.id.menu_automation: {
                DashboardUtils.startActionActivity(this.fragment.activity, "com.samsung.android.sm.ACTION_ADVANCED_SETTINGS");
                SALogger.sendSimpleEvent(this.fragment.screenId, this.fragment.activity.getString(R.string.eventID_ScoreBoardItem_More_Automation));
                return true;
            }
            case R.id.menu_care_report: {
                DashboardUtils.startActionActivity(this.fragment.activity, "com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY");
                SALogger.sendSimpleEvent(this.fragment.screenId, this.fragment.activity.getString(R.string.eventID_TipCardIcon));
                return true;
            }
            case R.id.menu_settings: {
                Context context = this.fragment.activity;
                // When the platform value is above 110500 and desktop mode is off, settings open
                // from the intent SettingsIntentFactory builds; otherwise they open by action
                // name.
                if(BuildVersion.getPlatformInt() > 110500 && !WidgetUtils.isDesktopModeEnabled(context.getResources().getConfiguration())) {
                    DashboardUtils.startActivitySafely(this.fragment.activity, SettingsIntentFactory.create());
                }
                else {
                    DashboardUtils.startActionActivity(this.fragment.activity, "com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY");
                }

                SALogger.sendSimpleEvent(this.fragment.screenId, this.fragment.activity.getString(R.string.eventID_Settings_StartActivity));
                return true;
            }
            case R.id.menu_settings_search: {
                DashboardUtils.launchSettingsSearch(this.fragment.activity);
                SALogger.sendSimpleEvent(this.fragment.screenId, this.fragment.activity.getString(R.string.eventID_ScoreBoardItem_More_Search));
                return true;
            }
            case R.id.menu_storage_booster: {
                Context context = this.fragment.activity;
                String packageName = "com.samsung.memorysaver";
                // If the package is installed, its clean action is launched. Any exception is
                // printed and the item still counts as handled.
                if(AppUtils.isPackageInstalled(context, new PkgUid(packageName))) {
                    try {
                        Intent cleanIntent = new Intent("samsung.intent.action.SZIP_AUTO_SCLEAN");
                        cleanIntent.setPackage("com.samsung.memorysaver");
                        context.startActivity(cleanIntent);
                        return true;
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                }

                // Not installed: open the store page instead
                Intent storeIntent = AppUtils.createStoreIntent(packageName);
                // The store page opens only if some activity resolves the intent. If none does, or
                // the launch throws ActivityNotFoundException, nothing happens and true is still
                // returned.
                if(storeIntent.resolveActivity(context.getPackageManager()) != null) {
                    try {
                        context.startActivity(storeIntent);
                        return true;
                    }
                    catch(ActivityNotFoundException e) {
                    }
                }

                return true;
            }
            case R.id.menu_ut_guardian: {
                DashboardFragment.openUtApp(this.fragment);
                return true;
            }
            case android.R.id.home: {
                Activity activity = this.fragment.getActivity();
                // getActivity can be null when the fragment is detached; the event and finish are
                // then skipped, but the selection still counts as handled.
                if(activity != null) {
                    SALogger.sendSimpleEvent(this.fragment.screenId, this.fragment.activity.getString(R.string.eventID_NavigationUp));
                    activity.finish();
                }

                return true;
            }
        }

        SemLog.d("DashBoard.Fragment", "onOptionsItemSelected default");
        // Returning false lets other menu handlers process the item.
        return false;
    }
}
