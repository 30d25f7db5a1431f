// Stand-in for okio's zip root (short name f_2): c is the root path "/" of a zip file system.
package kp

object f_2 {
    @JvmField
    val c = jp.o_2("/")
}
