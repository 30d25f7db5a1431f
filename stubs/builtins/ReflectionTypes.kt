// Stand-in for kotlin-reflect's ReflectionTypes: the kotlin.reflect classes, looked up in their package scope or
// made up when missing.
package builtins

import descriptors.ClassDescriptor
import names.ClassReference
import scopes.MemberScope

class ReflectionTypes(val scope: Lazy<MemberScope>, val builtIns: BuiltIns) {
    /** A property the lookup is named after, e.g. "kClass" for KClass. */
    class NamedProperty(val name: String)

    /** Classes made when the reflect package does not have them. */
    inner class MissingClasses {
        fun classFor(reference: ClassReference, typeParameterCounts: List<Int>): ClassDescriptor =
            builtIns.builtInClass(reference.asString())
    }

    val missingClasses = MissingClasses()

    companion object {
        @JvmField
        val delegatedProperties: List<NamedProperty> = listOf(NamedProperty("kClass"), NamedProperty("kProperty"))
    }
}
