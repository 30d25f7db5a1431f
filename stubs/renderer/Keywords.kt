// Stand-in for kotlin-reflect's renderer keyword list (as renderer.Keywords): the hard keywords of Kotlin, which a
// rendered name must escape.
package renderer

object Keywords {
    @JvmField
    val hard: Set<String> = setOf(
        "as", "break", "class", "continue", "do", "else", "false", "for", "fun", "if", "in", "interface", "is",
        "null", "object", "package", "return", "super", "this", "throw", "true", "try", "typealias", "typeof",
        "val", "var", "when", "while"
    )
}
