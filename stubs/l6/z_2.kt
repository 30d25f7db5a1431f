// Stand-in for the app picker's list owner (short name z_2 in l6): holds the list it was last handed; d hands a loaded
// list from its source to the owner.
package l6

class z_2 {
    var items: List<*>? = null

    companion object {
        @JvmStatic
        fun d(source: Any?, owner: z_2, items: List<*>?) {
            owner.items = items
        }
    }
}
