// Stand-in for the context-service SDK's logger: writes through android.util.Log under one tag.
package com.samsung.android.rubin.sdk.common

import android.util.Log

open class RunestoneLogger(private val tag: String) {
    fun d(msg: String?) { Log.d(tag, msg.toString()) }
    fun i(msg: String?) { Log.i(tag, msg.toString()) }
    fun w(msg: String?) { Log.w(tag, msg.toString()) }
    fun e(msg: String?) { Log.e(tag, msg.toString()) }
}
