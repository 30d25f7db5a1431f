// Stand-in for the shrinker's outlined string helper as called under the name strings.StringBuilders: a builder
// that starts with the two parts.
package strings

object StringBuilders {
    @JvmStatic
    fun start(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)
}
