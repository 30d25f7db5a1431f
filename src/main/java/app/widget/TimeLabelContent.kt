/*
 * Composable that renders either a current date-time text label (kind 0) or, through the
 * four-argument constructor, the o6.o_2.c form (kind 1). The label text lives in a remembered
 * string state, so it survives recomposition and is reformatted only when that state is empty or
 * variant is 1.
 */
package app.widget

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.runtime.Composer

class TimeLabelContent : (Composer, Int) -> Unit {
    val kind: Int
    val variant: Int
    val textColor: Long
    val scale: Float

    constructor(variant: Int, textColor: Long, scale: Float) {
        kind = 0
        this.variant = variant
        this.textColor = textColor
        this.scale = scale
    }

    // The extra argument only selects the refresh-icon form.
    constructor(variant: Int, textColor: Long, scale: Float, flag: Int) {
        kind = 1
        this.variant = variant
        this.textColor = textColor
        this.scale = scale
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val context = composer.i(z2.h.b) as Context
                    // When composer.K() yields androidx.compose.runtime.p_2.a, an empty string
                    // state is made and stored with f0; otherwise the stored state is reused.
                    var remembered = composer.K()
                    if (remembered === androidx.compose.runtime.p_2.a) {
                        remembered = androidx.compose.runtime.m_2.q("")
                        composer.f0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val timeText = remembered as androidx.compose.runtime.f1_2<String>
                    // Refresh the label when empty or for variant 1 on every composition.
                    if (timeText.value.length == 0 || variant == 1) {
                        // For variants other than 1, the label keeps the time of its first
                        // composition.
                        val formatted = DateUtils.formatDateTime(context, System.currentTimeMillis(), 655377)
                        timeText.value = formatted
                    }
                    val value = timeText.value
                    val color = t3.g_2(textColor)
                    val weight = s3.b_2(400)
                    val family = l.n_2("sec", 2)
                    nl.a_2.e(value, null, s3.g_2(color, scale, weight, family), 0, composer, 0, 10)
                } else {
                    composer.Q()
                }
            }

            else -> {
                val flags = androidx.compose.runtime.m_2.v(1)
                // variant goes in the slot where RefreshIconRow passes a widget id.
                o6.o_2.c(variant, textColor, scale, composer, flags)
            }
        }
    }
}
