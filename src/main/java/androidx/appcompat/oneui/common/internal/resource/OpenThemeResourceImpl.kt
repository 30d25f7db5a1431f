/*
 * Chooses between two theme resources each time a resource is looked up. The chosen delegate then
 * resolves its own light or dark value for the same context.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context
import androidx.appcompat.util.SeslMisc
import androidx.core.util.SeslDisplayUtils

open class OpenThemeResourceImpl(
    val defaultThemeResource: ThemeResource<Int>,
    openThemeResource: androidx.appcompat.oneui.common.internal.resource.ThemeResource<Int>
) :
    ThemeResource<Int>() {
    val openThemeResource: androidx.appcompat.oneui.common.internal.resource.ThemeResource<Int>
    override fun getResource(context: Context): Int {
        // For example, when isDexEnabled is true the default resource is returned even if an
        // overlay theme is applied. The open-theme resource is used only when both checks pass.
        return if (!SeslDisplayUtils.isDexEnabled(context)
            && SeslMisc.isOverlayThemeApplied(context)
        ) {
            openThemeResource.getResource(context)
        } else {
            defaultThemeResource.getResource(context)
        }
    }

    init {
        this.openThemeResource = openThemeResource
    }
}
