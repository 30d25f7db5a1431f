// Stand-in for kotlin-reflect's ClassDescriptor: a class, its type and whether it is an interface.
package descriptors

import types.SimpleType

interface ClassDescriptor : ClassifierDescriptor {
    val defaultType: SimpleType
    val isInterface: Boolean
}
