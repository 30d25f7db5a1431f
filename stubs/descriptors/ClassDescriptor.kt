// Stand-in for kotlin-reflect's ClassDescriptor: a class, its type and whether it is an interface.
package descriptors

import types.SimpleType
import types.TypeConstructor

interface ClassDescriptor : ClassifierDescriptor {
    val defaultType: SimpleType
    val isInterface: Boolean

    /** An inline class (`inline class`). */
    val isInline: Boolean
        get() = false

    /** A value class (`@JvmInline value class`). */
    val isValue: Boolean
        get() = false

    /** The constructor of the class's types. */
    fun typeConstructor(): TypeConstructor = defaultType.constructor
}
