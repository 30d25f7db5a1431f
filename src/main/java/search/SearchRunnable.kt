package search

/** Thrown where a value is asked for that is not there; it carries the value or code that was asked for. */
class SearchRunnable(message: String?) : RuntimeException(message) {
    constructor(code: Int) : this(code.toString())
}
