package app.powermode

/** The reason the power mode cannot be used now; 0 when it can. */
class PowerModeStatus(@JvmField val currentModeId: Int)
