/*
 * Hosts the main score screen. It attaches a single ScoreFragment by tag and forwards back
 * presses, configuration changes, new intents and activity results to it. The options menu is
 * trimmed on each preparation by guest status, the "nos" and "ldu" properties and restriction
 * checks, and its items open history, a shortcut, auto reset, contact us and about, or toggle the
 * launcher icon component. On a fresh launch the activity may start the app-sleep service and
 * records a usage log. The menu saved in onPrepareOptionsMenu is the one updateBadge uses, so
 * badge updates are skipped until the menu has been prepared once.
 */
package com.samsung.android.sm.ui.scoreboard;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SemMenuItem;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.EdgeIntentBuilder;
import com.samsung.android.sm.base.KnoxDesktopHandler;
import hqm.HqmPackageProvider;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.utils.UserIdProvider;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.aboutpage.AboutActivity;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.sm.ui.battery.appsleepinchina.AppSleepInChinaManager;
import com.samsung.android.util.SemLog;

public class ScoreBoardActivity extends BaseActivity {

    private ScoreFragment scoreFragment;
    Context context;
    Menu menu;
    View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are already in place while the base
        // class's onCreate runs.
        context = this;
        defaultSetupEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoreboard_activity);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        container = findViewById(R.id.scoreboard_activity_container);
        // Reusing the fragment found under its tag avoids adding a second copy after recreation;
        // either way scoreFragment is always assigned here.
        scoreFragment = (ScoreFragment) getFragmentManager().findFragmentByTag(ScoreFragment.class.getSimpleName());
        if (scoreFragment == null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            scoreFragment = new ScoreFragment();
            ft.add(R.id.scoreboard_activity_container,
                    scoreFragment,
                    ScoreFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
        }

        // Runs only on a fresh launch, so the service start and the usage log are not repeated on
        // rotation or restore.
        if (savedInstanceState == null) {
            AppSleepInChinaManager appSleepInChinaManager = new AppSleepInChinaManager();
            if (appSleepInChinaManager.isOtherCountryAppSleepOff(this.getApplicationContext())) {
                startAppSleepService();
            }
            CommonUtils.insertUsageLog(getApplicationContext(), "APLC", "ScoreBoard", getIntent(), getCallingPackage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the menu may not be prepared yet, in which case updateBadge just
        // logs and returns.
        updateBadge();
    }


    /**
     * Returns true when the fragment consumed the back action, and false when there is no
     * fragment. wprsnnavi is true for the action-bar home button and false for the system back
     * key.
     */
    private boolean handleBack(boolean wprsnnavi) {
        if (scoreFragment != null) {
            return scoreFragment.handleBack(wprsnnavi);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when the fragment did not consume the press.
        if (!handleBack(false)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (scoreFragment != null) {
            // The fragment is updated first; invalidateOptionsMenu then makes the menu be created
            // and prepared again, so titles and visibility follow the new configuration.
            scoreFragment.updateConfiguration(newConfig);
        }
        invalidateOptionsMenu();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_score_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // For a guest user, history, contact us, add shortcut, auto restart and add app icon are
        // all removed on every branch below, which leaves about.
        boolean visitor = UserIdProvider.isGuestUser(context, false);

        if (visitor) {
            menu.removeItem(R.id.menu_history);
        } else {
            if (menu.findItem(R.id.menu_history) != null) {
                menu.findItem(R.id.menu_history).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }

        if (visitor || !CommonUtils.isContactUsAvailable(this)) {
            menu.removeItem(R.id.menu_contact_us);
        }
        // With "nos" on, the app-icon and auto-restart items are always removed and the shortcut
        // stays unless restricted. With it off, the shortcut is always removed, so the shortcut
        // and the icon toggle never appear together.
        if (SmApplication.isPropertyEnabled("nos")) {
            menu.removeItem(R.id.menu_add_app_icon);
            menu.removeItem(R.id.menu_auto_restart);
            if (visitor || CommonUtils.isShortcutRestricted(this)) {
                menu.removeItem(R.id.menu_add_shortcut);
            }
        } else {
            menu.removeItem(R.id.menu_add_shortcut);
            // Auto restart is also hidden when auto reset is restricted or the "ldu" property is
            // enabled.
            if (visitor || CommonUtils.isAutoResetRestricted() || SmApplication.isPropertyEnabled("ldu")) {
                menu.removeItem(R.id.menu_auto_restart);
            }
            if (visitor) {
                menu.removeItem(R.id.menu_add_app_icon);
            } else {
                MenuItem m = menu.findItem(R.id.menu_add_app_icon);
                if (m != null) {
                    // The title names the action the toggle will perform: an enabled icon offers
                    // "hide", a disabled one offers "show".
                    if (CommonUtils.isAppIconEnabled(context)) {
                        Log.i("ScoreBoardActivity", "hide app icon");
                        m.setTitle(context.getString(R.string.hide_app_icon));
                    } else {
                        Log.i("ScoreBoardActivity", "show app icon");
                        m.setTitle(context.getString(R.string.show_app_icon));
                    }
                }
            }
        }
        if (menu.findItem(R.id.menu_about) != null) {
            menu.findItem(R.id.menu_about).setTitle(context.getString(R.string.about, context.getString(R.string.app_name)));
            // Called here because the menu field has just been assigned and the about item is
            // known to exist.
            updateBadge();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void updateBadge() {
        if (menu == null) {
            Log.i("ScoreBoardActivity", "mMenu is null");
            return;
        }

        String count = CommonUtils.getBadgeCount(context);
        Log.i("ScoreBoardActivity", "badge count: " + count);

        SemMenuItem item = (SemMenuItem) menu.findItem(R.id.menu_about);
        if (item != null) {
            // The badge is cleared first and set again only when the count is exactly "1"; a count
            // of "2" or null leaves it cleared.
            item.setBadgeText(null);
            if ("1".equals(count)) {
                item.setBadgeText(count);
            }
        } else {
            Log.i("ScoreBoardActivity", "item is null");
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The result of handleBack is ignored; home always returns true without reaching
                // the super call below.
                handleBack(true);
                return true;
            case R.id.menu_history:
                CommonUtils.startAppIssueHistory(context);
                AnalyticsLogger.logEvent(context.getString(R.string.screen_ScoreBoard),
                        context.getString(R.string.event_AppIssueReport));
                break;
            case R.id.menu_add_shortcut:
                createShortcut();
                AnalyticsLogger.logEvent(context.getString(R.string.screen_ScoreBoard),
                        context.getString(R.string.event_ScoreMoreAddShortcut));
                break;
            case R.id.menu_auto_restart:
                openAutoReset();
                break;
            case R.id.menu_add_app_icon:
                // Passes the opposite of the current icon state, so each tap flips it.
                setAppIconVisible(CommonUtils.isAppIconEnabled(context) ? false : true);
                break;
            case R.id.menu_contact_us:
                startSafely(new EdgeIntentBuilder().buildContactUsIntent(context, null, null, null, null));
                AnalyticsLogger.logEvent(context.getString(R.string.screen_ScoreBoard),
                        context.getString(R.string.event_ScoreContactUs));
                break;
            case R.id.menu_about:
                openAbout();
                break;
            default:
                break;
        }
        // Every item other than home reaches super, including the ones already handled above, and
        // its result is returned.
        ret = super.onOptionsItemSelected(item);
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the fragment when one exists; the activity's own handling runs only when
        // there is none.
        if (scoreFragment != null) {
            scoreFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void startAppSleepService() {
        Intent intent = new Intent();
        intent.setPackage(HqmPackageProvider.getPackageName());
        intent.putExtra("action", "com.samsung.android.sm.ACTION_CHECK_LOCAL_APPSLEEP");
        // The service intent is limited to the package named by HqmPackageProvider and carries
        // both an "action" extra and the action itself.
        intent.setAction("com.samsung.android.sm.ACTION_APP_SLEEP_IN_CHINA_INTENTSERVICE");
        startService(intent);
    }

    /* Shortcut */
    public void createShortcut() {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Intent intent = new EdgeIntentBuilder().buildShortcutIntent(context);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, R.mipmap.smart_manager));
        // "duplicate" set to false asks the launcher not to add a second copy of an existing
        // shortcut.
        shortcutIntent.putExtra("duplicate", false);
        context.sendBroadcast(shortcutIntent);
    }

    private void setAppIconVisible(boolean show) {
        // The component is toggled only when "nos" is off, which matches the menu, where the
        // app-icon item is removed under "nos".
        if (!SmApplication.isPropertyEnabled("nos")) {
            try {
                SemLog.d("ScoreBoardActivity", "updateAppIconStatus to " + show);
                ComponentName componentName =
                        new ComponentName(this,
                                "com.samsung.android.sm.ui.DefaultActivity");
                int mode = show ?
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

                context.getPackageManager()
                        .setComponentEnabledSetting(componentName,
                                mode,
                                PackageManager.DONT_KILL_APP);

                if (show) {
                    KnoxDesktopHandler handler = new KnoxDesktopHandler();
                    handler.update(context);
                    Toast.makeText(context,
                            R.string.show_app_icon_toast, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context,
                            R.string.hide_app_icon_toast, Toast.LENGTH_LONG).show();
                }
            } catch (SecurityException e) {
                SemLog.w("ScoreBoardActivity", "err", e);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A missing extra reads as false; the fragment is refreshed on every new intent either
        // way.
        boolean isFromDeviceOptimize = intent.getBooleanExtra("device optimize", false);
        SemLog.d("ScoreBoardActivity", "onNewIntent extra : " + isFromDeviceOptimize);
        scoreFragment.setFromDeviceOptimize(isFromDeviceOptimize);
        scoreFragment.refresh();
    }

    public void openAbout() {
        Intent intent = new Intent();
        intent.setClass(this, AboutActivity.class);
        startSafely(intent);
    }

    private void openAutoReset() {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING");
        startSafely(intent);
    }

    public ScoreFragment getScoreFragment() {
        return scoreFragment;
    }

    /**
     * A missing target activity is caught and its stack trace printed, so a menu tap with no
     * handler does nothing rather than crashing.
     */
    private void startSafely(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
