// Stand-in for the Kotlin standard library's Charsets (kotlin.text.Charsets) under the short name b_2: a is UTF-8.
package no

object b_2 {
    @JvmField
    val a: java.nio.charset.Charset = Charsets.UTF_8
}
