// Stand-in for the app picker's AppInfoViewData (short name c_2 in a5): a its app data, b its view holder (whose item
// a holds the data in a), c its selectable item, d and e its view parts, and f the observable that tells the row of new
// data. It is one kind of the list's view data (h).
package a5

class c_2(
    @JvmField val a: y4.b_2,
    @JvmField val b: Holder,
    @JvmField val c: androidx.picker.loader.select.SelectableItem?,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : h() {
    class Item(@JvmField var a: Any?)

    class Holder(@JvmField val a: Item)

    /** The row's observable data: update publishes new data to its listeners. */
    class Updates {
        private val listeners = ArrayList<(Any?) -> Unit>()

        fun observe(listener: (Any?) -> Unit) {
            listeners.add(listener)
        }

        fun update(data: Any?) {
            listeners.forEach { it(data) }
        }
    }

    @JvmField
    val f = Updates()
}
