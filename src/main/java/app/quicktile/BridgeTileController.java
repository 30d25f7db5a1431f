package app.quicktile;

import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Map;

/**
 * A tile's TileBridge read through the TileController that BaseQuickTileService drives: a tap
 * toggles the bridge, and an observed Uri without its own callback refreshes the tile.
 */
public final class BridgeTileController implements TileController {
    public final BaseQuickTileService tile;
    public final TileBridge bridge;

    public BridgeTileController(BaseQuickTileService tile, TileBridge bridge) {
        this.tile = tile;
        this.bridge = bridge;
    }

    @Override
    public String getDisabledMessage() {
        return null;
    }

    @Override
    public int getIconRes() {
        return bridge.getIconResId();
    }

    @Override
    public int getLabelRes() {
        return bridge.getTitleResId();
    }

    @Override
    public String getSubtitle() {
        return bridge.getSubtitle();
    }

    @Override
    public boolean isAvailable() {
        return bridge.isAvailable();
    }

    @Override
    public boolean isTurnedOn() {
        return bridge.isTurnedOn();
    }

    @Override
    public Intent getSettingsIntent() {
        return bridge.getLaunchIntent();
    }

    @Override
    public Map getUriObservers() {
        Map<Uri, Runnable> observers = new HashMap<>();
        for (Map.Entry<Uri, Object> entry : bridge.getObservedUris().entrySet()) {
            Object callback = entry.getValue();
            observers.put(entry.getKey(), callback instanceof Runnable ? (Runnable) callback : (Runnable) tile::refreshTile);
        }
        return observers;
    }

    @Override
    public boolean hasToggleButton() {
        return true;
    }

    @Override
    public void onTileStart() {
        bridge.startListening();
    }

    @Override
    public void refresh() {
        bridge.toggleState();
        tile.refreshTile();
    }

    @Override
    public void stopListening() {
        bridge.stopListening();
    }

    @Override
    public RemoteViews getDetailView() {
        return bridge.isDetailAvailable() ? bridge.getDetailViews() : null;
    }

    @Override
    public int getDetailTitleRes() {
        return bridge.getDescriptionResId();
    }
}
