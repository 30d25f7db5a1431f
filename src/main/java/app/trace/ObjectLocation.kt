/*
 * Pairs a group number with an optional data offset as a value.
 */
package app.trace

internal data class ObjectLocation(
    val group: Int,
    val dataOffset: Int?
)
