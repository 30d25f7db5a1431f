// Stand-in for the Kotlin type system's CaptureStatus (as typemodel.CaptureMode): why a type argument was captured.
package typemodel

enum class CaptureMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
