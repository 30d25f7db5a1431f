// Stand-in for kotlin-reflect's ErrorTypeKind (as typeerror.ErrorKind): why an error type was made.
package typeerror

enum class ErrorKind(val debugMessage: String) {
    INTERSECTION_OF_ERROR_TYPES("Intersection of error types %s")
}
