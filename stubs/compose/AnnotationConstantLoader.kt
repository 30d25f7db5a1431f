// Stand-in for kotlin-reflect's AnnotationAndConstantLoader constant side as the binary-class loader implements it
// (as compose.AnnotationConstantLoader): a property's compile-time constant and an annotation parameter's default.
package compose

import androidx.compose.runtime.a_2
import protos.PropertyProto
import types.KotlinType

interface AnnotationConstantLoader {
    fun loadGetterConstant(container: a_2, proto: PropertyProto, expectedType: KotlinType?): Any?

    fun loadSetterConstantValue(container: a_2, proto: PropertyProto, expectedType: KotlinType?): Any?
}
