package conditions

/** A failure while an action's result was produced. */
class ResultException(message: String?, cause: Throwable?) : Exception(message, cause)
