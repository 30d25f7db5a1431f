// Stand-in for emoji2's EmojiSpan (as v2.GlyphSpan): the span that draws one emoji glyph over its characters.
package v2

import android.text.style.ReplacementSpan

abstract class GlyphSpan : ReplacementSpan()
