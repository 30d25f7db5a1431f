// Stand-in for kotlin-reflect's findNonGenericClassAcrossDependencies (as km.Descriptors): the class of a class id;
// the module stand-in holds no classes, so the not-found class of the id is answered.
package km

import anomaly.display.MissingClasses
import module.ModuleDescriptor
import naming.ClassIdentifier

object Descriptors {
    @JvmStatic
    fun findClassAcrossModule(module: ModuleDescriptor, classId: ClassIdentifier?, missingClasses: MissingClasses): Any? =
        if (classId == null) null else missingClasses.getClass(classId)
}
