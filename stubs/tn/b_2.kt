// Stand-in for kotlin-reflect's JvmClassName.internalNameByClassId under the short name b_2 (tn): "pkg/Outer$Inner".
package tn

object b_2 {
    @JvmStatic
    fun e(classId: ln.b_2): String {
        val pkg = classId.a_3.path.replace('.', '/')
        val relative = classId.f().c().replace('.', '$')
        return if (pkg.isEmpty()) relative else "$pkg/$relative"
    }
}
