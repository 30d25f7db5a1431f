// Stand-in for kotlin-reflect's AnnotationArgumentVisitor (as annotations.AnnotationVisitor): told each argument of
// an annotation read from a class file (plain value, class literal, enum entry, nested annotation, array).
package annotations

import elements.AnnotationElement
import names.AnnotationArgumentName
import names.ClassIdRef

interface AnnotationVisitor {
    fun onValueChanged(key: AnnotationArgumentName, value: Any?)

    fun onBindAnnotation(descriptor: AnnotationArgumentName, annotationData: AnnotationElement)

    fun recordRelation(java: AnnotationArgumentName, lambda: ClassIdRef, db: AnnotationArgumentName)

    fun resolveAnnotation(classId: ClassIdRef, annotationData: AnnotationArgumentName): AnnotationVisitor?

    fun findAnnotation(descriptor: AnnotationArgumentName): AnnotationValue?
}
