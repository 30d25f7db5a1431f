package results

/** An action's result: whether it succeeded. */
class SuccessResult(@JvmField val success: Boolean)
