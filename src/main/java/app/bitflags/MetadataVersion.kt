/*
 * Version with an experimental flag. The constructor hands the base class a copy of the caller's
 * array. isCompatible takes the later (by major.minor) of the given limit and a base version,
 * which is CURRENT when experimental and NEXT otherwise. It accepts versions that do not exceed
 * that limit.
 */
package app.bitflags

import java.util.Arrays

class MetadataVersion(versionArray: IntArray, val experimental: Boolean) :
    BinaryVersion(*Arrays.copyOf(versionArray, versionArray.size)) {
    fun isCompatible(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        val expected = if (experimental) CURRENT else NEXT
        var limit = metadataVersionFromLanguageVersion
        if (expected.major > limit.major || expected.major >= limit.major && expected.minor > limit.minor) {
            limit = expected
        }
        val actual = this
        // Any 0.x and any 1.0.x version is rejected outright. Other versions pass when their
        // major.minor is at most the limit. For example, 2.2 passes against NEXT, which is 2.2.0.
        if (actual.major == 1 && actual.minor == 0 || actual.major == 0) return false
        return !(actual.major > limit.major || actual.major >= limit.major && actual.minor > limit.minor)
    }

    companion object {
        val CURRENT = MetadataVersion(intArrayOf(2, 1, 0), false)
        val NEXT = run {
            // NEXT is CURRENT with minor plus one, so 2.1.0 gives 2.2.0. Only 1.9 rolls over to
            // 2.0.0.
            if (CURRENT.major == 1 && CURRENT.minor == 9) MetadataVersion(intArrayOf(2, 0, 0), false)
            else MetadataVersion(intArrayOf(CURRENT.major, CURRENT.minor + 1, 0), false)
        }

        init {
            MetadataVersion(IntArray(0), false)
        }
    }
}
