// Stand-in for the context-service SDK's shortcuts on a Context lookup (a `() -> Context`) and on
// a logger lookup.
@file:JvmName("ContextAccess")
package com.samsung.android.rubin.sdk.common.servicelocator

import android.content.ContentResolver
import android.content.Context
import android.os.Looper
import com.samsung.android.rubin.sdk.common.RunestoneLogger

@JvmName("contentResolverOf")
fun getContentResolver(ctx: () -> Context): ContentResolver = ctx().contentResolver

fun (() -> Context).getContentResolver(): ContentResolver = this().contentResolver

val (() -> Context).contentResolver: ContentResolver
    @JvmName("contentResolverProperty") get() = this().contentResolver

fun getMainLooper(ctx: () -> Context): Looper = ctx().mainLooper

@JvmName("debugOf")
fun d(logger: () -> RunestoneLogger, msg: String?) = logger().d(msg)

fun (() -> RunestoneLogger).d(msg: String?) = this().d(msg)
