// Stand-in for kotlin.reflect.KProperty under the short name x_2 (dm): a property, its getter (b) and the JVM field
// behind it (null when it has none).
package dm

import java.lang.reflect.Field

interface x_2 : c_2 {
    fun b(): h

    fun javaField(): Field?
}
