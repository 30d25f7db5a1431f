// Stand-in for Compose's managed values store (short name c_2 in d0): whether it is installed (b), whether it
// entered a composition (c), and entering it (a).
package d0

class c_2 {
    @JvmField
    var b = false

    @JvmField
    var c = false

    private var entries = 0

    /** Enters the store into its composition. */
    fun a() {
        entries++
    }
}
