// Stand-in for kotlin-reflect's TypeSubstitutor (as types.TypeSubstitutor): puts the arguments of a substitution in
// place of the type parameters of a type.
package types

import co.Variance

class TypeSubstitutor(private val substitution: TypeConstructorSubstitution) {
    fun substitution(): TypeConstructorSubstitution = substitution

    fun substitute(type: KotlinType, howThisTypeIsUsed: Variance): KotlinType {
        val replacement = substitution[type.constructor]
        if (replacement != null) {
            return TypeUtils.makeNullableAsSpecified(replacement.type, type.isMarkedNullable || replacement.type.isMarkedNullable)
        }
        val arguments = type.arguments.map { TypeProjection(it.projectionKind, substitute(it.type, it.projectionKind)) }
        return KotlinType(type.constructor, arguments, type.isMarkedNullable)
    }
}
