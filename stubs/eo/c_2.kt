// Stand-in for the Kotlin type checker's equality axioms under the short name c_2 (eo): whether two type
// constructors count as equal (a); the same as typecheck.TypeConstructorAxioms.
package eo

fun interface c_2 {
    fun a(first: go.h, second: go.h): Boolean
}
