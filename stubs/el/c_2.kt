// Stand-in for a short-named helper class c_2 (el) of the libraries the app merges: n converts a declared variance
// to the type checker's variance (convertVariance); g is the analytics sender type the logging run reads (set by
// the app; 0, a sender that needs a device id, until then).
package el

object c_2 {
    @JvmField
    var g: Int = 0

    @JvmStatic
    fun n(variance: co.Variance): typemodel.VarianceKind = when (variance) {
        co.Variance.INVARIANT -> typemodel.VarianceKind.INV
        co.Variance.IN_VARIANCE -> typemodel.VarianceKind.IN
        co.Variance.OUT_VARIANCE -> typemodel.VarianceKind.OUT
    }
}
