package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

import android.content.Context

// Initializer of the lazily created context lookup.
object ContextProviderFactory : () -> () -> Context {
    /**
     * This supplies the lookup itself, not a Context, so nothing is fetched until ctx() runs.
     */
    override fun invoke(): () -> Context = ContextProvider
}
