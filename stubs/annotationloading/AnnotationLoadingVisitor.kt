// Stand-in for kotlin-reflect's visitor that loads one annotation (as annotationloading.AnnotationLoadingVisitor):
// it collects the arguments by name and, at the end, adds the annotation to the result list.
package annotationloading

import annotationloader.AnnotationLoader
import descriptors.ClassDescriptor
import descriptorutil.AnnotationDescriptor
import kotlinclass.AnnotationArgumentVisitor
import names.ClassId
import names.Name

class AnnotationLoadingVisitor(
    @JvmField val loader: AnnotationLoader,
    @JvmField val annotationClassId: ClassId,
    @JvmField val result: MutableList<Any?>
) : AnnotationArgumentVisitor {
    /** The annotation's class, when it was resolved; none is resolved here. */
    @JvmField
    var annotationClass: ClassDescriptor? = null

    @JvmField
    val arguments: HashMap<Any?, Any?> = HashMap()

    override fun visit(name: Name?, value: Any?) {
        if (name != null) {
            arguments[name] = AnnotationLoader.createConstant(loader, name, value)
        }
    }

    override fun visitEnd() {
        result.add(AnnotationDescriptor(annotationClassId, arguments))
    }
}
