// Stand-in for kotlin-reflect's list of Kotlin keywords (as keywords.Keywords): names that must be quoted with
// backticks.
package keywords

object Keywords {
    @JvmField
    val KEYWORDS: Set<String> = setOf(
        "package", "as", "typealias", "class", "this", "super", "val", "var", "fun", "for", "null", "true", "false",
        "is", "in", "throw", "return", "break", "continue", "object", "if", "try", "else", "while", "do", "when",
        "interface", "typeof"
    )
}
