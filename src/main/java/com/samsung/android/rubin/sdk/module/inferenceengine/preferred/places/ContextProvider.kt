/*
 * Resolves the Android Context registered in the Runestone service locator's module map. A missing
 * entry or a failed cast is rethrown as NotRegisteredException with the original message.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

import android.content.Context

import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL

object ContextProvider : () -> Context {
    override fun invoke(): Context = try {
        RunestoneSdkSL.moduleMap[Context::class.java] as Context
    } catch (e: Exception) {
        throw NotRegisteredException(e.message ?: "")
    }
}
