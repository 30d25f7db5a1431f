package app.glance.widget

import androidx.compose.runtime.v_2
import app.common.CommonUtils

/**
 * The size-box lambdas of the widget sizing code (short name b3_2). Built with the restart arguments it
 * recomposes ForEachSize (app.common.CommonUtils.forEachSize) with them; built with the content, minimum size and
 * size mode it is the body SizeBox provides its size to: it composes the content.
 */
class b3_2 private constructor(
    private val restart: Boolean,
    private val changed: Int,
    private val minSize: Long,
    private val sizeMode: i3_2,
    private val content: xl.n_2
) : (v_2, Int) -> Unit {
    constructor(changed: Int, minSize: Long, sizeMode: i3_2, content: xl.n_2) :
        this(true, changed, minSize, sizeMode, content)

    constructor(content: xl.n_2, minSize: Long, sizeMode: i3_2) : this(false, 0, minSize, sizeMode, content)

    override fun invoke(composer: v_2, changedFlags: Int) {
        if (restart) {
            CommonUtils.forEachSize(changed or 1, minSize, composer, sizeMode, content)
        } else if ((changedFlags and 3) == 2 && composer.z()) {
            composer.Q()
        } else {
            content.invoke(composer, 0)
        }
    }
}
