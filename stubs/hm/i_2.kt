// Stand-in for Kotlin's KotlinBuiltIns checks (short name i_2; hm): isNothing (F), isAnyOrNullableAny (y),
// isConstructedFromGivenClass (E) and
// whether a class is the one named (b).
package hm

object i_2 {
    @JvmStatic
    fun F(type: ao.x_2): Boolean = type.w0() == ao.BuiltIns.NOTHING && !type.x0()

    /** isConstructedFromGivenClass: whether the type's class is the one named. */
    @JvmStatic
    fun E(type: ao.x_2, fqName: names.FqNameUnsafe): Boolean = type.w0().name == fqName.asString()

    @JvmStatic
    fun y(type: ao.x_2): Boolean = type.w0() == ao.BuiltIns.ANY

    /** classFqNameEquals: whether the class is the one named (its default type's constructor carries the name). */
    @JvmStatic
    fun b(descriptor: mm.e_2, fqName: names.FqNameUnsafe): Boolean = descriptor.m().w0().name == fqName.asString()
}
