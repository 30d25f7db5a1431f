// Stand-in for the Kotlin type checker's equality axioms (as typecheck.TypeConstructorAxioms): which type
// constructors count as equal; by default only the same one.
package typecheck

import typemodel.TypeConstructorRef

open class TypeConstructorAxioms {
    open fun areEqual(first: TypeConstructorRef, second: TypeConstructorRef): Boolean = first == second
}
