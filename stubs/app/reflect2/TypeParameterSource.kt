// Stand-in for kotlin-reflect's JavaTypeParameterListOwner (as app.reflect2.TypeParameterSource): a Java
// declaration with type parameters.
package app.reflect2

interface TypeParameterSource {
    val typeParameters: List<Any?>
}
