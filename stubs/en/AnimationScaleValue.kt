// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor (as en.AnimationScaleValue):
// told each element of one array argument of an annotation, then visitEnd.
package en

import names.ClassId
import names.Name
import qn.ArrayClassId

interface AnimationScaleValue {
    fun visit(value: Any?)

    fun visitEnum(enumClassId: ClassId, enumEntryName: Name)

    fun visitClassLiteral(value: ArrayClassId)

    fun visitAnnotation(classId: ClassId): AnnotationArgumentVisitor?

    fun visitEnd()
}
