package performance

import android.content.Context

/** Performance optimization as its settings item and the dump read it: the low heat mode of [LowHeatModeSupport]. */
class PerformanceOptimization(@JvmField val context: Context) {
    private val support = LowHeatModeSupport(context)

    fun currentMode(): Int = support.mode

    fun getMode(): Int = support.mode

    fun setMode(mode: Int) = support.setMode(mode)

    companion object {
        @JvmStatic
        fun isSupported(): Boolean = LowHeatModeSupport.isSupported()

        @JvmStatic
        fun isFeatureSupported(): Boolean = LowHeatModeSupport.isSupported()

        @JvmStatic
        fun isAvailable(): Boolean = LowHeatModeSupport.isAvailable()

        @JvmStatic
        fun isLowHeatModeSupported(): Boolean = LowHeatModeSupport.isSupported()
    }
}
