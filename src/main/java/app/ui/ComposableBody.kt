/*
 * Two-argument composable body that emits nothing; it calls composer.R() when composer.O rejects
 * the changed bits it is given.
 */
package app.ui

import androidx.compose.runtime.v_2
import kotlin.jvm.internal.Lambda

object ComposableBody : Lambda<Any>(2), (Any?, Any?) -> Any {

    override fun invoke(sc: Any?, num: Any?): Any {
        val composer = sc as v_2
        val changed = (num as Number).toInt()
        if (!composer.O(changed and 1, (changed and 3) != 2)) {
            composer.R()
        }
        return Unit
    }
}
