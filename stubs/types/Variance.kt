// Stand-in for kotlin-reflect's Variance (as types.Variance).
package types

enum class Variance {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}
