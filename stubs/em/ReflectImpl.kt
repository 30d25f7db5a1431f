// Stand-ins for Kotlin reflection's implementation classes under the short package em: a type (p1_2: classifier e,
// arguments d), a property with its backing Java field (PropertyImpl, z), a function with its caller's member
// (FunctionImpl), and the lookups from the public reflection types (a2_2: a for a function, c for a property,
// null when the reference carries no implementation).
package em

import java.lang.reflect.Field
import java.lang.reflect.Member

class p1_2(private val classifier: Any?, private val arguments: List<bm.b0_2>) : bm.y_2 {
    fun e(): Any? = classifier

    fun d(): List<bm.b0_2> = arguments
}

class PropertyImpl(field: () -> Field?) : bm.x_2 {
    @JvmField
    val z: Lazy<Field?> = lazy(field)
}

class FunctionImpl(private val member: Member?) : bm.g_2 {
    fun f(): Caller = Caller(member)

    class Caller(private val member: Member?) {
        fun b(): Member? = member
    }
}

object a2_2 {
    @JvmStatic
    fun a(function: bm.g_2): FunctionImpl? = function as? FunctionImpl

    @JvmStatic
    fun c(property: bm.x_2): PropertyImpl? = property as? PropertyImpl
}
