/*
 * Matches search queries against text and builds highlighted copies of it. The query is split into
 * whitespace-separated tokens. Each token is first searched as a literal, ignoring case. Only when
 * that finds nothing are positions taken from KoreanSearch.find instead. highlightText turns the
 * positions into colored bold spans, while isFilterMatch just reports whether either kind of
 * search finds a match.
 */
package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import app.log.LogUtil
import app.search.KoreanSearch
import com.samsung.android.util.SemLog
import java.util.regex.Pattern
import com.samsung.android.compat.SemTextUtils

object SearchHighlightUtils {
    @JvmStatic
    fun highlightText(view: TextView?, sourceStr: String?, filterStr: String?, highlightColor: Int): CharSequence? {
        // Missing or blank input returns sourceStr unchanged, which may be null, without spans.
        if (view == null || sourceStr == null || sourceStr.isBlank() || filterStr == null || filterStr.isBlank()) {
            return sourceStr
        }
        // U+FEFF is removed before searching, so match offsets line up with the text inside the
        // SpannableString.
        val normalizedSourceStr = sourceStr.replace("\uFEFF", "")
        val sourceText = normalizedSourceStr as CharSequence
        val spannableString = SpannableString(sourceText)
        for (token in tokenize(filterStr)) {
            SemLog.d(
                "DC.AppListSearchUtils",
                "generateHighlightText() normalizedSourceStr: $normalizedSourceStr, token: $token"
            )
            val paint = view.paint
            val tokenChars = token.toCharArray()
            // A non-empty result from semGetPrefixCharForSpan replaces the token for the literal
            // search; null or empty keeps the token.
            val prefixChars = SemTextUtils.semGetPrefixCharForSpan(paint, sourceText, tokenChars)
            val tokenToSearch = if (prefixChars != null && prefixChars.isNotEmpty()) String(prefixChars) else token
            SemLog.d("DC.AppListSearchUtils", "input token: $token, tokenToSearch: $tokenToSearch")
            var positions = ArrayList<SpanRange>()
            // Flag 66 is CASE_INSENSITIVE (2) plus UNICODE_CASE (64), and quote() makes regex
            // characters in the token match literally.
            val matcher = Pattern.compile(Pattern.quote(tokenToSearch), 66).matcher(normalizedSourceStr)
            while (matcher.find()) {
                positions.add(SpanRange(matcher.start(), matcher.end()))
            }
            SemLog.d("DC.AppListSearchUtils", "ApplyHighlightForGeneralToken positions found: ${positions.size}")
            // The fallback searches with the original token, not tokenToSearch.
            if (positions.isEmpty()) {
                positions = ArrayList()
                val sourceStrLen = normalizedSourceStr.length
                var sourceStringToSearch = normalizedSourceStr
                var totalOffset = 0
                // Each pass searches the rest of the string. A match runs from offset plus index
                // for token-length characters, capped at the source length. For example, "abcabc"
                // with "bc" found at index 1 gives ranges 1-3 and then 4-6, and offset 6 equals
                // the length, so the loop stops. The offset limit of 100 bounds the loop.
                while (!sourceStringToSearch.isBlank() && totalOffset != sourceStrLen && totalOffset < 100) {
                    val indexStringHead = token.length
                    val index = KoreanSearch.find(sourceStringToSearch, token)
                    if (index < 0) {
                        break
                    }
                    val matchLength = index + indexStringHead
                    val matchStart = index + totalOffset
                    totalOffset += matchLength
                    val matchEnd = Math.min(totalOffset, sourceStrLen)
                    positions.add(SpanRange(matchStart, matchEnd))
                    sourceStringToSearch = sourceStringToSearch.substring(Math.min(matchLength, sourceStringToSearch.length))
                }
                LogUtil.logWithPrefix(positions.size, "ApplyHighlightForKoreanConsonantToken positions found: ", "DC.AppListSearchUtils")
            }
            for (range in positions) {
                val start = range.start
                val end = range.end
                // Each range gets a color span and a bold StyleSpan, where style 1 is
                // Typeface.BOLD. Ranges from different tokens may overlap and simply stack.
                spannableString.setSpan(ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    fun isFilterMatch(sourceStr: String?, filterStr: String?): Boolean {
        // filterStr must not be null; null throws at !!. A blank filter or source returns false.
        if (filterStr!!.isBlank() || sourceStr == null || sourceStr.isBlank()) {
            return false
        }
        for (token in tokenize(filterStr)) {
            if (Pattern.compile(Pattern.quote(token), 66).matcher(sourceStr).find()) {
                SemLog.d("DC.AppListSearchUtils", "isFilterMatch() case1 - sourceStr: $sourceStr, token: $token")
                return true
            }
        }
        // The second case strips all spaces from both strings, so a query split by spaces is
        // compared as one run of characters.
        val sourceStrClean = sourceStr.trim().replace(" ", "").replace("\uFEFF", "")
        val token = filterStr.trim().replace(" ", "")
        if (KoreanSearch.find(sourceStrClean, token) > -1) {
            SemLog.d("DC.AppListSearchUtils", "isFilterMatch() case2 - sourceStr:$sourceStrClean, token: $token")
            return true
        }
        return false
    }

    /**
     * Splits on runs of whitespace after trimming, so "  foo   bar " gives ["foo", "bar"]. A blank
     * string gives an empty list, because the single empty piece is filtered out.
     */
    fun tokenize(str: String): ArrayList<String> {
        val trimmed = str.trim()
        val tokens = ArrayList<String>()
        for (elem in trimmed.split("\\s+".toRegex())) {
            if (!elem.isBlank()) {
                tokens.add(elem)
            }
        }
        return tokens
    }
}
