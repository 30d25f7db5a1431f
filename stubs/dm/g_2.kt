// Stand-in for kotlin.reflect.KFunction under the short name g_2 (dm): a function, with the JVM method behind it
// (null when it has none, such as a constructor).
package dm

import java.lang.reflect.Method

interface g_2 : c_2 {
    fun javaMethod(): Method?
}
