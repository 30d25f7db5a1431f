// Stand-in for Compose text's TextIndent (as textstyle.IndentValue): first-line and rest-line indents as packed text units.
package textstyle

class IndentValue(val firstLine: Long, val restLine: Long)
