// Stand-in for Kotlin's FindClassInModule helpers under the short name x_2 (mm): f finds a class in the module or,
// when the module has none of that name, takes the not-found class for it.
package mm

object x_2 {
    @JvmStatic
    fun f(module: a0_2, classId: names.ClassId, notFoundClasses: ff.a_2): e_2 =
        module.findClass(classId) ?: notFoundClasses.d(classId)
}
