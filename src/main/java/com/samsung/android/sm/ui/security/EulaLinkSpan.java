/*
 * A URL span whose tap is sent to SecurityEulaActivity.handleEulaLink with the stored tag, rather
 * than opening the URL itself.
 */
package com.samsung.android.sm.ui.security;

import android.text.style.URLSpan;
import android.view.View;

class EulaLinkSpan extends URLSpan {

    final String tag;
    final SecurityEulaActivity activity;

    EulaLinkSpan(SecurityEulaActivity context, String url, String tag) {
        super(url);
        activity = context;
        this.tag = tag;
    }

    @Override
    public void onClick(View widget) {
        activity.handleEulaLink(tag);
    }
}
