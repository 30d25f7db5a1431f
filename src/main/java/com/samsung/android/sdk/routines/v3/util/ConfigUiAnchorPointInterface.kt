package com.samsung.android.sdk.routines.v3.util

import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle

/**
 * ConfigUiAnchorPointImpl returns null from both getters below API 33. For a non-null bundle
 * without the key, it reports the initial orientation as 0 rather than null.
 */
interface ConfigUiAnchorPointInterface {
    /**
     * Get the anchor point stored in the given bundle.
     *
     * @param bundle Bundle holding the anchor point. If it is null, "null" is returned.
     * @return The anchor point if available, otherwise null.
     */
    fun getPointFromBundle(bundle: Bundle?): Point?

    /**
     * Determine if the current configuration orientation is the same as the
     * initial orientation stored in the given bundle.
     *
     * @param bundle Bundle holding the initial orientation. If it is null
     *               or holds no initial orientation, this method returns false.
     * @param resources Resources to get the current configuration.
     */
    fun isOrientationSameWithInitial(bundle: Bundle?, resources: Resources): Boolean

    /**
     * Get the initial orientation stored in the given bundle.
     *
     * @param bundle Bundle holding the initial orientation. If it is null, "null" is returned.
     * @return The initial orientation if available, otherwise null.
     */
    fun getInitialOrientationFromBundle(bundle: Bundle?): Int?
}
