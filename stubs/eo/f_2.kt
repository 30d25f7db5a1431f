// Stand-in for the Kotlin type checker's KotlinTypeRefiner under the short name f_2 (eo): its default instance
// (a), which leaves a type as it is (typecheck.TypeRefiner).
package eo

object f_2 {
    @JvmField
    val a: typecheck.TypeRefiner = typecheck.TypeRefiner.INSTANCE
}
