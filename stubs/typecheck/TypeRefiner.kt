// Stand-in for the Kotlin type checker's type refiner (as typecheck.TypeRefiner): the default one leaves a type as
// it is.
package typecheck

import typemodel.KotlinTypeRef

open class TypeRefiner {
    open fun refineType(type: KotlinTypeRef): KotlinTypeRef = type

    companion object {
        @JvmField
        val INSTANCE = TypeRefiner()
    }
}
