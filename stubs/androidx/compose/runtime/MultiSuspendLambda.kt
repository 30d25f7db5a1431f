// Stand-in for compose-runtime's generated suspend lambdas (as androidx.compose.runtime.MultiSuspendLambda):
// a suspend block that runs the block it wraps for its composition; kind tells which generated lambda it was.
package androidx.compose.runtime

open class MultiSuspendLambda(
    @JvmField val block: MultiSuspendLambda?,
    @JvmField val handle: CompositionHandle?,
    @JvmField val completion: Any?,
    @JvmField val kind: Int,
) {
    open suspend fun invoke(): Any? = block?.invoke()
}
