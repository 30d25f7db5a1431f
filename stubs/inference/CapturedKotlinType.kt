// Stand-in for the Kotlin type checker's NewCapturedType (as inference.CapturedKotlinType): a captured argument with
// why it was captured and the lower type it is known to hold.
package inference

import capture.CapturedTypeConstructorImpl
import typemodel.CaptureMode
import typemodel.CapturedTypeRef
import types.ComposeResult
import types.ComposeType

class CapturedKotlinType(
    val captureStatus: CaptureMode,
    val constructorImpl: CapturedTypeConstructorImpl,
    val lowerType: ComposeResult?,
    private val markedNullable: Boolean,
    val isProjectionNotNull: Boolean
) : CapturedTypeRef, ComposeResult {
    override fun typeConstructor(): ComposeType.Constructor = constructorImpl

    override fun isMarkedNullable(): Boolean = markedNullable
}
