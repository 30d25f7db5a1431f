// Stand-in for kotlin-reflect's KotlinType (as types.ComposeType): a type, its constructor (whose declaration is the
// class) and whether it is marked nullable.
package types

import descriptors.ClassifierDescriptor

interface ComposeType {
    fun typeConstructor(): Constructor

    fun isMarkedNullable(): Boolean

    interface Constructor {
        fun declarationDescriptor(): ClassifierDescriptor
    }
}
