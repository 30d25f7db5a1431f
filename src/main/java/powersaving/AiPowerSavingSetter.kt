package powersaving

import android.app.StatusBarManager
import android.content.Context
import android.util.Log
import app.quicktile.BaseQuickTileService

/** Steps a quick-settings tile takes on a click and before it opens a screen. */
object AiPowerSavingSetter {
    /** Notes the click under the tile's tag; the tile's controller then handles it. */
    @JvmStatic
    fun onTileClick(tile: BaseQuickTileService) {
        Log.i(tile.getTag(), "onTileClick")
    }

    /** Closes the notification shade, so the screen the tile opens next is seen. */
    @JvmStatic
    fun update(context: Context) {
        context.getSystemService(StatusBarManager::class.java)?.collapsePanels()
    }
}
