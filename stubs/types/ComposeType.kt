// Stand-in for kotlin-reflect's KotlinType (as types.ComposeType): a type, its constructor (whose declaration is the
// class) and whether it is marked nullable. To the type checker it is a rigid type.
package types

import descriptors.ClassifierDescriptor
import typemodel.RigidTypeRef

interface ComposeType : RigidTypeRef {
    fun typeConstructor(): Constructor

    fun isMarkedNullable(): Boolean

    interface Constructor : ClassifierConstructor {
        fun declarationDescriptor(): ClassifierDescriptor
    }
}
