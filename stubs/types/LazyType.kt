// Stand-in for kotlin-reflect's LazyWrappedType (as types.LazyType): the type a computation gives. The stand-in
// computes it when made.
package types

class LazyType private constructor(computed: KotlinType) :
    KotlinType(computed.constructor, computed.arguments, computed.isMarkedNullable) {
    constructor(storageManager: Any?, computation: () -> KotlinType) : this(computation())
}
