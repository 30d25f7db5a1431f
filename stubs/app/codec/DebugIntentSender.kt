// Stand-in for Compose text's PlatformParagraphStyle (as app.codec.DebugIntentSender): the emoji support match and
// whether font padding is included.
package app.codec

data class DebugIntentSender(val emojiSupportMatch: Int, val includeFontPadding: Boolean)
