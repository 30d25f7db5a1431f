/*
 * Supplies the Android Context held in RunestoneSdkSL.moduleMap through two levels of functions:
 * calling the factory gives a supplier, and each supplier call looks the Context up again. Any
 * failure, a missing entry included, is rethrown as NotRegisteredException.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting

import android.content.Context

import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL

internal object ContextSupplierFactory : () -> (() -> Context) {
    override operator fun invoke(): () -> Context = object : () -> Context {
        override operator fun invoke(): Context {
            try {
                return RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
}
