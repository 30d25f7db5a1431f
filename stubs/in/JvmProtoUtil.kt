// Stand-in for kotlin-reflect's JvmProtoBufUtil (as in.JvmProtoUtil): JVM signatures of constructors and functions
// from their metadata, and whether a property moved out of an interface's companion.
package `in`

import gn.ProtoFlags
import hn.JvmProtoExtensions
import hn.MethodSignatureProto
import metadata.NameResolver
import protos.ConstructorProto
import protos.FunctionProto
import protos.PropertyProto

object JvmProtoUtil {
    /** The extension registry the JVM extensions are read with. */
    @JvmField
    val REGISTRY = Any()

    @JvmStatic
    fun isFromCompanion(proto: PropertyProto): Boolean {
        val flags = proto.getExtension(JvmProtoExtensions.flags) as Int? ?: 0
        return ProtoFlags.MOVED_FROM_INTERFACE_COMPANION.get(flags)
    }

    /** "<init>" and the descriptor written in the metadata; null when it carries none. */
    @JvmStatic
    fun getConstructorSignature(proto: ConstructorProto, nameResolver: NameResolver, typeTable: Any?): String? {
        val signature = proto.getExtension(JvmProtoExtensions.constructorSignature) as MethodSignatureProto?
            ?: return null
        return "<init>" + nameResolver.getString(signature.descId)
    }

    /** The name and descriptor written in the metadata; null when it carries none. */
    @JvmStatic
    fun getFunctionSignature(proto: FunctionProto, nameResolver: NameResolver, typeTable: Any?): String? {
        val signature = proto.getExtension(JvmProtoExtensions.methodSignature) as MethodSignatureProto?
            ?: return null
        return nameResolver.getString(signature.nameId) + nameResolver.getString(signature.descId)
    }
}
