// Stand-in for Kotlin's KClassValue under the short name t_2 (qn): a class literal (its class id and array
// dimension count, as qn.ArrayClassId), typed KClass.
package qn

class t_2(classId: names.ClassId, arrayDimensionCount: Int) : g_2(ArrayClassId(classId, arrayDimensionCount)) {
    override fun a(module: mm.a0_2): co.x_2 = module.j().type("KClass")
}
