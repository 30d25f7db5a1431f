// Stand-in for kotlin-reflect's JvmProtoBuf.JvmMethodSignature (as hn.MethodSignatureProto): a method's JVM name and
// descriptor, as indexes into the name table.
package hn

class MethodSignatureProto(@JvmField val nameId: Int, @JvmField val descId: Int)
