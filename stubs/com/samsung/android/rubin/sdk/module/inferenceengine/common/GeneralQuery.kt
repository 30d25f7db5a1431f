// Stand-in for the context-service SDK's shared lookups of the inference modules: the registered
// Context and logger, looked up again on each call (the object itself is the Context lookup).
package com.samsung.android.rubin.sdk.module.inferenceengine.common

import android.content.Context
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL

object GeneralQuery : () -> Context {
    val ctx: () -> Context = { RunestoneSdkSL.lookup(Context::class.java) }
    val logger: () -> RunestoneLogger = { RunestoneSdkSL.lookup(RunestoneLogger::class.java) }

    override fun invoke(): Context = ctx()
}
