package app.detail

import androidx.compose.runtime.v_2
import app.preview.AppWidgetSizeHelper
import app.preview.FixedPaddingValues
import preview.PaddingProvider
import b0.e_2
import kotlin.jvm.internal.Lambda

/**
 * Content of the sheet layout: a column that holds the first part above the second. The paddings,
 * size helper and minimum width are kept with the content they belong to.
 */
class SheetContent(
    @JvmField val insets: FixedPaddingValues,
    @JvmField val sizeHelper: AppWidgetSizeHelper,
    @JvmField val spec: PaddingProvider,
    @JvmField val minWidth: Float,
    @JvmField val first: e_2,
    @JvmField val second: e_2,
    @JvmField val variant: Int,
) : Lambda<Unit>(2), (v_2, Int) -> Unit {

    override fun invoke(composer: v_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.z()) {
            composer.Q()
            return
        }
        composer.V()
        composer.k { l3.l_2() }
        first.invoke(composer, 0)
        second.invoke(composer, 0)
        composer.q(true)
    }
}
