// Stand-in for Compose UI's internal checks (short name a_2; b1 is compose ui's internal package).
package b1

object a_2 {
    /** throwIllegalStateException */
    @JvmStatic
    fun b(message: String) {
        throw IllegalStateException(message)
    }
}
