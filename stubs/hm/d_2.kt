// Stand-in for kotlin-reflect's handler of an annotation made at run time (short name d_2, package hm): the proxy
// answers annotationType, toString and hashCode from the lazy text and hash, equals by the annotation's values, and
// each annotation method by its value.
package hm

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class d_2(
    private val annotationClass: Class<*>,
    private val values: Map<String, Any?>,
    private val toStringValue: Lazy<Any?>,
    private val hashCodeValue: Lazy<Any?>,
    private val methods: List<Method>,
) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        val name = method.name
        return when {
            name == "annotationType" -> annotationClass
            name == "toString" -> toStringValue.value
            name == "hashCode" -> hashCodeValue.value
            name == "equals" && args?.size == 1 -> isEqual(args[0])
            values.containsKey(name) -> values[name]
            else -> throw IllegalStateException("Method is not supported: $method (args: ${args.orEmpty().toList()})")
        }
    }

    private fun isEqual(other: Any?): Boolean {
        val otherAnnotation = other as? Annotation ?: return false
        if (otherAnnotation.annotationClass.java != annotationClass) return false
        return methods.all { method ->
            val mine = values[method.name]
            val theirs = method.invoke(other)
            when (mine) {
                is BooleanArray -> mine.contentEquals(theirs as BooleanArray)
                is CharArray -> mine.contentEquals(theirs as CharArray)
                is ByteArray -> mine.contentEquals(theirs as ByteArray)
                is ShortArray -> mine.contentEquals(theirs as ShortArray)
                is IntArray -> mine.contentEquals(theirs as IntArray)
                is FloatArray -> mine.contentEquals(theirs as FloatArray)
                is LongArray -> mine.contentEquals(theirs as LongArray)
                is DoubleArray -> mine.contentEquals(theirs as DoubleArray)
                is Array<*> -> mine.contentEquals(theirs as Array<*>)
                else -> mine == theirs
            }
        }
    }
}
