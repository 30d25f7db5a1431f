// Stand-in for kotlin-reflect's property member signatures of the binary-class loader (as
// anomaly.display.PropertySignatures): the field or accessor signature of a property from its JVM signature
// extension.
package anomaly.display

import cn.SignatureKey
import hn.JvmProtoExtensions
import hn.PropertySignatureProto
import metadata.NameResolver
import protos.PropertyProto

object PropertySignatures {
    /** Mask 40 asks for the property itself, 48 for its field. */
    @JvmStatic
    fun getSignatureMasked(proto: PropertyProto, nameResolver: NameResolver, typeTable: Any?, mask: Int): SignatureKey? =
        getSignature(proto, nameResolver, typeTable, (mask and 16) != 0, (mask and 8) != 0, true)

    @JvmStatic
    fun getSignature(
        proto: PropertyProto,
        nameResolver: NameResolver,
        typeTable: Any?,
        field: Boolean,
        synthetic: Boolean,
        requireHasFieldFlag: Boolean
    ): SignatureKey? {
        val signature = proto.getExtension(JvmProtoExtensions.propertySignature) as PropertySignatureProto?
            ?: return null
        val fieldSignature = signature.field
        if (field && (signature.presenceBits and 1) == 1 && fieldSignature != null) {
            return SignatureKey(nameResolver.getString(fieldSignature.nameId) + ":" + nameResolver.getString(fieldSignature.descId))
        }
        val syntheticMethod = signature.syntheticMethod
        if (synthetic && (signature.presenceBits and 2) == 2 && syntheticMethod != null) {
            return SignatureKey(nameResolver.getString(syntheticMethod.nameId) + nameResolver.getString(syntheticMethod.descId))
        }
        return null
    }
}
