package app.widget

import androidx.compose.runtime.Composer

/**
 * The refresh time label of the widget rows, as they call it (o6.o_2.c): the current date and time
 * in [textColor] at font size [scale] (variant 1 reads the time again on every composition), and
 * the same label composed again when it is recomposed.
 */
fun o6.o_2.c(variant: Int, textColor: Long, scale: Float, composer: Composer, changed: Int) {
    TimeLabelContent(variant, textColor, scale).invoke(composer, changed)
    composer.r()?.d = TimeLabelContent(variant, textColor, scale, 1)
}
