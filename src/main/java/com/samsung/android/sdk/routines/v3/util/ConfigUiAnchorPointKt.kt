@file:JvmName("ConfigUiAnchorPointKt")

package com.samsung.android.sdk.routines.v3.util

/**
 * Created on first access. Kotlin's default synchronized lazy gives every caller the same
 * instance.
 */
private val configUiAnchorPoint = lazy { ConfigUiAnchorPointImpl.getInstance() }

/**
 * Get a singleton instance of [ConfigUiAnchorPointInterface].
 *
 */
fun getConfigUiAnchorPoint(): ConfigUiAnchorPointInterface = configUiAnchorPoint.value
