package com.samsung.android.sm.common.security;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;

/** Texts of the security dialogs: a detection time, and a text that links to a web page. */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** The date and time in the device's format. */
    public static String formatDateTime(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    /** The text as a link to the address; without an address, the plain text. */
    public static CharSequence makeLinkText(String text, String url) {
        if (url == null) {
            return text;
        }
        return Html.fromHtml("<a href=\"" + Html.escapeHtml(url) + "\">" + Html.escapeHtml(text) + "</a>", Html.FROM_HTML_MODE_LEGACY);
    }
}
