// Stand-in for kotlin-reflect's ClassDescriptor (as descriptors.Collector): a class; a value class also has the
// type it wraps and its field representation.
package descriptors

import types.ComposeResult

interface Collector : ClassifierDescriptor {
    fun underlyingType(): ComposeResult?

    fun valueClassRepresentation(): Any?
}
