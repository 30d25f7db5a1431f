// Stand-in for kotlin-reflect's ClassDescriptor (as descriptors.Collector): a class; a value class also has the
// type it wraps and its field representation. A class is of a kind (a plain class unless it says otherwise), is its
// own original, and may sit in a containing declaration.
package descriptors

import types.ComposeResult

interface Collector : ClassifierDescriptor {
    fun underlyingType(): ComposeResult?

    fun valueClassRepresentation(): Any?

    val kind: ClassKind
        get() = ClassKind.CLASS

    val original: Collector
        get() = this

    val containingDeclaration: ModuleInfo?
        get() = null

    /** The constructor of the class's type: no supertypes unless the class knows them. */
    val typeConstructor: types.TypeConstructor
        get() = object : types.TypeConstructor {
            override val parameters: List<types.TypeConstructor> = emptyList()
            override val supertypes: Collection<types.KotlinType> = emptyList()
            override val declarationDescriptor: ModuleInfo = this@Collector
        }
}
