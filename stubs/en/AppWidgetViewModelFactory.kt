// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationVisitor (as en.AppWidgetViewModelFactory): told
// each annotation of a class; answers the visitor for its arguments, or null to skip them.
package en

import mm.o0_2
import names.ClassId

interface AppWidgetViewModelFactory {
    fun visitAnnotation(classId: ClassId, source: o0_2): AnnotationArgumentVisitor?

    fun visitEnd()
}
