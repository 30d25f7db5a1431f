/*
 * Draws the widget body in one of five branches chosen by variant, and builds a preview tree in
 * renderContent. Each renderWidget branch builds a dirty mask from changed and the composer's
 * checks on its arguments. When composer.O agrees it draws through a layouts or cl.d_2 call;
 * otherwise it calls composer.R. It then stores a WidgetHostLambda, tagged with the branch index,
 * on composer.s(). renderContent instead builds a sample WidgetConfig and a MonotoneWidgetTheme,
 * and wraps GlanceAppWidgetLambda in a color set chosen by widgetId.
 */
package widget

import app.factories.SwitchInvoker
import appearance.Appearance
import config.Spacing
import config.SpacingDefaults
import config.WidgetTypes

import android.content.Context
import com.samsung.android.sm.widgetapp.data.WidgetConfig

/**
 * Renders the widget body for one of several layout variants and builds its preview.
 */
class WidgetView(
    val context: Context,
    val variant: Int,
) {
    /** The data holder that draws this view's rows, made on first use. */
    @JvmField
    val dataState: Lazy<Any?> = lazy(SwitchInvoker(22, this))

    /**
     * variant is fixed at construction, so every call on one WidgetView takes the same branch.
     * Variants outside 0–3, such as the 4 that WidgetPreview makes from widget type 4, take the
     * else branch.
     */
    fun renderWidget(widgetId: Int, config: WidgetConfig, theme: ThemeProvider, size: a3.a_2, composer: androidx.compose.runtime.v_2, changed: Int) {
        when (variant) {
            0 -> {
                composer.Z(-1499875442)
                // Worked value: with changed = 0, composer.d false and every composer.h false,
                // dirty is 2|16|128|1024|8192 = 9362. The mask 9363 keeps bit 1 plus those five
                // bits, so the test below is false. If composer.h(config) is true, bit 32 replaces
                // 16, dirty and 9363 becomes 9346, and the test is true.
                val dirty = changed or (if ((changed and 6) == 0) (if (composer.d(widgetId)) 4 else 2) else changed) or (if (composer.h(config)) 32 else 16) or (if (composer.h(theme)) 256 else 128) or (if (composer.h(size)) 2048 else 1024) or (if (composer.h(this)) 16384 else 8192)
                if (composer.O(dirty and 1, (dirty and 9363) != 9362)) {
                    cl.d_2.a(null, null, b0.f_2.d(1908788588, ConfigSheetLambda(size, this, theme, widgetId, config), composer), composer, 384, 3)
                } else {
                    composer.R()
                }
                // ?.let skips this when composer.s() returns null. The lambda gets the original
                // changed rather than dirty, with index 0; the later branches pass 1, 2, 3 and 4
                // in that position.
                composer.s()?.let { it.d = WidgetHostLambda(this, widgetId, config, theme, size, changed, 0) }
            }

            1 -> {
                composer.Z(683363508)
                val dirty = changed or (if ((changed and 6) == 0) (if (composer.d(widgetId)) 4 else 2) else changed) or (if (composer.h(config)) 32 else 16) or (if (composer.h(theme)) 256 else 128) or (if (composer.h(size)) 2048 else 1024) or (if (composer.h(this)) 16384 else 8192)
                if (composer.O(dirty and 1, (dirty and 9363) != 9362)) {
                    val wSize = w6.f_2.w(z2.l_2.a)
                    // WidgetSectionLambda's last argument is 0 here and 1 and 2 in the later
                    // branches, so each variant gets its own section content.
                    layouts.WidgetLayouts.titleLayout(bm.j0_2.l(wSize, size), null, b0.f_2.d(-2138581447, WidgetSectionLambda(widgetId, this, theme, 0), composer), b0.f_2.d(544658988, b0.c_2(widgetId, 2, this, theme, config), composer), composer, 3456)
                } else {
                    composer.R()
                }
                composer.s()?.let { it.d = WidgetHostLambda(this, widgetId, config, theme, size, changed, 1) }
            }

            2 -> {
                composer.Z(-528308978)
                val dirty = changed or (if ((changed and 6) == 0) (if (composer.d(widgetId)) 4 else 2) else changed) or (if (composer.h(config)) 32 else 16) or (if (composer.h(theme)) 256 else 128) or (if (composer.h(size)) 2048 else 1024) or (if (composer.h(this)) 16384 else 8192)
                if (composer.O(dirty and 1, (dirty and 9363) != 9362)) {
                    val wSize = w6.f_2.w(z2.l_2.a)
                    val m = bm.j0_2.l(wSize, size)
                    val b = SpacingDefaults.DEFAULT
                    layouts.WidgetLayouts.paddedLayout(m, Spacing(0, 10, 1, 10), b0.f_2.d(-975295713, WidgetSectionLambda(widgetId, this, theme, 1), composer), b0.f_2.d(1189470412, WidgetProgressContent(this, theme, config, widgetId, 0), composer), composer, 3456)
                } else {
                    composer.R()
                }
                composer.s()?.let { it.d = WidgetHostLambda(this, widgetId, config, theme, size, changed, 2) }
            }

            3 -> {
                composer.Z(979756638)
                // This variant only depends on the widget id, the theme and this view
                val dirty = changed or (if ((changed and 6) == 0) (if (composer.d(widgetId)) 4 else 2) else changed) or (if (composer.h(theme)) 256 else 128) or (if (composer.h(this)) 16384 else 8192)
                // Mask 8323 is 8192|128|2|1, covering only widgetId, theme and this. With changed
                // = 0 and every check false, dirty is 8322 and the test is false. config and size
                // still reach WidgetHostLambda below.
                if (composer.O(dirty and 1, (dirty and 8323) != 8322)) {
                    val m = w6.f_2.w(z2.l_2.a)
                    val e = b0.f_2.d(-893789252, WelraTiaPreviewLambda(widgetId, this, theme), composer)
                    cl.d_2.a(m, l3.c_2.f, e, composer, 384, 0)
                } else {
                    composer.R()
                }
                composer.s()?.let { it.d = WidgetHostLambda(this, widgetId, config, theme, size, changed, 3) }
            }

            else -> {
                composer.Z(-1677756242)
                val dirty = changed or (if ((changed and 6) == 0) (if (composer.d(widgetId)) 4 else 2) else changed) or (if (composer.h(config)) 32 else 16) or (if (composer.h(theme)) 256 else 128) or (if (composer.h(size)) 2048 else 1024) or (if (composer.h(this)) 16384 else 8192)
                if (composer.O(dirty and 1, (dirty and 9363) != 9362)) {
                    val wSize = w6.f_2.w(z2.l_2.a)
                    val paddedModifier = bm.j0_2.l(wSize, size)
                    val sectionContent = b0.f_2.d(-1593811521, WidgetSectionLambda(widgetId, this, theme, 2), composer)
                    val nestedContent = b0.f_2.d(-1077799316, androidx.compose.runtime.x_2(8, this), composer)
                    val outerContent = b0.f_2.d(176982701, WidgetStatusContent(this, theme, config, widgetId, 0), composer)
                    // sectionLayout takes three content slots: WidgetSectionLambda with index 2,
                    // an x_2(8, this) body, and WidgetStatusContent.
                    layouts.WidgetLayouts.sectionLayout(paddedModifier, null, sectionContent, nestedContent, outerContent, composer, 28032)
                } else {
                    composer.R()
                }
                composer.s()?.let { it.d = WidgetHostLambda(this, widgetId, config, theme, size, changed, 4) }
            }
        }
    }

    fun renderContent(widgetId: Int, composer: androidx.compose.runtime.v_2, changed: Int) {
        composer.Z(-1205997797)
        // There is no (changed and 6) guard here, so widgetId's 4 or 2 and this's 32 or 16 are
        // always or-ed in. Mask 19 is 16|2|1, so the test is false only when bits 2 and 16 are set
        // and bit 1 is clear, for example 18 with changed = 0 and both checks false.
        val dirty = changed or (if (composer.d(widgetId)) 4 else 2) or (if (composer.h(this)) 32 else 16)
        if (composer.O(dirty and 1, (dirty and 19) != 18)) {
            val widgetContext = context

            // Build a sample WidgetConfig for the preview
            val config = WidgetConfig()
            // None of these values depend on widgetId, so every preview draws the same config.
            config.appWidgetId = -1
            config.widgetType = 0
            Appearance.defaultValue
            config.transparency = 65
            config.styleType = 2
            config.themeType = 0
            config.enabled = true
            config.usageOption = 0

            // Layout type -1 makes this theme's createBadge return null, because only layout type
            // 2 gets a badge.
            val theme = MonotoneWidgetTheme(widgetContext, -1, widgetId)

            composer.X(967815600)
            WidgetTypes.ALL
            // Widget id 1 pairs the light and dark colors of the theme; others use the default set
            val staticLocals = if (widgetId != 1) sk.a_2.b else {
                val lightColors = theme.resolveColors(false, config)
                val darkColors = theme.resolveColors(true, config)
                // The arguments are positional. Each pair is k3.c_2 of one light field and the
                // same dark field, in a non-alphabetical order. The final entry derives both sides
                // from the h colors through bm.j0_2.d. Reordering these lines moves colors into
                // different slots.
                val localSet = k3.b_2(
                    k3.c_2(lightColors.a, darkColors.a),
                    k3.c_2(lightColors.b, darkColors.b),
                    k3.c_2(lightColors.c, darkColors.c),
                    k3.c_2(lightColors.d, darkColors.d),
                    k3.c_2(lightColors.f, darkColors.f),
                    k3.c_2(lightColors.g, darkColors.g),
                    k3.c_2(lightColors.h, darkColors.h),
                    k3.c_2(lightColors.i, darkColors.i),
                    k3.c_2(lightColors.j, darkColors.j),
                    k3.c_2(lightColors.k, darkColors.k),
                    k3.c_2(lightColors.l, darkColors.l),
                    k3.c_2(lightColors.m, darkColors.m),
                    k3.c_2(lightColors.w, darkColors.w),
                    k3.c_2(lightColors.y, darkColors.y),
                    k3.c_2(lightColors.x, darkColors.x),
                    k3.c_2(lightColors.z, darkColors.z),
                    k3.c_2(lightColors.n, darkColors.n),
                    k3.c_2(lightColors.o, darkColors.o),
                    k3.c_2(lightColors.p, darkColors.p),
                    k3.c_2(lightColors.q, darkColors.q),
                    k3.c_2(lightColors.r, darkColors.r),
                    k3.c_2(lightColors.s, darkColors.s),
                    k3.c_2(lightColors.A, darkColors.A),
                    k3.c_2(lightColors.v, darkColors.v),
                    k3.c_2(lightColors.u, darkColors.u),
                    k3.c_2(lightColors.e, darkColors.e),
                    k3.c_2(bm.j0_2.d(lightColors.h), bm.j0_2.d(darkColors.h))
                )
                localSet
            }
            composer.q(false)

            // The color set from the branch above, either sk.a_2.b or the paired set, wraps
            // GlanceAppWidgetLambda, which receives the theme, the sample config and this view.
            o0.g_2.a(staticLocals, b0.f_2.d(505962130, GlanceAppWidgetLambda(theme, config, this), composer), composer, 48)
        } else {
            composer.R()
        }
        // As in renderWidget, the original changed is stored, but here through
        // WelraTiaPreviewLambda rather than WidgetHostLambda.
        composer.s()?.let { it.d = WelraTiaPreviewLambda(this, widgetId, changed) }
    }

    companion object {
        val fromWidgetKey = a3.c_2("fromWidget")
    }
}
