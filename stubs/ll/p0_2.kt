// Stand-in for a short-named list class p0_2 (ll) of the Kotlin standard library, made with its kind and owner.
// Kind 1 is a regex match result's groupValues: the matched text of each group (group 0 the whole match, a group
// that matched nothing ""), read from the owner's match (the java.util.regex.MatchResult the owner holds in its
// public field primary, or the owner itself when it is one).
package ll

import java.util.regex.MatchResult

class p0_2(private val kind: Int, private val owner: Any) : AbstractList<String>() {
    private val match: MatchResult
        get() {
            if (kind != 1) throw UnsupportedOperationException("p0_2 kind $kind")
            return owner as? MatchResult ?: owner.javaClass.getField("primary").get(owner) as MatchResult
        }

    override val size: Int get() = match.groupCount() + 1

    override fun get(index: Int): String = match.group(index) ?: ""
}
