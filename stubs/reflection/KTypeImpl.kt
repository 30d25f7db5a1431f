// Stand-in for kotlin-reflect's KTypeImpl: a reflected type over the descriptor-level type it wraps.
package reflection

import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import types.KotlinType

class KTypeImpl(val type: KotlinType) : KType {
    override val classifier: KClassifier?
        get() = null

    override val arguments: List<KTypeProjection>
        get() = emptyList()

    override val isMarkedNullable: Boolean
        get() = type.isMarkedNullable

    override val annotations: List<Annotation>
        get() = emptyList()
}
