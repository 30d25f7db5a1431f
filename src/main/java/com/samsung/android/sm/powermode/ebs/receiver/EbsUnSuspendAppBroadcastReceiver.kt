/*
 * Handles a manual unsuspend of a package by reading the package name and uid from the intent and
 * passing them to keepUnSuspend on the SuspensionManager's policy manager. Any other action is
 * only logged as unknown.
 */
package com.samsung.android.sm.powermode.ebs.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.ebs2.SuspensionManager
import kotlinx.collections.immutable.persistentMapOf

class EbsUnSuspendAppBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "VelvaLia.EbsUnSuspendAppBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_PACKAGE_UNSUSPENDED_MANUALLY == intent.action) {
            // A missing package name becomes an empty string, and a missing uid falls back to the
            // current user id. Both are stored as strings, so the uid is parsed back with toInt
            // before the call.
            val extra = persistentMapOf(
                Pair("pkgName", intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME) ?: ""),
                Pair("uid", intent.getIntExtra(Intent.EXTRA_UID, ActivityManager.getCurrentUser()).toString()))
            Log.i(TAG, "keepUnSuspend state for $extra ${Thread.currentThread().name}")
            val suspensionManager = SuspensionManager.getInstance(context)
            suspensionManager.policyManager.keepUnSuspend(arrayListOf(extra["pkgName"] ?: ""), (extra["uid"]?.toInt() ?: 0))
        } else {
            Log.w(TAG, " Unknown action " + intent.action)
        }
    }
}
