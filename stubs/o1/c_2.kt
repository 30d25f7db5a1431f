// Stand-in for Compose UI's AnnotatedString under the short name c_2 (o1): a text.
package o1

class c_2(@JvmField val a: String) {
    override fun toString(): String = a
}
