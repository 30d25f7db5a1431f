package app.monitor

/**
 * As a data class, equality covers both fields, so the same spec id in different generations gives
 * distinct keys.
 */
data class WorkGenerationalId(val workSpecId: String, val generation: Int)
