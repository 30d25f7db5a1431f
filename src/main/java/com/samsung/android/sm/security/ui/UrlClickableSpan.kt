package com.samsung.android.sm.security.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.devicesecurity.DeviceSecurityDbUtils
import com.samsung.android.util.SemLog

/**
 * A link of the security terms text: a tap opens the terms or the privacy notice it names in the
 * security terms screen.
 */
class UrlClickableSpan(
    @JvmField val fragment: PanelShieldFragment,
    @JvmField val label: String?,
    @JvmField val url: String?,
    @JvmField val dbUtils: DeviceSecurityDbUtils
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = fragment.activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setClass(context, SecurityEulaMessageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            SemLog.d("PanelShieldFragment", "Failed to open $label")
        }
    }
}
