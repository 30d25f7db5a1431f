package jl

import anomaly.display.SwitchPreferenceHelper
import java.util.regex.Matcher

/**
 * The group values of a regex match, as a list: the holder's matcher (its first) gives group i at
 * index i, "" for a group that did not take part; index 0 is the whole match.
 */
class p0_2(@JvmField val kind: Int, @JvmField val owner: SwitchPreferenceHelper) : AbstractList<Any?>() {
    private val matcher: Matcher
        get() = owner.first as Matcher

    override val size: Int
        get() = matcher.groupCount() + 1

    override fun get(index: Int): Any? = matcher.group(index) ?: ""
}
