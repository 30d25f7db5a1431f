// Stand-in for Kotlin's AnnotationValue under the short name a_2 (qn): an annotation used as an argument, typed by
// its annotation class.
package qn

class a_2(annotation: Any) : g_2(annotation) {
    override fun a(module: mm.a0_2): co.x_2 = (a as nm.c_2).a
}
