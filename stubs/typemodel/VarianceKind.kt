// Stand-in for the Kotlin type system's TypeVariance (as typemodel.VarianceKind).
package typemodel

enum class VarianceKind {
    IN,
    OUT,
    INV
}
