/*
 * Completion handler that disposes its owning animation holder whatever throwable it receives.
 */
package app.animation2

class DisposeOnCancel(
    private val owner: AnimatedValueHolder,
    val mode: Int,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        owner.dispose()
    }
}
