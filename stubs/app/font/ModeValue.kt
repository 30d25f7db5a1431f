// Stand-in name for Compose text's FontSynthesis (font.SynthesisValue) as called under app.font.ModeValue.
package app.font

typealias ModeValue = font.SynthesisValue
