// Stand-in for kotlin-reflect's TypeMappingMode: how a type is written as a JVM type (boxing of primitives, wrapping
// of inline classes, annotation parameters, declaration-site wildcards, the modes for generic arguments by variance,
// collection mapping and type-alias expansion).
package typemapping

class TypeMappingMode(
    val needPrimitiveBoxing: Boolean = true,
    val needInlineClassWrapping: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val skipDeclarationSiteWildcards: Boolean = false,
    val skipDeclarationSiteWildcardsIfPossible: Boolean = false,
    val genericArgumentMode: TypeMappingMode? = null,
    val kotlinCollectionsToJavaCollections: Boolean = true,
    val genericContravariantArgumentMode: TypeMappingMode? = null,
    val genericInvariantArgumentMode: TypeMappingMode? = null,
    val mapTypeAliases: Boolean = false
) {
    companion object {
        @JvmField
        val DEFAULT = TypeMappingMode()
    }
}
