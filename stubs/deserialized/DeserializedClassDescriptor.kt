// Stand-in for kotlin-reflect's DeserializedClassDescriptor: a class read from metadata, its proto and the context
// (names and storage) it was read in.
package deserialized

import metadata.NameResolver
import proto.ClassProto
import storage.StorageManager

class DeserializedClassDescriptor(val classProto: ClassProto, val context: DeserializationContext) {
    class DeserializationContext(val nameResolver: NameResolver, val components: Components)

    class Components(val storageManager: StorageManager)
}
