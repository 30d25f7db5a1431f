/*
 * Holds one stack frame's group key, optional source info and group offset.
 */
package app.trace

import power.BatterySaverUtils

internal data class ComposeStackTraceFrame(
    val groupKey: Int,
    val sourceInfo: BatterySaverUtils?,
    val groupOffset: Int?
)
