// Stand-in for kotlin-reflect's constant loading (as deserialization.ConstantLoader): the compile-time value of a
// property, as the metadata gives it.
package deserialization

import androidx.compose.runtime.a_2
import protos.PropertyProto
import types.KotlinType

interface ConstantLoader {
    fun loadPropertyConstant(container: a_2, proto: PropertyProto, expectedType: KotlinType): Any?

    fun resolveSecond(container: a_2, proto: PropertyProto, expectedType: KotlinType): Any?
}
