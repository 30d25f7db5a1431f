// Stand-in for kotlin-reflect's classId of a classifier (as resolve.ClassIdUtils).
package resolve

import descriptors.ClassifierDescriptor
import names.ClassId

object ClassIdUtils {
    @JvmStatic
    fun getClassId(descriptor: ClassifierDescriptor): ClassId = ClassId(descriptor.fqName())
}
