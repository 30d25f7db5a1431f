// Stand-in for AndroidX Collection's MutableScatterSet under the short name d0_2 (package o); i adds an element.
package o

class d0_2 : scatter.MutableScatterSet() {
    fun i(element: Any?): Boolean = add(element)
}
