package event

/** A command item that carries the value the command is asked to set. */
class BatteryEventObserver(@JvmField val value: String?)
