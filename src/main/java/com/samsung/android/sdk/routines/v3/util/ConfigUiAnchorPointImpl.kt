/*
 * Reads the anchor point and initial orientation from a config UI bundle, and returns null below
 * API 33. The orientation check builds on the orientation getter, so both share the same API gate
 * and null handling.
 */
package com.samsung.android.sdk.routines.v3.util

import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import androidx.annotation.ChecksSdkIntAtLeast
import com.samsung.android.sdk.routines.v3.internal.ExtraKey

internal class ConfigUiAnchorPointImpl private constructor() : ConfigUiAnchorPointInterface {

    companion object {
        /**
         * Each call makes a new object; the lazy holder in ConfigUiAnchorPointKt keeps just one.
         */
        internal fun getInstance(): ConfigUiAnchorPointImpl = ConfigUiAnchorPointImpl()
    }

    override fun getInitialOrientationFromBundle(bundle: Bundle?): Int? {
        // Below API 33 this returns null whatever the bundle holds, so
        // isOrientationSameWithInitial then returns false.
        if (!isAvailableToUseApi(33)) return null
        return bundle?.getInt(ExtraKey.INITIAL_ORIENTATION.value)
    }

    override fun getPointFromBundle(bundle: Bundle?): Point? {
        if (!isAvailableToUseApi(33)) return null
        return bundle?.getParcelable(ExtraKey.ANCHOR_POINT.value, Point::class.java)
    }

    override fun isOrientationSameWithInitial(bundle: Bundle?, resources: Resources): Boolean {
        return getInitialOrientationFromBundle(bundle)?.let {
            it == resources.configuration.orientation
        } ?: false
    }

    @ChecksSdkIntAtLeast(parameter = 0)
    internal fun isAvailableToUseApi(sdkInt: Int): Boolean = Build.VERSION.SDK_INT >= sdkInt
}
