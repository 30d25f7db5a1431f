// Stand-in for a built-in class descriptor of kotlin-reflect (kotlin.Any, kotlin.coroutines.Continuation, ...): a
// class known by its fully qualified name, with a type constructor of its own.
package builtins

import descriptors.Collector
import descriptors.ModuleInfo
import names.AnnotationArgumentName
import types.ComposeResult
import types.KotlinType
import types.TypeConstructor

class BuiltInClass(private val qualifiedName: String) : Collector {
    override fun getName(): AnnotationArgumentName = AnnotationArgumentName(qualifiedName.substringAfterLast('.'))

    override fun fqName(): String = qualifiedName

    override fun underlyingType(): ComposeResult? = null

    override fun valueClassRepresentation(): Any? = null

    override val typeConstructor: TypeConstructor = object : TypeConstructor {
        override val parameters: List<TypeConstructor> = emptyList()
        override val supertypes: Collection<KotlinType> = emptyList()
        override val declarationDescriptor: ModuleInfo = this@BuiltInClass

        override fun toString(): String = qualifiedName
    }

    override fun toString(): String = qualifiedName
}
