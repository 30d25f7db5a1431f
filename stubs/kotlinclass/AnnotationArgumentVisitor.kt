// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor (as kotlinclass.AnnotationArgumentVisitor):
// receives an annotation's arguments, then its end.
package kotlinclass

import names.Name

interface AnnotationArgumentVisitor {
    fun visit(name: Name?, value: Any?)

    fun visitEnd()
}
