package com.samsung.android.sdk.routines.v3.data.parameter.type

import com.samsung.android.sdk.routines.v3.data.parameter.unit.ParameterUnit

/**
 * Routines parameter for any numerical value
 *
 * @property value Number value
 * @property unit Nullable string unit value
 *
 */
data class NumberParameter(val value: Float?, val unit: String? = null) : Parameter {

    constructor(value: Float?, unit: ParameterUnit?) : this(value, unit?.value)
    /**
     * Int values above 2^24 may lose precision when converted to Float.
     */
    constructor(value: Int?, unit: String? = null) : this(value?.toFloat(), unit)


    /**
     * Get the used parameter unit
     *
     * @return ParameterUnit
     */
    fun getParameterUnit(): ParameterUnit? = unit?.let { ParameterUnit.fromValue(it) }

    /**
     * @see [Parameter.type]
     */
    override val type: ParameterType
        get() = ParameterType.NUMBER

    /**
     * @see [Parameter.isValid]
     */
    override fun isValid(): Boolean {
        if (value == null) {
            return false
        }
        return when (getParameterUnit()) {
            // Compared as Float, so 100.9 and -0.5 are both out of range.
            ParameterUnit.PERCENT -> value in 0f..100f
            else -> true
        }
    }

    companion object {
        /**
         * The cast picks the Float? constructor; a bare null would also match the Int? one.
         */
        fun emptyParameter(): NumberParameter = NumberParameter(value = null as Float?)
    }
}
