// Stand-in for kotlin-reflect's MemberSignature: a member's JVM name and descriptor, e.g. "foo(I)V".
package kotlinclass

data class MemberSignature(val signature: String)
