package text

import androidx.compose.runtime.v_2
import app.util3.MiscUtils

/**
 * Composes MiscUtils.text again with the arguments of the pass it was made in; changed gets bit 0 set, as a
 * restarted call is marked.
 */
class TextRestart(
    private val text: String,
    private val modifier: z2.n_2?,
    private val style: s3.g_2?,
    private val maxLines: Int,
    private val changed: Int,
    private val defaults: Int
) : Function2<v_2, Int, Unit> {
    override fun invoke(composer: v_2, ignored: Int) {
        MiscUtils.text(text, modifier, style, maxLines, composer, changed or 1, defaults)
    }
}
