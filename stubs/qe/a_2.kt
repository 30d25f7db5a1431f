// Stand-in for a short-named platform version reader a_2 (qe): b is the platform version number
// (SEM_PLATFORM_INT), 0 when unset.
package qe

object a_2 {
    @JvmStatic
    fun b(): Int = com.samsung.android.compat.SemBuild.VERSION.SEM_PLATFORM_INT
}
