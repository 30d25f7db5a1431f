// Stand-in for Kotlin's TypeSubstitutor variance combination (short name v0_2): the variance of an argument of
// a type parameter.
package ao

object v0_2 {
    /** combine: the parameter's declared variance with the argument's projection kind; a conflict is OUT. */
    @JvmStatic
    fun b(parameterVariance: b1_2, projectionKind: b1_2): b1_2 = when {
        parameterVariance == b1_2.INVARIANT -> projectionKind
        projectionKind == b1_2.INVARIANT -> parameterVariance
        parameterVariance == projectionKind -> projectionKind
        else -> b1_2.OUT_VARIANCE
    }
}
