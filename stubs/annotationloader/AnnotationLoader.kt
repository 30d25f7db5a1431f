// Stand-in for kotlin-reflect's binary-class annotation loader (as annotationloader.AnnotationLoader): it gives the
// visitor that reads one annotation's arguments into the caller's list, and turns an argument into its constant.
package annotationloader

import annotationloading.AnnotationLoadingVisitor
import names.ClassId
import names.Name
import sources.SourceElement

open class AnnotationLoader {
    open fun loadAnnotation(classId: ClassId, source: SourceElement, result: MutableList<Any?>): AnnotationLoadingVisitor =
        AnnotationLoadingVisitor(this, classId, result)

    /** Null for the annotations the loader keeps for itself; none are special here. */
    open fun loadAnnotationIfNotSpecial(classId: ClassId, source: SourceElement, result: MutableList<Any?>): AnnotationLoadingVisitor? =
        loadAnnotation(classId, source, result)

    open fun isImplicitRepeatableContainer(classId: ClassId): Boolean = false

    companion object {
        /** The argument's value as a constant: values are kept as read. */
        @JvmStatic
        fun createConstant(loader: AnnotationLoader, name: Name?, value: Any?): Any? = value
    }
}
