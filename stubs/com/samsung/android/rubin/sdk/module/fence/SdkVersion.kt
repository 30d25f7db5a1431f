// Stand-in for the context-service SDK's version check: the version of the installed service app,
// "0.0" where it is not installed.
@file:JvmName("SdkVersion")
package com.samsung.android.rubin.sdk.module.fence

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.rubin.sdk.RunestoneSDK

fun Context.getSdkVersion(): String = try {
    packageManager.getPackageInfo(RunestoneSDK.SERVICE_PACKAGE, 0).versionName ?: "0.0"
} catch (e: PackageManager.NameNotFoundException) {
    "0.0"
}
