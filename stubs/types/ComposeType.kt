// Stand-in for kotlin-reflect's KotlinType (as types.ComposeType): a type, its constructor (whose declaration is the
// class) and whether it is marked nullable. To the type checker it is a rigid type. types.KotlinType is one of them.
package types

import descriptors.ClassifierDescriptor
import descriptors.ModuleInfo
import typemodel.RigidTypeRef

interface ComposeType : RigidTypeRef {
    fun typeConstructor(): Constructor

    fun isMarkedNullable(): Boolean

    /** The simple or flexible type this type stands for; a plain type is itself. */
    fun unwrap(): ComposeType = this

    /** The type's arguments; none unless the type holds them. */
    fun arguments(): List<TypeProjection> = emptyList()

    interface Constructor : ClassifierConstructor {
        fun declarationDescriptor(): ClassifierDescriptor

        /** The declaration the types of this constructor come from (a class or a type parameter), if any. */
        fun declaration(): ModuleInfo? = declarationDescriptor()
    }
}
