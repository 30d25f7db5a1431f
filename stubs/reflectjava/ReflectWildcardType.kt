// Stand-in for kotlin-reflect's ReflectJavaWildcardType: "?", "? extends T" or "? super T".
package reflectjava

import javastructure.JavaType
import java.lang.reflect.WildcardType

class ReflectWildcardType(val wildcardType: WildcardType, private val boundType: JavaType?) : JavaType {
    /** The extends or super bound; null for a bare "?". */
    fun bound(): JavaType? = boundType
}
