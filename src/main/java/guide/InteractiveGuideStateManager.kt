package guide

import com.google.android.material.button.d_2
import com.samsung.android.sm.battery.entity.AppUsageEntity

/** A helper whose role its kind sets. Kind 14 orders app usages by the battery each used (mAh), most first. */
class InteractiveGuideStateManager(@JvmField val kind: Int) {
    val comparator: d_2
        get() = when (kind) {
            14 -> d_2(Comparator<AppUsageEntity> { first, second -> second.ratio.compareTo(first.ratio) })
            else -> throw IllegalStateException("InteractiveGuideStateManager kind $kind has no order")
        }

    companion object {
        /** The anomaly type of apps that use too much power. */
        const val ABNORMAL_APP_TYPE = 1

        /** The anomaly type of apps that crashed. */
        const val CRASHED_APP_TYPE = 2
    }
}
