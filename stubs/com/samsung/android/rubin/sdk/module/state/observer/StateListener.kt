// Stand-in for the context-service SDK's listener of the service's enabled state.
package com.samsung.android.rubin.sdk.module.state.observer

fun interface StateListener {
    fun onChange(enabled: Boolean)
}
