// Stand-in for kotlin.reflect.KVariance under the short name i_2 (go): invariant, in or out.
package go

enum class i_2 {
    INV,
    IN,
    OUT
}
