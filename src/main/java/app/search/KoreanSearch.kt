package app.search

/**
 * Korean initial-consonant search: a consonant letter in the token matches a Hangul syllable that
 * begins with it (and the letter itself); any other character matches itself, ignoring case.
 */
object KoreanSearch {
    private const val SYLLABLE_FIRST = 0xAC00
    private const val SYLLABLE_LAST = 0xD7A3
    private const val SYLLABLES_PER_INITIAL = 588

    /** The compatibility letters of the 19 initial consonants, in syllable order. */
    private const val INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ"

    /** The index in source where token first matches, or -1. An empty token matches at 0. */
    @JvmStatic
    fun find(source: String, token: String): Int {
        if (token.isEmpty()) return 0
        var start = 0
        while (start + token.length <= source.length) {
            var i = 0
            while (i < token.length && matches(source[start + i], token[i])) i++
            if (i == token.length) return start
            start++
        }
        return -1
    }

    private fun matches(sourceChar: Char, tokenChar: Char): Boolean {
        if (sourceChar.equals(tokenChar, ignoreCase = true)) return true
        val initial = INITIALS.indexOf(tokenChar)
        if (initial < 0) return false
        val code = sourceChar.code
        return code in SYLLABLE_FIRST..SYLLABLE_LAST && (code - SYLLABLE_FIRST) / SYLLABLES_PER_INITIAL == initial
    }
}
