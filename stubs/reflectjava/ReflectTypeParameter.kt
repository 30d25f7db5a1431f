// Stand-in for kotlin-reflect's ReflectJavaTypeParameter: a Java type variable as a classifier.
package reflectjava

import java.lang.reflect.TypeVariable

class ReflectTypeParameter(val typeVariable: TypeVariable<*>)
