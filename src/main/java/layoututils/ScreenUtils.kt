package layoututils

import android.content.Context
import android.content.res.Configuration
import anomaly.display.RangeUtils

/** Screen checks for the glance widget settings screen. */
object ScreenUtils {
    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** The window is compact (narrower than 600 dp). */
    @JvmStatic
    fun isCompactScreen(context: Context): Boolean = RangeUtils.isCompact(context)
}
