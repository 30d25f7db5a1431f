package sorting

import com.samsung.android.sm.powermode.ebs.data.EbsAppData

/**
 * The two keys the app lists of the battery-saving mode sort by: the checked state (checked apps
 * first) and the apps' own order (their labels).
 */
object GradientHelper {
    @JvmStatic
    fun compareByState(a: EbsAppData, b: EbsAppData): Int = compareValues(b.checkedState, a.checkedState)

    @JvmStatic
    fun compareByOrder(a: EbsAppData, b: EbsAppData): Int = a.compareTo(b)
}
