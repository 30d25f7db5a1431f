// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor: the arguments of one annotation.
package visitor

import literals.ClassLiteral
import names.AnnotationArgumentName as SimpleName
import names.ClassId as ClassIdentifier

interface ArgumentVisitor {
    fun visitValue(desc: SimpleName, value: Any?)

    fun visitClassValue(tag: SimpleName, o: ClassLiteral)

    fun visitEnumValue(arg0: SimpleName, arg1: ClassIdentifier, arg2: SimpleName)

    fun visitNested(context: ClassIdentifier, name: SimpleName): ArgumentVisitor?

    fun visitArrayValue(desc: SimpleName): ArrayVisitor?

    fun visitEnd()
}
