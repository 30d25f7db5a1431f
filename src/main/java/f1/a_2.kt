package f1

import androidx.compose.runtime.v_2

/**
 * The restart block of a composable that takes one argument: run again, it composes the same composable with the
 * argument and the changed flags it had (marked forced). Its kind picks the composable: kind 3 is the modifier node.
 */
class a_2(@JvmField val changed: Int, @JvmField val kind: Int, @JvmField val argument: Any?) : (v_2, Int) -> Unit {
    override fun invoke(composer: v_2, force: Int) {
        when (kind) {
            3 -> app.widget.util.ModifierNode(argument as z2.n_2, composer, androidx.compose.runtime.m_2.v(changed or 1))
            else -> throw IllegalStateException("restart block of kind $kind is not written")
        }
    }
}
