// Stand-in for Kotlin metadata's projection kind under the short name i_2 (eo): in, out, invariant or star.
package eo

enum class i_2 {
    IN,
    OUT,
    INV,
    STAR,
}
