// Stand-in for Compose text's ParagraphStyle (as app.codec.DailyUsagePresenter): alignment, direction, packed line
// height, indent, platform style, line-height style, line break, hyphens and motion of a paragraph.
package app.codec

import app.style.Flag
import app.style.Record
import textstyle.IndentValue

data class DailyUsagePresenter(
    val textAlign: Int,
    val textDirection: Int,
    val lineHeight: Long,
    val textIndent: IndentValue?,
    val platformStyle: DebugIntentSender?,
    val lineHeightStyle: Record?,
    val lineBreak: Int,
    val hyphens: Int,
    val textMotion: Flag?
)
