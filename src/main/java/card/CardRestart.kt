package card

import androidx.compose.runtime.v_2
import app.util3.MiscUtils
import b0.e_2
import theme.CardStyle

/**
 * Composes MiscUtils.card again with the arguments of the pass it was made in; changed gets [restartFlag] (bit 0)
 * or-ed in, as a restarted call is marked.
 */
class CardRestart(
    private val modifier: z2.n_2,
    private val style: CardStyle,
    private val header: e_2,
    private val body: e_2,
    private val changed: Int,
    private val restartFlag: Int
) : Function2<v_2, Int, Unit> {
    override fun invoke(composer: v_2, ignored: Int) {
        MiscUtils.card(modifier, style, header, body, composer, changed or restartFlag)
    }
}
