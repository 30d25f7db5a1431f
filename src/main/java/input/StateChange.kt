package input

/** A boolean state before ([previous]) and after ([current]) a change. */
class StateChange(val previous: Boolean, val current: Boolean)
