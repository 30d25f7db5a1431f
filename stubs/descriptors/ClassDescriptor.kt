// Stand-in for kotlin-reflect's ClassDescriptor: a class, its type and whether it is an interface.
package descriptors

import types.SimpleType
import types.TypeConstructor

interface ClassDescriptor : ClassifierDescriptor {
    val defaultType: SimpleType
    val isInterface: Boolean

    /** The constructor of the class's types. */
    fun typeConstructor(): TypeConstructor = defaultType.constructor
}
