// Stand-in for kotlin-reflect's MemberSignature.fromJvmMemberSignature (as cl.Signatures): a member signature key
// from a JVM name and descriptor.
package cl

import cn.SignatureKey

object Signatures {
    @JvmStatic
    fun fromResult(signature: String): SignatureKey = SignatureKey(signature)
}
