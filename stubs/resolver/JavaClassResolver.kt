// Stand-in for kotlin-reflect's JavaClassResolver: the class descriptor of a Java class.
package resolver

import descriptors.ClassDescriptor
import reflectjava.ReflectClass

interface JavaClassResolver {
    fun resolveClass(javaClass: ReflectClass): ClassDescriptor?
}
