package com.samsung.android.sm.common.security;

/** A text that links to a web page (FormatUtils.makeLinkText), under the name the threat dialog uses. */
public final class LinkUtils {
    private LinkUtils() {
    }

    public static CharSequence makeLink(String text, String url) {
        return FormatUtils.makeLinkText(text, url);
    }
}
