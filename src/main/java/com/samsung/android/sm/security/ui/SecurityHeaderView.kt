package com.samsung.android.sm.security.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.samsung.android.lool.R

/** The security screen's header: its title, read out as a heading. */
class SecurityHeaderView(@JvmField val context: Context, @JvmField val rootView: View) {
    init {
        val title = rootView.findViewById<TextView?>(R.id.tv_security_main_title_text)
        title?.setText(R.string.title_security)
        title?.isAccessibilityHeading = true
    }
}
