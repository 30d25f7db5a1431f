package powersaving

import android.util.Log
import app.quicktile.BaseQuickTileService

/** The tiles' click hook that runs before the tile's own click handling. */
object AiPowerSavingSetter {
    /** Notes the click under the tile's tag; the tile's controller then handles it. */
    @JvmStatic
    fun onTileClick(tile: BaseQuickTileService) {
        Log.i(tile.getTag(), "onTileClick")
    }
}
