// Stand-in for kotlin-reflect's boxTypeIfNeeded (as boxing.TypeBoxing): a primitive JVM type becomes its wrapper class
// when boxing is asked for; any other type stays as it is.
package boxing

import typemapping.JvmType
import typemapping.JvmTypeFactory

object TypeBoxing {
    private val wrappers = mapOf(
        "Z" to "java/lang/Boolean", "C" to "java/lang/Character", "B" to "java/lang/Byte",
        "S" to "java/lang/Short", "I" to "java/lang/Integer", "F" to "java/lang/Float",
        "J" to "java/lang/Long", "D" to "java/lang/Double"
    )

    @JvmStatic
    fun boxTypeIfNeeded(type: Any, box: Boolean): Any {
        if (!box || type !is JvmType) return type
        val wrapper = wrappers[type.descriptor] ?: return type
        return JvmTypeFactory.createObjectType(wrapper)
    }
}
