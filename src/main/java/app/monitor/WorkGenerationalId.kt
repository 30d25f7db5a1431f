/*
 * Pairs a work spec id with its generation, the SystemIdInfo lookup key.
 */
package app.monitor

data class WorkGenerationalId(@JvmField val workSpecId: String, @JvmField val generation: Int)
