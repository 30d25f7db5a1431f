// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationVisitor (as kotlinclass.AnnotationVisitor): receives
// the annotations of a class or member, then its end.
package kotlinclass

import names.ClassId
import sources.SourceElement

interface AnnotationVisitor {
    fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor?

    fun visitEnd()
}
