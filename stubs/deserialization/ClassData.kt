// Stand-in for kotlin-reflect's ClassData: a class's metadata, its names and the class it was read from.
package deserialization

import metadata.NameResolver

class ClassData(val nameResolver: NameResolver, val classProto: Any?, val source: Any?) {
    var metadataVersion: Any? = null

    constructor(nameResolver: NameResolver, classProto: Any?, metadataVersion: Any?, source: Any?) :
        this(nameResolver, classProto, source) {
        this.metadataVersion = metadataVersion
    }
}
