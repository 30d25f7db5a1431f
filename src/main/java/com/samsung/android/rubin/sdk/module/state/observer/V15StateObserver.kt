/*
 * Watches a content URI for an enabled flag and passes each change to the registered StateListener
 * callbacks. The registration work runs on IO coroutines, while the calls themselves return
 * success at once. The first listener attaches the ContentObserver and removing the last one
 * detaches it, all under the listenerPool lock. Changes arrive on the main thread and go to a
 * snapshot of the pool.
 */
package com.samsung.android.rubin.sdk.module.state.observer

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.getMainLooper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rubin.state.StateUris

/**
 * Marked as requiring Velmelin version "1.5".
 */
@RequireRunestone(version = "1.5")
internal class V15StateObserver : StateObserver, CoroutineScope {
    // Provider that looks the context up in the service locator on every call
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // A missing entry is null and fails the cast, and any lookup failure is rethrown as
            // NotRegisteredException.
            try {
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    /**
     * The SupervisorJob keeps one failed coroutine from cancelling the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + pendingJobs
    // Provider that looks the logger up in the service locator on every call
    private val logger: () -> RunestoneLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                RunestoneSdkSL.moduleMap[RunestoneLogger::class.java] as RunestoneLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    private val pendingJobs = SupervisorJob()
    /**
     * Callbacks run on the main looper, and ctx must be declared above this because it is used
     * while this object is built.
     */
    internal val velmelinICSObserver = object :
        ContentObserver(Handler(getMainLooper(ctx))) {
        override fun onChange(
            selfChange: Boolean,
            uri: Uri?
        ) {
            logger.d( "ICS Called")
            if (uri != null) {
                uri.getQueryParameter("enabled")?.let {
                    // Only the exact text "true" means enabled, and a missing parameter notifies
                    // nobody.
                    val value = it == "true"
                    logger.d( "ICS Observer : $value, Pool count: ${listenerPool.size}")
                    // Notifying a copy taken under the lock keeps changes to the pool from
                    // disturbing the loop.
                    synchronized(listenerPool) { listenerPool.toList() }.forEach { it.onChange(value) }
                }
            }
        }
    }
    /**
     * Duplicates are allowed, so each copy is notified and remove drops only one.
     */
    private val listenerPool = ArrayList<StateListener>()

    private fun register() {
        logger.d("Registering velmelin ics observer")
        ctx.getContentResolver().registerContentObserver(
            StateUris.ENABLED_URI,
            false,
            velmelinICSObserver
        )
    }

    private fun unregister() {
        logger.d("Unregistering velmelin ics observer")
        ctx.getContentResolver().unregisterContentObserver(velmelinICSObserver)
    }

    override fun registerListener(listener: StateListener): ApiResult<Unit, CommonCode> {
        // SUCCESS is returned before this runs, so the listener may not be in the pool yet and
        // errors from register are not reported.
        launch {
            synchronized(listenerPool) {
                // Checking emptiness under the same lock as the add means only the first listener
                // attaches the observer.
                if (listenerPool.isEmpty()) register()
                listenerPool.add(listener)
            }
        }
        return ApiResult.SUCCESS(Unit, CommonCode)
    }

    override fun unregisterListener(listener: StateListener): ApiResult<Unit, CommonCode> {
        launch {
            synchronized(listenerPool) {
                listenerPool.remove(listener)
                // Detaches once the last listener is gone, and a later registration attaches it
                // again.
                if (listenerPool.isEmpty()) unregister()
            }
        }
        return ApiResult.SUCCESS(Unit, CommonCode)
    }
}
