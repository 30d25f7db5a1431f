/*
 * Returns the light value when SeslMisc reports a light theme for the context, and the dark value
 * otherwise. The color and drawable resource classes reach this through super.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context
import androidx.appcompat.util.SeslMisc

open class ThemeResourceImpl<T>(
    private val resourceLight: T,
    private val resourceDark: T
) : ThemeResource<T>() {

    override fun getResource(context: Context): T {
        return if (SeslMisc.isLightTheme(context)) {
            resourceLight
        } else {
            resourceDark
        }
    }

}
