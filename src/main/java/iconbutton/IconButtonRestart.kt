package iconbutton

import a3.a_2
import androidx.compose.runtime.v_2
import app.util3.MiscUtils

/**
 * Composes MiscUtils.iconButton again with the arguments of the pass it was made in; changed gets bit 0 set, as a
 * restarted call is marked.
 */
class IconButtonRestart(
    private val provider: z2.a_2,
    private val modifier: z2.n_2,
    private val action: a_2,
    @JvmField val enabled: Boolean,
    private val dimmed: Boolean,
    private val colorProvider: t3.a_2,
    private val contentColor: t3.a_2,
    private val description: String?,
    private val changed: Int
) : Function2<v_2, Int, Unit> {
    override fun invoke(composer: v_2, ignored: Int) {
        MiscUtils.iconButton(
            provider, modifier, action, dimmed, colorProvider, contentColor, description, composer, changed or 1
        )
    }
}
