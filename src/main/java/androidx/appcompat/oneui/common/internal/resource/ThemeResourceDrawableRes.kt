package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

/**
 * JvmOverloads gives Java a one-argument constructor that uses the same drawable for both light
 * and dark themes.
 */
public data class ThemeResourceDrawableRes @JvmOverloads constructor(

    /**
     * Retrieves the resource to be applied for a light theme.
     *
     * @return The resource ID for a light theme.
     */
    @get:JvmName("getResourceLight")
    public val resourceLight: Int,

    /**
     * Retrieves the resource to be applied for a dark theme.
     *
     * @return The resource ID for a dark theme.
     */
    @get:JvmName("getResourceDark") public val resourceDark: Int = resourceLight
) : ThemeResourceImpl<Int>(resourceLight, resourceDark) {
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
