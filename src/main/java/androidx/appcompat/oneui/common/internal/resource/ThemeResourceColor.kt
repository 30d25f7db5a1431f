/*
 * Holds a light and a dark value, and the dark value defaults to the light one. @JvmOverloads also
 * gives Java callers a one-argument constructor.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

public data class ThemeResourceColor @JvmOverloads constructor(
    val resourceLight: Int,
    val resourceDark: Int = resourceLight
) : ThemeResourceImpl<Int>(resourceLight, resourceDark) {
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
