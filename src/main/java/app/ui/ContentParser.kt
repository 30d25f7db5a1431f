package app.ui

/**
 * A screen part that posts work to run later and checks first whether it can still take it:
 * [isInvalidState] is true once it is gone (detached or finishing), [where] naming the caller in logs.
 */
interface ContentParser {
    fun isInvalidState(where: String): Boolean
}
