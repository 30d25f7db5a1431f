package app.optimize

import java.util.function.Function

/** Maps each element of a stream through [function]. */
class ActionMapper(private val function: (Any?) -> Any?, val kind: Int) : Function<Any?, Any?> {
    override fun apply(element: Any?): Any? = function(element)
}
