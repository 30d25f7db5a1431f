// Stand-in for kotlin-reflect's KotlinBuiltIns (as builtins.BuiltIns): the built-in classes by name and the types
// made from them (primitives, their arrays, Unit, Array<T> and the default bound Any?).
package builtins

import annotations.Annotations
import descriptors.ClassDescriptor
import descriptors.ModuleInfo
import names.AnnotationArgumentName
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.TypeProjection
import types.Variance

class BuiltIns {
    /** A built-in class: its name, how many type parameters it has, its types. */
    inner class BuiltInClass(private val fqName: String, parameterCount: Int) : ClassDescriptor, TypeConstructor {
        override val parameters: List<TypeConstructor> = List(parameterCount) { BuiltInClass("$fqName.T$it", 0) }
        override val supertypes: Collection<KotlinType> get() = emptyList()
        override val declarationDescriptor: ModuleInfo? get() = this
        override val defaultType: SimpleType get() = SimpleType(this, emptyList(), false)
        override val isInterface: Boolean get() = false

        override fun getName(): AnnotationArgumentName = AnnotationArgumentName(fqName.substringAfterLast('.'))

        override fun fqName(): String = fqName

        override fun typeConstructor(): TypeConstructor = this

        override fun toString(): String = fqName

        /** The built-ins this class belongs to. */
        fun owner(): BuiltIns = this@BuiltIns
    }

    private val classes = HashMap<String, BuiltInClass>()

    /** The built-in class of the name, e.g. "kotlin.collections.MutableList". */
    fun builtInClass(fqName: String): BuiltInClass = classes.getOrPut(fqName) {
        val generic = fqName.substringAfterLast('.').let { it.endsWith("List") || it.endsWith("Set") ||
            it.endsWith("Collection") || it.endsWith("Iterable") || it.endsWith("Iterator") || it == "Array" }
        val isMap = fqName.substringAfterLast('.').let { it.endsWith("Map") || it.endsWith("Entry") }
        BuiltInClass(fqName, if (isMap) 2 else if (generic) 1 else 0)
    }

    fun primitiveKotlinType(primitive: String): SimpleType = builtInClass("kotlin.$primitive").defaultType

    fun primitiveArrayKotlinType(primitive: String): SimpleType = builtInClass("kotlin.${primitive}Array").defaultType

    fun unitType(): SimpleType = builtInClass("kotlin.Unit").defaultType

    fun arrayType(variance: Variance, element: KotlinType, annotations: Annotations): SimpleType =
        SimpleType(builtInClass("kotlin.Array"), listOf(TypeProjection(variance, element)), false, annotations)

    /** The bound of a type parameter that declares none: Any?. */
    fun defaultBound(): KotlinType = builtInClass("kotlin.Any").defaultType.withNullability(true)
}
