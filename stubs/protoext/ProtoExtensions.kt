// Stand-in for kotlin-reflect's protobuf extension helper (as protoext.ProtoExtensions).
package protoext

import proto.Message

object ProtoExtensions {
    @JvmStatic
    fun getExtensionOrNull(message: Message, extension: Any?): Any? = message.getExtension(extension)
}
