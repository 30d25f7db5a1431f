package com.samsung.android.rubin.sdk.module.state.observer

/**
 * Observer implementations available to the SDK. Only the Velmelin 1.5 observer is listed.
 */
val stateObserverModules: List<Class<out StateObserver>> = listOf(
    V15StateObserver::class.java
)
