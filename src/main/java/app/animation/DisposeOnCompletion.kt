/*
 * Function object that disposes its AnimatedValueHolder when invoked; outside mode 0 it casts the
 * argument to Throwable first, throwing before disposing if it isn't one.
 */
package app.animation

class DisposeOnCompletion(
    val owner: AnimatedValueHolder,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                owner.dispose()
                return Unit
            }
            else -> {
                p1 as Throwable
                owner.dispose()
                return Unit
            }
        }
    }
}
