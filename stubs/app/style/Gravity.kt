// Stand-in name for Compose text's Hyphens (textstyle.HyphenationValue) as called under app.style.Gravity.
package app.style

typealias Gravity = textstyle.HyphenationValue
