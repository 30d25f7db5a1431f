/*
 * Forwards content changes for one observed URI to the tile service by running the given callback
 * or, when none was given, refreshing the tile.
 */
package app.quicktile;

import android.database.ContentObserver;
import android.os.Handler;

public final class TileStateObserver extends ContentObserver {
    public final Runnable callback;
    public final BaseQuickTileService owner;

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        Runnable cb = this.callback;
        BaseQuickTileService owner = this.owner;
        super.onChange(selfChange);
        // A null callback means no custom handler was given for this URI.
        if (cb == null) {
            owner.refreshTile();
        } else {
            cb.run();
        }
    }

    public TileStateObserver(BaseQuickTileService owner, Handler handler, Runnable callback) {
        super(handler);
        this.owner = owner;
        this.callback = callback;
    }
}
