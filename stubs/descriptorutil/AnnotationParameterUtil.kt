// Stand-in for kotlin-reflect's DescriptorResolverUtils.getAnnotationParameterByName: the parameter of an annotation
// class's constructor with that name. The stand-in class descriptors hold no constructors, so there is none.
package descriptorutil

import descriptors.ClassDescriptor
import names.Name

object AnnotationParameterUtil {
    @JvmStatic
    fun getAnnotationParameterByName(name: Name, annotationClass: ClassDescriptor): Any? = null
}
