/*
 * An AttachListener for cases that need no work on attach: attach ignores its context and returns.
 */
package com.samsung.android.sm.widgetapp.widgetview

import app.glance.actions.AttachListener
import android.content.Context

class GlanceNoAction : AttachListener {
    override fun attach(context: Context) {
        // Do nothing
    }
}
