// Stand-in for AndroidX Collection's MutableScatterSet under the short name d0_2 (package o); i and a add an element.
package o

class d0_2 : scatter.MutableScatterSet() {
    fun i(element: Any?): Boolean = add(element)

    fun a(element: Any?): Boolean = add(element)
}
