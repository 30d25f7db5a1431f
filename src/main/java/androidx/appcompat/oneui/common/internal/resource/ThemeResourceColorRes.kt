/*
 * Pairs light and dark color resource IDs, with dark defaulting to light. The JvmName annotations
 * fix the Java getter names, and lookup goes through ThemeResourceImpl.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

public data class ThemeResourceColorRes @JvmOverloads constructor(
    @get:JvmName("getResourceLight")
    val resourceLight: Int,
    @get:JvmName("getResourceDark")
    val resourceDark: Int = resourceLight
) : ThemeResourceImpl<Int>(resourceLight, resourceDark) {
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
