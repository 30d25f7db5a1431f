/*
 * Limits the open-theme choice to color-resource pairs. getResource defers to the parent, which
 * picks the open-theme or default resource.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

public class OpenThemeResourceColorRes(
    defaultThemeResource: ThemeResourceColorRes,
    openThemeResource: ThemeResourceColorRes
) : OpenThemeResourceImpl(defaultThemeResource, openThemeResource) {
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
