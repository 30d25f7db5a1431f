// Stand-in for kotlin-reflect's ReflectJavaArrayType (as reflectjava.JavaArrayType): a Java array type.
package reflectjava

import javastructure.JavaType

class JavaArrayType(val componentType: JavaType) : JavaType
