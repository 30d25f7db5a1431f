// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor (as en.AnnotationArgumentVisitor;
// the annotation reader of na.ResourceHelper calls it under the name ClickListener): told each argument of one
// annotation, then visitEnd.
package en

import names.ClassId
import names.Name
import qn.ArrayClassId

interface AnnotationArgumentVisitor {
    fun visit(name: Name?, value: Any?)

    fun visitClassLiteral(name: Name, value: ArrayClassId)

    fun visitEnum(name: Name, enumClassId: ClassId, enumEntryName: Name)

    /** Null when the visitor does not want the nested annotation's arguments. */
    fun visitAnnotation(classId: ClassId, name: Name): AnnotationArgumentVisitor?

    fun visitArray(name: Name): AnimationScaleValue?

    fun visitEnd()
}
