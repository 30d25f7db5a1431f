package failure

/** Decides what a failure turns into: a result, or the failure thrown on. */
interface FailureHandler {
    fun handle(error: FailureException): Any
}
