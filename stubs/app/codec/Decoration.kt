// Stand-in for Compose text's SpanStyle (as app.codec.Decoration): the style of a span of text: foreground, packed font
// size, weight, style, synthesis, feature settings, packed letter spacing, baseline shift, transform, locales, packed
// background color, decoration, shadow and platform style.
package app.codec

import app.style.Foreground
import font.StyleValue
import font.SynthesisValue
import font.WeightValue
import graphics.ShadowValue
import intl.LocaleListValue
import textstyle.DecorationValue
import textstyle.GeometricTransform
import textstyle.ShiftValue

data class Decoration(
    val foreground: Foreground,
    val fontSize: Long,
    val fontWeight: WeightValue?,
    val fontStyle: StyleValue?,
    val fontSynthesis: SynthesisValue?,
    val fontFeatureSettings: String?,
    val letterSpacing: Long,
    val baselineShift: ShiftValue?,
    val textGeometricTransform: GeometricTransform?,
    val localeList: LocaleListValue?,
    val background: Long,
    val textDecoration: DecorationValue?,
    val shadow: ShadowValue?,
    val platformStyle: Any?
)
