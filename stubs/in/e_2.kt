// Stand-in for kotlin-reflect's metadata Flags under the short name e_2 (package in): N is the flag of an
// annotation argument's value that marks it unsigned (the lowest bit); e reads it from the flags.
package `in`

class e_2 private constructor(private val offset: Int) {
    fun e(flags: Int): Boolean = (flags shr offset) and 1 != 0

    companion object {
        @JvmField
        val N = e_2(0)
    }
}
