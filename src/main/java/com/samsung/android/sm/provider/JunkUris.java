package com.samsung.android.sm.provider;

import android.net.Uri;

/** The junk provider's paths under its authority com.samsung.android.sm.junk. */
public final class JunkUris {
    /** The junk status and requests (JunkProvider's "Junk" path). */
    public static final JunkUris junk = new JunkUris("Junk");

    public final Uri baseUri;

    private JunkUris(String path) {
        baseUri = Uri.parse("content://com.samsung.android.sm.junk/" + path);
    }
}
