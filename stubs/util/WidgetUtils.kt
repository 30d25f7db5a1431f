// Stand-in for the Kotlin type system's variance conversion (as util.WidgetUtils): a descriptor's variance as the
// type system's variance.
package util

import co.Variance
import typemodel.VarianceKind

object WidgetUtils {
    @JvmStatic
    fun toTypeVariance(variance: Variance): VarianceKind = when (variance) {
        Variance.INVARIANT -> VarianceKind.INV
        Variance.IN_VARIANCE -> VarianceKind.IN
        Variance.OUT_VARIANCE -> VarianceKind.OUT
    }
}
