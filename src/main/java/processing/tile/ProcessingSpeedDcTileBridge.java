/*
 * Presents the three-level processing speed mode (0, 1 or 2, stored in the global setting
 * enhanced_processing) as a quick-panel tile with a detail view. Tapping the tile calls refresh,
 * which switches between 0 and the maximum mode 2. The detail view offers three rows whose
 * PendingIntents broadcast ACTION_ENHANCED_PROCESSING_TILE with a mode extra. getExtras pairs the
 * tile name with an IntentFilter for that action, and handleIntent passes the received mode to
 * ProcessingSpeedManager.setMode. That method writes both settings and the status-bar icon.
 */
package processing.tile;

import app.log.LogUtil;
import app.quicktile.TileController;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.RemoteViews;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.HashMap;
import java.util.Map;

public final class ProcessingSpeedDcTileBridge implements TileController {
    public final Context context;
    public final ProcessingSpeedManager manager;

    public ProcessingSpeedDcTileBridge(Context context) {
        this.context = context;
        this.manager = new ProcessingSpeedManager(context);
    }

    @Override
    public boolean isAvailable() {
        this.manager.getClass();
        return true;
    }

    @Override
    public boolean hasToggleButton() {
        return false;
    }

    @Override
    public int getLabelRes() {
        return R.string.processing_speed;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_quick_panel_icon_enhanced_processing;
    }

    @Override
    public Intent getSettingsIntent() {
        // Opens the enhanced processing screen inside this package, flagged as launched from the
        // quick panel.
        Intent intent = new Intent()
            .setPackage(this.context.getPackageName())
            .setAction("com.samsung.android.sm.ACTION_ENHANCED_PROCESSING")
            .putExtra("from_quick_panel", true);
        return intent;
    }

    @Override
    public void refresh() {
        ProcessingSpeedManager processingSpeedManager = this.manager;
        int mode = processingSpeedManager.getMode();
        LogUtil.logWithPrefix(mode, "onToggled, current : ", "ProcessingSpeedDcTileBridge");
        // Example: mode 1 or 2 goes to 0, and 0 goes straight to 2, skipping 1. Any other stored
        // value, such as 3, is left unchanged.
        if (mode == 1 || mode == 2) {
            processingSpeedManager.setMode(0);
        } else if (mode == 0) {
            processingSpeedManager.setMode(2);
        }
    }

    @Override
    public Map getUriObservers() {
        HashMap map = new HashMap();
        this.manager.getClass();
        // This is the same global key that getMode reads and setMode writes.
        map.put(Settings.Global.getUriFor("enhanced_processing"), null);
        return map;
    }

    @Override
    public Map getExtras() {
        HashMap map = new HashMap();
        // The key is the tile's log tag, and the filter matches the action that
        // createModePendingIntent broadcasts.
        map.put("ProcessingSpeedDcTileBridge", new IntentFilter("com.samsung.android.sm.ACTION_ENHANCED_PROCESSING_TILE"));
        return map;
    }

    @Override
    public boolean isTurnedOn() {
        int mode = this.manager.getMode();
        // Both non-zero valid modes count as on; 0 and any out-of-range stored value count as off.
        return mode == 1 || mode == 2;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            // -1 marks a missing extra and is skipped. Other out-of-range values are passed
            // through and are then rejected by setMode.
            int intExtra = intent.getIntExtra("mode", -1);
            com.samsung.android.rubin.sdk.module.fence.a_2.p(intExtra, "receive - processing speed mode :: mode : ", "ProcessingSpeedDcTileBridge");
            if (intExtra != -1) {
                this.manager.setMode(intExtra);
            }
        }
    }

    @Override
    public String getDisabledMessage() {
        return null;
    }

    @Override
    public void onTileStart() {
    }

    @Override
    public void stopListening() {
    }

    @Override
    public RemoteViews getDetailView() {
        SemLog.d("ProcessingSpeedDcTileBridge", "getRemoteView");
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.enhanced_cpu_tile_processing_speed_remoteview);
        // All three row titles use the per-user primary text color, falling back to opaque black
        // (0xFF000000) when it is unset.
        remoteViews.setTextColor(R.id.tile_optimized_title, Settings.System.getIntForUser(this.context.getContentResolver(), "qs_detail_content_primary_text_color", -16777216, ActivityManager.getCurrentUser()));
        remoteViews.setTextColor(R.id.tile_high_title, Settings.System.getIntForUser(this.context.getContentResolver(), "qs_detail_content_primary_text_color", -16777216, ActivityManager.getCurrentUser()));
        remoteViews.setTextColor(R.id.tile_max_title, Settings.System.getIntForUser(this.context.getContentResolver(), "qs_detail_content_primary_text_color", -16777216, ActivityManager.getCurrentUser()));
        // Each row's click broadcasts its own mode: optimized 0, high 1, max 2.
        remoteViews.setOnClickPendingIntent(R.id.tile_optimized, createModePendingIntent(0));
        remoteViews.setOnClickPendingIntent(R.id.tile_high, createModePendingIntent(1));
        remoteViews.setOnClickPendingIntent(R.id.tile_max, createModePendingIntent(2));
        // The setting is read directly rather than through getMode, with the same default of 0.
        int i = Settings.Global.getInt(this.context.getContentResolver(), "enhanced_processing", 0);
        // Maps the stored mode to its radio button: 0 to tile_optimized_rb, 1 to tile_high_rb, 2
        // to tile_max_rb. Any other value gives -1, and no button is checked.
        int i2 = i != 0 ? i != 1 ? i != 2 ? -1 : R.id.tile_max_rb : R.id.tile_high_rb : R.id.tile_optimized_rb;
        if (i2 != -1) {
            remoteViews.setCompoundButtonChecked(i2, true);
        }
        remoteViews.setTextColor(R.id.tv_desc, Settings.System.getIntForUser(this.context.getContentResolver(), "qs_detail_content_secondary_text_color", -16777216, ActivityManager.getCurrentUser()));
        return remoteViews;
    }

    @Override
    public int getDetailTitleRes() {
        return R.string.processing_speed;
    }

    /**
     * Builds the broadcast that a detail row sends. The mode doubles as the request code, which
     * keeps the three PendingIntents distinct, because intents differing only in extras would
     * match the same one. FLAG_UPDATE_CURRENT refreshes the extras, and FLAG_IMMUTABLE stops
     * senders from altering them.
     */
    public PendingIntent createModePendingIntent(int i) {
        Intent intent = new Intent()
            .setPackage(this.context.getPackageName())
            .setAction("com.samsung.android.sm.ACTION_ENHANCED_PROCESSING_TILE")
            .putExtra("mode", i);
        return PendingIntent.getBroadcast(this.context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
