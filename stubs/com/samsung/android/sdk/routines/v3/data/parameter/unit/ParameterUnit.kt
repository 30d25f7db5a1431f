// Stand-in for the routines SDK's units of number parameters.
package com.samsung.android.sdk.routines.v3.data.parameter.unit

enum class ParameterUnit(val value: String) {
    CELSIUS("CELSIUS"), FAHRENHEIT("FAHRENHEIT"), MICROGRAM_PER_CUBIC_METER("MICROGRAM_PER_CUBIC_METER"),
    MILLIMETER("MILLIMETER"), GIGABYTE("GIGABYTE"), KILOBYTE("KILOBYTE"), MEGABYTE("MEGABYTE"), PERCENT("PERCENT");

    companion object {
        fun fromValue(value: String): ParameterUnit? = entries.firstOrNull { it.value == value }
    }
}
