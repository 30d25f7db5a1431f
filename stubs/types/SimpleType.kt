// Stand-in for kotlin-reflect's SimpleType: a type that is not flexible.
package types

class SimpleType(constructor: TypeConstructor, arguments: List<TypeProjection>, isMarkedNullable: Boolean) :
    KotlinType(constructor, arguments, isMarkedNullable)
