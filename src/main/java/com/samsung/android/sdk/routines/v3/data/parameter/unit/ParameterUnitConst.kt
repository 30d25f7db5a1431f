/*
 * Collects the unit identifiers as compile-time string constants, covering temperature, air
 * concentration, length, data size and percent, so code that reads or writes units shares one set
 * of literals.
 */
package com.samsung.android.sdk.routines.v3.data.parameter.unit

/** Unit */
object ParameterUnitConst {
    const val UNIT_CELSIUS                     = "CELSIUS"
    const val UNIT_FAHRENHEIT                  = "FAHRENHEIT"
    const val UNIT_MICROGRAM_PER_CUBIC_METER   = "MICROGRAM_PER_CUBIC_METER"
    const val UNIT_MILLIMETER                  = "MILLIMETER"
    const val UNIT_GIGABYTE                    = "GIGABYTE"
    const val UNIT_KILOBYTE                    = "KILOBYTE"
    const val UNIT_MEGABYTE                    = "MEGABYTE"
    const val UNIT_PERCENT                     = "PERCENT"
}
