// Stand-in for the Kotlin type checker's KotlinTypePreparator under the short name e_2 (eo): its default
// instance (a), which leaves a type as it is (typecheck.TypePreparator).
package eo

object e_2 {
    @JvmField
    val a: typecheck.TypePreparator = typecheck.TypePreparator.INSTANCE
}
