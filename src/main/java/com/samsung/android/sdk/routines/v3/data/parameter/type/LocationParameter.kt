package com.samsung.android.sdk.routines.v3.data.parameter.type

import com.google.gson.annotations.SerializedName

/**
 * Routines Parameter for a geographical location
 *
 * @property longitude geographical longitude coordinate
 * @property latitude geographical latitude coordinate
 */
data class LocationParameter(
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("displayText") val displayText: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("poi") val poi: String? = null,
    @SerializedName("placeType") val placeType: Int = 0,
    ) :
    Parameter {
    /**
     * @see [Parameter.type]
     */
    override val type: ParameterType
        get() = ParameterType.LOCATION

    /**
     * @see [Parameter.isValid]
     */
    override fun isValid(): Boolean = true
}
