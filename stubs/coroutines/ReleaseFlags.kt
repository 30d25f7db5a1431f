// Stand-in for two runtime statics that a recompose scope touches when it is released (as coroutines.D and
// coroutines.G): D records that a scope was released, G is the shared object whose presence the release checks.
@file:JvmName("ReleaseFlags")

package coroutines

@JvmField
var D: Boolean = false

@JvmField
val G: Any = Any()
