// Stand-in for kotlin-reflect's binary-class lookups of the annotation loader (as app.runner.ProtoUtils): the class
// file that holds a member's annotations when it is not the container's own (a property moved out of an interface
// companion lives in the interface), and a message's extension value.
package app.runner

import androidx.compose.runtime.a_2
import compose.ClassContainer
import finder.KotlinClassFinder
import finder.ReflectKotlinClass
import metadata.MetadataVersion
import naming.ClassIdentifier
import proto.Message

object ProtoUtils {
    @JvmStatic
    fun findBinaryClass(
        container: a_2,
        property: Boolean,
        field: Boolean,
        isConst: Boolean?,
        isMovedFromCompanion: Boolean,
        finder: KotlinClassFinder,
        version: MetadataVersion
    ): ReflectKotlinClass? {
        if (property && isMovedFromCompanion && container is ClassContainer) {
            val classId = container.classId
            val outer = classId.getOuterClassId() ?: return null
            return finder.findKotlinClass(outer, version)
        }
        return null
    }

    @JvmStatic
    fun getExtensionOrNull(message: Message, extension: Any?): Any? = message.getExtension(extension)
}
