// Stand-in for kotlin-reflect's ReflectClassUtil types eligible for a simple visit (as
// app.annotation.SupportedArgumentTypes): annotation argument classes reported as plain values.
package app.annotation

object SupportedArgumentTypes {
    @JvmField
    val types: Set<Class<*>> = setOf(
        java.lang.Boolean::class.java,
        java.lang.Character::class.java,
        java.lang.Byte::class.java,
        java.lang.Short::class.java,
        java.lang.Integer::class.java,
        java.lang.Float::class.java,
        java.lang.Long::class.java,
        java.lang.Double::class.java,
        String::class.java,
        IntArray::class.java,
        BooleanArray::class.java,
        CharArray::class.java,
        ByteArray::class.java,
        ShortArray::class.java,
        FloatArray::class.java,
        LongArray::class.java,
        DoubleArray::class.java,
    )
}
