// Stand-in for Glance InsertedViewInfo (short name c2_2): the id of the view an element was translated into (a).
// The second constructor argument is the compiled default mask and is not kept.
package app.dispatch2

class c2_2(@JvmField val a: Int, mask: Int = 0) {
    override fun toString(): String = "InsertedViewInfo(mainViewId=$a)"
}
