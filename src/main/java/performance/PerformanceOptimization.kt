package performance

import android.content.Context

/** Performance optimization as its settings item and the dump read it: the low heat mode of [LowHeatModeSupport]. */
class PerformanceOptimization(context: Context) {
    /** The context it was made with, as the dashboard's performance card reads it. */
    @JvmField
    val context: Context = context

    private val support = LowHeatModeSupport(context)

    fun currentMode(): Int = support.mode

    /** The same as [currentMode], as the dashboard's performance card calls it. */
    fun getMode(): Int = currentMode()

    fun setMode(mode: Int) = support.setMode(mode)

    companion object {
        @JvmStatic
        fun isSupported(): Boolean = LowHeatModeSupport.isSupported()

        /** The same as [isSupported], as the dashboard's performance card calls it. */
        @JvmStatic
        fun isFeatureSupported(): Boolean = isSupported()

        @JvmStatic
        fun isAvailable(): Boolean = LowHeatModeSupport.isAvailable()

        @JvmStatic
        fun isLowHeatModeSupported(): Boolean = LowHeatModeSupport.isSupported()
    }
}
