// Stand-in for the phone platform's TextUtils.semGetPrefixCharForSpan, which maps a search token onto
// the characters the text really holds (e.g. for scripts typed by decomposed letters). Without that
// table no mapping applies: null, so the caller searches the token itself.
package com.samsung.android.compat;

import android.text.TextPaint;

public final class SemTextUtils {
    private SemTextUtils() {}

    public static char[] semGetPrefixCharForSpan(TextPaint paint, CharSequence text, char[] prefix) {
        return null;
    }
}
