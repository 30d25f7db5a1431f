// Stand-in for the shrinker's outlined string helper as called under the name text.TextJoin: appends the parts to
// the builder and returns its text.
package text

object TextJoin {
    @JvmStatic
    fun concat(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()
}
