package routine

/** Holds the callback a routine task reports its result to, once one is set. */
class RoutineTaskCallbackHolder {
    var callback: Any? = null
}
