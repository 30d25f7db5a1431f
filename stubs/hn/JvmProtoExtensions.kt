// Stand-in for kotlin-reflect's JvmProtoBuf extensions (as hn.JvmProtoExtensions): the keys under which a
// metadata message carries its JVM signatures, JVM flags and type annotations.
package hn

object JvmProtoExtensions {
    @JvmField
    val constructorSignature = Any()

    @JvmField
    val methodSignature = Any()

    @JvmField
    val propertySignature = Any()

    @JvmField
    val flags = Any()

    @JvmField
    val typeAnnotation = Any()

    @JvmField
    val typeParameterAnnotation = Any()
}
