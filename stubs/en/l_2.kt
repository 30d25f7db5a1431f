// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor under the short name l_2 (en),
// as its callers reach it with ln names: y is visit, q visitClassLiteral, j visitEnum, f visitAnnotation,
// v visitArray, a visitEnd.
package en

interface l_2 {
    fun y(name: ln.e_2?, value: Any?)

    fun q(name: ln.e_2?, value: qn.ArrayClassId)

    fun j(name: ln.e_2?, classId: ln.b_2, entryName: ln.e_2)

    /** Null when the visitor does not want the nested annotation's arguments. */
    fun f(classId: ln.b_2, name: ln.e_2?): l_2?

    fun v(name: ln.e_2?): m_2?

    fun a()
}
