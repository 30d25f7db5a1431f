package com.samsung.android.sm.common;

import android.content.Context;
import android.text.format.Formatter;

/** Byte counts as the user reads them. */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    /** A byte count as the platform formats file sizes, such as "2.10 MB". */
    public static String formatFileSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
