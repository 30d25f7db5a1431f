// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor: receives the elements of an
// array argument of an annotation, then its end.
package kotlinclass

import constants.ClassLiteralValue
import names.ClassId
import names.Name

interface AnnotationArrayArgumentVisitor {
    fun visit(value: Any?)

    fun visitEnum(classId: ClassId, name: Name)

    fun visitClassLiteral(value: ClassLiteralValue)

    fun visitAnnotation(classId: ClassId): AnnotationArgumentVisitor?

    fun visitEnd()
}
