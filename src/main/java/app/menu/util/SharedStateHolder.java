package app.menu.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.lool.R;

import app.performance.PrefsHelper;
import app.reboot2.BatteryStatsRebootItem;
import app.reboot2.RebootItem;
import app.selectlist.ActionCallbacks;
import app.selectlist.SearchMode;
import app.selectlist.SelectionState;

import java.util.ArrayList;

import reboot.history.RebootHistorySharedPref;
import reboot.history.WelvoLioDbHelper;

/** A kind-tagged holder of state shared between its users; it starts empty. */
public final class SharedStateHolder {
    /** The kind of the menu helper of a select list screen. */
    public static final int KIND_MENU = 1;

    public final int kind;
    public Object state;
    public Activity activity;
    public Menu menu;
    public SelectionState selectionState;
    public ActionCallbacks callbacks;

    /** The reboot role: the wake lock held until the reboot, else the first stored object. */
    public Object container;
    /** The reboot role: the listener run just before the reboot. */
    public Object data;
    /** The reboot role: the power manager that reboots. */
    public Object cache;
    /** The reboot role: the steps that must each report ready before the device reboots. */
    public final ArrayList<RebootItem> rebootItems = new ArrayList<>();

    /** The kind of the reboot role. */
    public static final int KIND_REBOOT = 2;
    /** The delay of the reboot check; the wake lock is held until that check has run. */
    private static final long REBOOT_DELAY = 2000L;

    public SharedStateHolder(int kind) {
        this.kind = kind;
    }

    /** The kind of the package receivers role. */
    public static final int KIND_RECEIVERS = 3;
    /** The receivers role: the context the receivers are registered with. */
    public Object context;
    /** The receivers role: the receiver of the delete status, null when not registered. */
    public Object cacheReceiver;
    /** The receivers role: the receiver of removed packages, null when not registered. */
    public Object dataReceiver;

    /** The package receivers of a screen that uninstalls apps; the listener goes in data. */
    public SharedStateHolder(Context context) {
        this.kind = KIND_RECEIVERS;
        this.context = context;
    }

    /**
     * Registers the removed-package receiver and the delete-status receiver, both telling the
     * uninstall listener held in data; a receiver already registered is kept.
     */
    public void registerPackageReceivers() {
        Context ctx = (Context) this.context;
        uninstall.UninstallResultListener listener = (uninstall.UninstallResultListener) this.data;
        if (this.dataReceiver == null) {
            receiver.DataReceiver removed = new receiver.DataReceiver(listener);
            android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            ctx.registerReceiver(removed, filter);
            this.dataReceiver = removed;
        }
        if (this.cacheReceiver == null) {
            receiver.CacheReceiver status = new receiver.CacheReceiver(listener);
            ctx.registerReceiver(status, new android.content.IntentFilter(receiver.CacheReceiver.ACTION_DELETE_PACKAGE_STATUS));
            this.cacheReceiver = status;
        }
    }

    /**
     * The next listed app is handed to the security provider's uninstall route, which removes it
     * and drops its threat mark; a failed request is only logged.
     */
    public void clearRedDotForPackage(com.samsung.android.sm.core.data.PkgUid pkgUid) {
        Context ctx = (Context) this.context;
        int count = ctx.getContentResolver().delete(android.net.Uri.withAppendedPath(
                com.samsung.android.sm.common.security.ProviderUris.UNINSTALL_URI, "package/" + pkgUid.packageName), null, null);
        if (count <= 0) {
            Log.w("SharedStateHolder", "uninstall request failed for " + pkgUid.packageName);
        }
    }

    /** The menu helper of a select list screen: its activity and its options menu. */
    public SharedStateHolder(Activity activity, Menu menu) {
        this.kind = KIND_MENU;
        this.activity = activity;
        this.menu = menu;
    }

    /** Adding apps names the done button Add, deleting names it Delete; other modes name it Done. */
    public static void setMenuDoneTitle(Menu menu, SearchMode mode, Context context) {
        MenuItem done = menu.findItem(R.id.menu_done);
        if (done == null) {
            return;
        }
        if (mode == SearchMode.ADD) {
            done.setTitle(context.getString(R.string.select_list_add));
        } else if (mode == SearchMode.DELETE) {
            done.setTitle(context.getString(R.string.delete));
        } else {
            done.setTitle(context.getString(R.string.select_list_done));
        }
    }

    /**
     * The action mode menu: search is offered while adding or searching apps, and done only while
     * the list is not loading.
     */
    public static void updateMenuVisibility(Menu menu, SearchMode mode, boolean loading, boolean selectAllEnabled) {
        MenuItem search = menu.findItem(R.id.menu_search);
        if (search != null) {
            search.setVisible(mode == SearchMode.ADD || mode == SearchMode.SEARCH);
        }
        MenuItem done = menu.findItem(R.id.menu_done);
        if (done != null) {
            done.setVisible(!loading);
        }
    }

    /** The options menu of the list: add in the normal mode, and delete when the list is not loading. */
    public void updateOptionsMenu(SearchMode mode, boolean loading) {
        MenuItem add = menu.findItem(R.id.menu_add);
        if (add != null) {
            add.setVisible(mode == SearchMode.NORMAL);
        }
        MenuItem delete = menu.findItem(R.id.menu_delete);
        if (delete != null) {
            delete.setVisible(mode == SearchMode.NORMAL && !loading);
        }
    }
    /**
     * The reboot role: a silent reboot of the device. The wake lock keeps the device awake until the
     * delayed reboot check runs; beforeReboot, when given, runs just before the reboot.
     */
    public SharedStateHolder(Context context, Runnable beforeReboot) {
        this.kind = KIND_REBOOT;
        Context appContext = context.getApplicationContext();
        this.state = appContext;
        PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        this.cache = powerManager;
        this.container = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WelvoLioManager:BeforeReboot");
        this.data = beforeReboot;
        this.rebootItems.add(new BatteryStatsRebootItem(appContext));
    }

    /**
     * Every step must report ready. The first step that is not ready stops the check, and the
     * silent reboot flag is not written.
     */
    public boolean isWelvoLioReady() {
        for (RebootItem rebootItem : this.rebootItems) {
            if (!rebootItem.beforeReboot()) {
                return false;
            }
        }
        Context context = (Context) this.state;
        WelvoLioDbHelper.setValue(context.getContentResolver(), "key_silent_reboot", true);
        return true;
    }

    /** Records the silent reboot's time, holds the wake lock and reboots after the delay. */
    public void triggerWelvoLio() {
        resetMelvoTiaTime(true);
        ((PowerManager.WakeLock) this.container).acquire();
        scheduleRebootCheck("silent.sec");
    }

    /**
     * Records now as the last reset time: of the silent reboot when silent is set, else of the auto
     * care reset, which also marks the reset time as updated.
     */
    public void resetMelvoTiaTime(boolean silent) {
        Context context = (Context) this.state;
        RebootHistorySharedPref helper = new RebootHistorySharedPref(context);
        String now = String.valueOf(System.currentTimeMillis());
        if (silent) {
            WelvoLioDbHelper.setValue(helper.resolver, "key_auto_reset_last_time", now);
        } else {
            WelvoLioDbHelper.setValue(helper.resolver, "key_auto_care_reset_last_time", now);
            PrefsHelper.getInstance(context).editor.putBoolean("key_auto_reset_time_updated", true).apply();
        }
    }

    /** After the delay, checks the steps again and, when all are ready, reboots with reason. */
    public void scheduleRebootCheck(String reason) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (isWelvoLioReady()) {
                    Log.i("WelvoLioManager", "reboot ready, reason " + reason);
                    if (this.data != null) {
                        ((Runnable) this.data).run();
                    }
                    ((PowerManager) this.cache).reboot(reason);
                } else {
                    Log.i("WelvoLioManager", "reboot not ready");
                }
            } finally {
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.container;
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }, REBOOT_DELAY);
    }
}
