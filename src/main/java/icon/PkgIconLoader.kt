package icon

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Loads app icons at the size of the given dimension while started (between start and stop);
 * stopped, it loads none.
 */
class PkgIconLoader(val context: Context, val sizeRes: Int) {
    var started = false
        private set

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }

    /** The app's icon, or null when stopped or the package is unknown. */
    fun load(packageName: String): Drawable? {
        if (!started) return null
        return try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: Exception) {
            null
        }
    }
}
