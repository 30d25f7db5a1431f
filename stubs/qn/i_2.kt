// Stand-in for Kotlin's EnumValue under the short name i_2 (qn): an enum entry (its class id and entry name),
// typed by its enum class.
package qn

class i_2(@JvmField val enumClassId: names.ClassId, @JvmField val enumEntryName: names.Name) :
    g_2(Pair(enumClassId, enumEntryName)) {
    override fun a(module: mm.a0_2): co.x_2 = module.findClass(enumClassId)?.m() ?: module.j().type(enumClassId.fqName)
}
