// Stand-in for kotlin-reflect's ErrorUtils (as errors.ErrorTypes): error types carrying their message.
package errors

import descriptors.ModuleInfo
import types.KotlinType
import types.SimpleType
import types.TypeConstructor

object ErrorTypes {
    /** The constructor of an error type: no parameters, supertypes or declaration. */
    class ErrorConstructor(val message: String) : TypeConstructor {
        override val parameters: List<TypeConstructor> get() = emptyList()
        override val supertypes: Collection<KotlinType> get() = emptyList()
        override val declarationDescriptor: ModuleInfo? get() = null

        override fun toString(): String = message
    }

    @JvmStatic
    fun create(kind: ErrorKind, vararg arguments: String): SimpleType =
        SimpleType(ErrorConstructor(String.format(kind.debugMessage, *arguments)), emptyList(), false)
}
