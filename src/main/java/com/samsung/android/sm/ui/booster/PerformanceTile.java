/*
 * Quick settings tile for performance mode. An OptMonitor created in onCreate, with this tile as
 * its PerformanceModeCallback, supplies the current mode, icons, labels and view ids.
 * updateTileState redraws the tile on start listening and on each mode callback. A tap unlocks the
 * device first, turns to power saving handling, shows a policy notice or opens the mode screen.
 * The detail view items send ACTION_PERFORMANCE_COLLAPSE broadcasts to collapseReceiver, which is
 * registered only between onStartListening and onStopListening.
 */
package com.samsung.android.sm.ui.booster;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.service.quicksettings.Tile;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.EdgeIntentBuilder;
import com.samsung.android.sm.base.service.tile.SmTileService;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.performance.OptMonitor;
import com.samsung.android.sm.opt.performance.PerformanceModeCallback;
import com.samsung.android.util.SemLog;
import com.samsung.android.compat.SemTileService;

public class PerformanceTile extends SmTileService implements PerformanceModeCallback {
    private BroadcastReceiver collapseReceiver =
            new PerformanceCollapseReceiver(this);

    /**
     * Released and set to null in onDestroy, which is why later uses check it for null.
     */
    OptMonitor performanceManager;
    Context context;
    String screenName;
    Resources resources;

    @Override
    public void onCreate() {
        super.onCreate();
        SemLog.i("PerformanceTile",  "onCreate");

        context = getApplicationContext();
        // Applies AppTheme to the application context used for later resource lookups.
        context.setTheme(R.style.AppTheme);

        if (performanceManager == null) {
            performanceManager = new OptMonitor(context, this);
        }

        resources = context.getResources();
        screenName = resources.getString(R.string.screen_PerformanceTile);

        Log.i("PerformanceTile", "onCreate, Performance" + performanceManager.getPerformanceMode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (performanceManager != null) {
            performanceManager.release();
            performanceManager = null;
        }
        SemLog.i("PerformanceTile", "onDestroy");
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        SemLog.i("PerformanceTile", "onStartListening");
        // The tile is refreshed before registering, so it shows the current mode even if no change
        // callback arrives.
        updateTileState();
        if (performanceManager != null) {
            // new Handler() is bound to the Looper of the thread calling onStartListening.
            performanceManager.registerCallback(new Handler());
        }
        context.registerReceiver(collapseReceiver,
                new IntentFilter("com.samsung.android.sm.ACTION_PERFORMANCE_COLLAPSE"));
    }

    @Override
    public void onStopListening() {
        SemLog.i("PerformanceTile", "onStopListening");
        if (performanceManager != null) {
            // The monitor is released but not set to null here, so the next onStartListening
            // registers a callback on it again; only onDestroy drops it.
            performanceManager.release();
        }
        // Must stay paired with the registerReceiver call in onStartListening, since unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        context.unregisterReceiver(collapseReceiver);
        super.onStopListening();
    }

    private void updateTileState() {
        if (performanceManager != null) {
            int currentMode = performanceManager.getPerformanceMode();
            // Example: mode 0 gives STATE_INACTIVE and mode 2 gives STATE_ACTIVE. Either becomes
            // STATE_UNAVAILABLE when canUsePerformanceMode returns false, while the icon and label
            // still follow the mode.
            int state = (currentMode == 0 ? Tile.STATE_INACTIVE : Tile.STATE_ACTIVE);
            if (!CommonUtils.canUsePerformanceMode(context, false)) {
                state = Tile.STATE_UNAVAILABLE;
            }

            Icon icon = Icon.createWithResource(this, performanceManager.getModeIconRes(currentMode));
            Tile tile = getQsTile();
            // getQsTile can return null, in which case nothing is drawn and the case is only
            // logged.
            if (null != tile) {
                tile.setIcon(icon);
                tile.setLabel(getText(performanceManager.getModeLabelRes(currentMode)));
                tile.setState(state);
                Log.i("PerformanceTile", "updateState, mode=" + currentMode + ", state=" + state);
                tile.updateTile();
            } else {
                Log.i("PerformanceTile", "updateState, tile is null");
            }
        } else {
            SemLog.secW("PerformanceTile", "Perf mode is null in updateState");
        }
    }

    @Override
    public void onClick() {
        if (performanceManager != null && CommonUtils.canUsePerformanceMode(context, true)) {
            // When the monitor reports off, mode 0 is passed on; otherwise the last recorded mode
            // is used.
            int mode = performanceManager.isOff() ? 0 : performanceManager.getLastMode();
            handleModeClick(mode);
        }
    }

    private void handleModeClick(int mode) {
        if (performanceManager != null) {
            try {
                // Checks run in this order. A locked device runs TileUnlockAction with the same
                // mode after unlock. With power saving on, mode 1 goes to applyPowerSavingMode. A
                // policy restriction shows a notice. Otherwise the intent from EdgeIntentBuilder
                // starts and the panel collapses. Example: mode 1 on an unlocked device with power
                // saving on never opens the screen.
                if (isLocked()) {
                    unlockAndRun(new TileUnlockAction(this, mode));
                } else if (CommonUtils.isPowerSavingOn(context) && mode == 1) {
                    performanceManager.applyPowerSavingMode();
                } else if (CommonUtils.isRestrictedByPolicy(context)) {
                    performanceManager.showRestrictedNotice();
                } else {
                    Intent intent = new EdgeIntentBuilder().buildIntent(mode, true);
                    startActivityAndCollapse(intent);
                }
                Log.i("PerformanceTile", "startActivity, mode=" + mode);
            } catch (Exception e) {
                // An exception from any branch is logged and the tap is dropped.
                Log.w("PerformanceTile", "Exception", e);
            }
        } else {
            SemLog.secW("PerformanceTile", "Perf mode is null in onClick");
        }
    }

    /**
     * The sem* methods supply the panel detail view: this title, no toggle button, the RemoteViews
     * from buildDetailView and a settings intent.
     */
    public CharSequence semGetDetailViewTitle() {
        return getString(R.string.title_performance);
    }

    public boolean semIsToggleButtonExists() {
        return false;
    }

    public boolean semIsToggleButtonChecked() {
        return false;
    }

    public RemoteViews semGetDetailView() {
        return buildDetailView();
    }

    /**
     * Returns null when the monitor is gone or performance mode cannot be used. Otherwise the
     * intent carries the extras that PerformanceBooster.handleTileIntent logs.
     */
    public Intent semGetSettingsIntent() {
        Intent intent = null;
        if (performanceManager != null && CommonUtils.canUsePerformanceMode(context, false)) {
            intent = new Intent("com.samsung.android.sm.ACTION_PERFORMANCE_BOOSTER");
            intent.putExtra("extra_from_tile", true);
            intent.putExtra("extra_screen_id", screenName);
            intent.putExtra("extra_event_id", resources.getString(R.string.event_PerformanceTileDetail));
            SemLog.secD("PerformanceTile", "Button clicked");
        }
        return intent;
    }

    public void semSetToggleButtonChecked(boolean isChecked) {
        // There is no toggle, so this only asks for the detail view to be rebuilt.
        SemTileService.semUpdateDetailView(this);
    }

    private RemoteViews buildDetailView() {
        RemoteViews rview = new RemoteViews(context.getPackageName(),
                R.layout.booster_qs_list_item);

        rview.setTextViewText(R.id.performance_tv_description, getText(R.string.performance_tile_detail_description));
        // Add clicks on fields and checkboxes in each item
        bindItemClicks(rview);
        // The click bindings go on first, then the checkbox for the current mode is marked.
        updateSelectedItem(rview);
        return rview;
    }

    private void updateSelectedItem(RemoteViews rview) {
        if (performanceManager != null) {
            int id = performanceManager.getPerformanceMode();
            rview.setCompoundButtonChecked(performanceManager.getCheckboxId(id), true);
            // Disable the game mode checkbox and button while power saving is on
            if (CommonUtils.isPowerSavingOn(this)) {
                rview.setBoolean(performanceManager.getCheckboxId(1), "setEnabled", false);
                rview.setBoolean(performanceManager.getButtonId(1), "setEnabled", false);
            }
        } else {
            SemLog.secW("PerformanceTile", "Perf mode is null in setSelectedItemView");
        }
    }

    private void bindItemClicks(RemoteViews rview) {
        if (performanceManager != null) {
            // For off mode
            Intent intent = new Intent("com.samsung.android.sm.ACTION_PERFORMANCE_COLLAPSE");
            intent.putExtra("mode", 0);
            // Each mode uses its own request code, 7700 to 7703. PendingIntent matching ignores
            // extras, so with one shared code FLAG_UPDATE_CURRENT would leave every item sending
            // the last mode written.
            PendingIntent pIntent = PendingIntent.getBroadcast(this, 7700, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            rview.setOnClickPendingIntent(performanceManager.getItemRootId(0), pIntent);

            // For game mode
            if (!performanceManager.isGameSupported()) {
                rview.setViewVisibility(R.id.performance_item_game, View.GONE);
            } else {
                intent = new Intent("com.samsung.android.sm.ACTION_PERFORMANCE_COLLAPSE");
                intent.putExtra("mode", 1);
                pIntent = PendingIntent.getBroadcast(this, 7701, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                rview.setOnClickPendingIntent(performanceManager.getItemRootId(1), pIntent);
            }

            // For Entertainment mode
            if (!performanceManager.isEntertainmentSupported()) {
                rview.setViewVisibility(R.id.performance_item_entertainment, View.GONE);
            } else {
                intent = new Intent("com.samsung.android.sm.ACTION_PERFORMANCE_COLLAPSE");
                intent.putExtra("mode", 2);
                pIntent = PendingIntent.getBroadcast(this, 7702, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                rview.setOnClickPendingIntent(performanceManager.getItemRootId(2), pIntent);
            }

            intent = new Intent("com.samsung.android.sm.ACTION_PERFORMANCE_COLLAPSE");
            intent.putExtra("mode", 3);
            pIntent = PendingIntent.getBroadcast(this, 7703, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            rview.setOnClickPendingIntent(performanceManager.getItemRootId(3), pIntent);
        }
    }

    @Override
    public void onPerformanceModeChanged(int mode) {
        SemLog.i("PerformanceTile", "PerformanceModeCallback, onPerformanceModeChanged, mode=" + mode);
        // Both callbacks redraw the tile from the monitor's current mode.
        updateTileState();
    }

    @Override
    public void onPerformanceModeDisabled() {
        SemLog.i("PerformanceTile", "PerformanceModeCallback, onPerformanceModeDisabled");
        updateTileState();
    }
}
