// Stand-in for kotlin-reflect's StandardNames.RESULT_FQ_NAME (as builtins.KotlinPackage.excludedName): kotlin.Result,
// the value class whose functions keep their names; packageName is StandardNames.BUILT_INS_PACKAGE_FQ_NAME, the
// package kotlin.
package builtins

object KotlinPackage {
    const val excludedName: String = "kotlin.Result"

    @JvmField
    val packageName: names.FqName = names.FqName("kotlin")
}
