// Stand-in for the short-named Kotlin type helper j0_2 (dm): builtIns (L), the built-in types a type belongs to.
package dm

object j0_2 {
    @JvmStatic
    fun L(type: ao.x_2): ao.BuiltIns = ao.BuiltIns
}
