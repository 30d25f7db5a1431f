package errors

import conditions.ResultException

/** Turns a failure of an action into the result the caller gets. */
interface ErrorHandler {
    fun onError(e: ResultException): Any
}
