// Stand-in for kotlin-reflect's StandardNames.RESULT_FQ_NAME (as builtins.KotlinPackage.excludedName): kotlin.Result,
// the value class whose functions keep their names.
package builtins

object KotlinPackage {
    const val excludedName: String = "kotlin.Result"
}
