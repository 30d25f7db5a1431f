package app.glance.widget

import androidx.compose.runtime.v_2
import app.common.CommonUtils

/**
 * The restart lambda of the widget size box (short name e3_2): recomposes
 * app.common.CommonUtils.sizeBox with the same arguments.
 */
class e3_2(
    private val changed: Int,
    private val minSize: Long,
    private val sizeMode: i3_2,
    private val content: xl.n_2
) : (v_2, Int) -> Unit {
    override fun invoke(composer: v_2, changedFlags: Int) {
        CommonUtils.sizeBox(changed or 1, minSize, composer, sizeMode, content)
    }
}
