// Stand-in for Kotlin's ModuleDescriptor under the short name a0_2 (mm): the module's built-in types (j) and the
// classes it declares (findClass, null for a class it doesn't know).
package mm

interface a0_2 : ModuleDescriptor {
    fun j(): ao.BuiltIns = ao.BuiltIns

    fun findClass(classId: names.ClassId): e_2?
}
