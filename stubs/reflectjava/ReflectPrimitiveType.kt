// Stand-in for kotlin-reflect's ReflectJavaPrimitiveType: a Java primitive type (or void).
package reflectjava

import javastructure.JavaType

class ReflectPrimitiveType(val type: Class<*>) : JavaType
