// Stand-in for kotlin-reflect's predefined enhancement table (as signature.SignatureRegistry): the enhancement of
// each predefined Java method, keyed by owner.name(descriptor).
package signature

class SignatureRegistry {
    @JvmField
    val methods: MutableMap<String, MethodSignature> = LinkedHashMap()
}
