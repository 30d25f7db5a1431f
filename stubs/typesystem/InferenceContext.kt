// Stand-in for the Kotlin type system's TypeSystemInferenceExtensionContext (as typesystem.InferenceContext): the
// type system as inference asks it.
package typesystem

import typecheck.TypeContext

interface InferenceContext : TypeContext
