package initializer

/** A failure while a component initialises. */
class InitializationException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
