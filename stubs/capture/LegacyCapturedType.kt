// Stand-in for kotlin-reflect's older CapturedType: a captured argument as a type of its own.
package capture

import typemodel.CapturedTypeRef
import types.ComposeResult
import types.ComposeType

class LegacyCapturedType(val constructorImpl: CapturedTypeConstructorImpl, private val markedNullable: Boolean) :
    CapturedTypeRef, ComposeResult {
    override fun typeConstructor(): ComposeType.Constructor = constructorImpl

    override fun isMarkedNullable(): Boolean = markedNullable
}
