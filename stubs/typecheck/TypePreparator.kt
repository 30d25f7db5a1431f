// Stand-in for the Kotlin type checker's type preparator (as typecheck.TypePreparator): the default one leaves a
// type as it is.
package typecheck

import typemodel.KotlinTypeRef

open class TypePreparator {
    open fun prepareType(type: KotlinTypeRef): KotlinTypeRef = type

    companion object {
        @JvmField
        val INSTANCE = TypePreparator()
    }
}
