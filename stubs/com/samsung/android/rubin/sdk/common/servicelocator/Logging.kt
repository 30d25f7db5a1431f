// Stand-in for the context-service SDK's logging shortcuts.
package com.samsung.android.rubin.sdk.common.servicelocator

import com.samsung.android.rubin.sdk.common.RunestoneLogger

fun e(logger: RunestoneLogger, msg: String?) = logger.e(msg)

fun i(logger: RunestoneLogger, msg: String?) = logger.i(msg)
