package com.samsung.android.sm.security.ui

/** A security screen part that reloads what it shows when a watched setting changes. */
interface Refreshable {
    fun refresh()
}
