/*
 * Limits the open-theme choice to drawable-resource pairs. getResource defers to the parent, which
 * picks the open-theme or default resource.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

public class OpenThemeResourceDrawableRes(
    defaultThemeResource: ThemeResourceDrawableRes,
    openThemeResource: ThemeResourceDrawableRes
) : OpenThemeResourceImpl(defaultThemeResource, openThemeResource) {
    override fun getResource(context: Context): Int {
        return super.getResource(context)
    }
}
