@file:JvmName("PreferredPlacesModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

/**
 * These are the implementation classes to choose from. The only entry is the Velmelin 1.0 module.
 */
val preferredPlacesModules: List<Class<out PreferredPlacesModule>> = listOf(
    V10PreferredPlacesModule::class.java
)
