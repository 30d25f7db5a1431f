// Stand-in for the analytics SDK's length limit (as limits.TextLimits): a text cut to at most max
// characters.
package limits

object TextLimits {
    @JvmStatic
    fun truncate(max: Int, text: String?): String {
        if (text == null) return ""
        return if (text.length > max) text.substring(0, max) else text
    }
}
