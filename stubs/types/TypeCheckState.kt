// Stand-in for the Kotlin type checker's state (as types.TypeCheckState): its options, the type system it asks,
// and how types are prepared and refined before a check.
package types

import typecheck.TypeContext
import typecheck.TypePreparator
import typecheck.TypeRefiner

class TypeCheckState(
    val isErrorTypeEqualsToAnything: Boolean,
    val isStubTypeEqualsToAnything: Boolean,
    val typeSystemContext: TypeContext,
    val preparator: TypePreparator,
    val refiner: TypeRefiner
)
