/*
 * Fetches the Context registered in RunestoneSdkSL's module map, and turns any lookup or cast
 * failure into a NotRegisteredException that carries the original message.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent

import android.content.Context
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL

internal fun ContextLookup(): Context {
    return try {
        RunestoneSdkSL.moduleMap[Context::class.java] as Context
    } catch (e: Exception) {
        throw NotRegisteredException(e.message ?: "")
    }
}
