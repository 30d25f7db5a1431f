// Stand-in for the Kotlin standard library's reflective Throwable.addSuppressed under the short name a_2 (sl): a is
// the method, null when the runtime lacks it.
package sl

import java.lang.reflect.Method

object a_2 {
    @JvmField
    val a: Method? = try {
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
    } catch (e: NoSuchMethodException) {
        null
    }
}
