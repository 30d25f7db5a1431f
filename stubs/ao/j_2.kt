// Stand-in for kotlin-reflect's lazy text of an annotation made at run time (short name j_2, package ao), a function
// object picked by kind; kind 5 writes the annotation as "@Name(key=value, ...)", arrays by their contents.
package ao

class j_2(@JvmField val kind: Int, @JvmField val annotationClass: Class<*>, @JvmField val values: Map<String, Any?>) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> buildString {
            append('@')
            append(annotationClass.canonicalName)
            values.entries.joinTo(this, separator = ", ", prefix = "(", postfix = ")") { (key, value) ->
                "$key=${valueText(value)}"
            }
        }
        else -> throw IllegalStateException("j_2 kind $kind is not written")
    }

    private fun valueText(value: Any?): String = when (value) {
        is BooleanArray -> value.contentToString()
        is CharArray -> value.contentToString()
        is ByteArray -> value.contentToString()
        is ShortArray -> value.contentToString()
        is IntArray -> value.contentToString()
        is FloatArray -> value.contentToString()
        is LongArray -> value.contentToString()
        is DoubleArray -> value.contentToString()
        is Array<*> -> value.contentToString()
        else -> value.toString()
    }
}
