// Stand-in for kotlin-reflect's TypeConstructorSubstitution (as types.TypeConstructorSubstitution): which argument
// stands for each type parameter.
package types

open class TypeConstructorSubstitution(private val map: Map<TypeConstructor, TypeProjection>) {
    open operator fun get(parameter: TypeConstructor): TypeProjection? = map[parameter]

    /** The argument that stands for the type, when the type is one of the substituted parameters. */
    fun projectionFor(type: KotlinType): TypeProjection? = get(type.constructor)

    object Factory {
        /** Pairs the constructor's type parameters with the arguments, in order. */
        fun create(constructor: TypeConstructor, arguments: List<TypeProjection>): TypeConstructorSubstitution =
            TypeConstructorSubstitution(constructor.parameters.zip(arguments).toMap())
    }

    companion object {
        @JvmField
        val factory = Factory
    }
}
