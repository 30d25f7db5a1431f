// Stand-in for kotlin-reflect's ErrorTypeKind (as errors.ErrorKind): why an error type was made.
package errors

enum class ErrorKind(val debugMessage: String) {
    UNRESOLVED_JAVA_CLASS("Unresolved java class %s"),
    MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER("Missed type argument for type parameter %s"),
    CANNOT_COMPUTE_ERASED_BOUND("Cannot compute erased upper bound of a type parameter `%s`")
}
