package device

import app.analytics.util.DeviceInfoUtils

/** Foldable checks for the glance widget settings screen. */
object DeviceUtils {
    /** A flip foldable that is folded now (the cover screen is in use). */
    @JvmStatic
    fun isFlipFolded(): Boolean = DeviceInfoUtils.isFlipFolded()

    @JvmStatic
    fun isFoldableDevice(): Boolean = DeviceInfoUtils.isFoldable()
}
