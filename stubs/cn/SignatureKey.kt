// Stand-in for kotlin-reflect's MemberSignature (as cn.SignatureKey): a member's JVM name and descriptor, the key of
// its annotations in a class.
package cn

data class SignatureKey(val signature: String)
