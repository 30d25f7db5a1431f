// Stand-in for Compose text's Hyphens (as textstyle.HyphenationValue).
package textstyle

class HyphenationValue(val value: Int)
