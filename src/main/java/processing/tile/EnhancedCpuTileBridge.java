/*
 * Exposes the enhanced CPU responsiveness setting as a quick-panel tile through TileController.
 * refresh flips the setting through the manager, updates the status-bar icon and reports the
 * change to GradientHelper. isTurnedOn reads the same global key that getUriObservers watches, so
 * changes from any writer can be observed. The context and manager fields are dereferenced without
 * checks and must be set before any method runs.
 */
package processing.tile;

import app.graphics.GradientHelper;
import app.quicktile.TileController;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RemoteViews;

import com.samsung.android.lool.R;

import java.util.HashMap;
import java.util.Map;

public final class EnhancedCpuTileBridge implements TileController {
    public Context context;
    public EnhancedCpuManager manager;

    @Override
    public boolean isAvailable() {
        // getClass only dereferences manager, so a null manager fails here; otherwise the tile is
        // always available.
        this.manager.getClass();
        return true;
    }

    @Override
    public boolean hasToggleButton() {
        return true;
    }

    @Override
    public int getLabelRes() {
        return R.string.enhanced_cpu_tile_label;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_quick_panel_icon_enhanced_processing;
    }

    @Override
    public Intent getSettingsIntent() {
        // Opens the dashboard inside this package, with two extras marking that the launch came
        // from this tile.
        Intent intent = new Intent("com.samsung.android.sm.ACTION_DASHBOARD");
        intent.putExtra("fromEnhancedProcessingTile", true);
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("from_quick_panel", true);
        return intent;
    }

    @Override
    public void refresh() {
        EnhancedCpuManager enhancedCpuManager = this.manager;
        // i is the new value: enabled (1) becomes 0 and anything else becomes 1. The icon flag is
        // therefore true exactly when the feature has just been switched on.
        int i = enhancedCpuManager.isEnabled() ? 0 : 1;
        Settings.Global.putInt(enhancedCpuManager.context.getContentResolver(), "sem_enhanced_cpu_responsiveness", i);
        enhancedCpuManager.updateStatusBarIcon(i != 0);
        GradientHelper.notifySettingChanged(enhancedCpuManager.context, "enhanced_cpu");
    }

    @Override
    public Map getUriObservers() {
        HashMap map = new HashMap();
        this.manager.getClass();
        // A single URI is watched, with a null value.
        map.put(Settings.Global.getUriFor("sem_enhanced_cpu_responsiveness"), null);
        return map;
    }

    @Override
    public boolean isTurnedOn() {
        return this.manager.isEnabled();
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
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.enhanced_cpu_tile_remoteview);
        // The text color is the per-user secondary color from system settings, falling back to
        // opaque black (0xFF000000) when it is unset.
        remoteViews.setTextColor(R.id.tv_desc, Settings.System.getIntForUser(this.context.getContentResolver(), "qs_detail_content_secondary_text_color", -16777216, ActivityManager.getCurrentUser()));
        return remoteViews;
    }

    @Override
    public int getDetailTitleRes() {
        return R.string.enhanced_cpu_title;
    }
}
