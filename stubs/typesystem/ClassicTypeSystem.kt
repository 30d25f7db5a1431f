// Stand-in for kotlin-reflect's ClassicTypeSystemContext (as typesystem.ClassicTypeSystem): the type-system questions
// the JVM type mapping asks. This model has no flexible types.
package typesystem

import descriptors.Collector
import names.FqName
import types.KotlinType
import types.SimpleType
import types.TypeConstructor

object ClassicTypeSystem {
    @JvmStatic
    fun asSimpleType(type: KotlinType): SimpleType? = type as? SimpleType

    @JvmStatic
    fun asFlexibleType(type: KotlinType): Any? = null

    @JvmStatic
    fun lowerBound(flexibleType: Any): SimpleType? = null

    @JvmStatic
    fun typeConstructor(type: SimpleType): Any = type.constructor

    @JvmStatic
    fun isClassTypeConstructor(constructor: Any): Boolean =
        (constructor as? TypeConstructor)?.declarationDescriptor is Collector

    @JvmStatic
    fun isMarkedNullable(type: KotlinType): Boolean = type.isMarkedNullable

    @JvmStatic
    fun hasAnnotation(type: KotlinType, fqName: FqName): Boolean = type.annotations.any { it == fqName }
}
