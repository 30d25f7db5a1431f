package powersaving

import android.app.StatusBarManager
import android.content.Context

/** Steps a quick-settings tile takes before it opens a screen. */
object AiPowerSavingSetter {
    /** Closes the notification shade, so the screen the tile opens next is seen. */
    @JvmStatic
    fun update(context: Context) {
        context.getSystemService(StatusBarManager::class.java)?.collapsePanels()
    }
}
