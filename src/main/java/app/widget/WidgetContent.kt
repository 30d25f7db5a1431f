/*
 * Renders one widget's body in one of five layouts chosen by mode, and also renders a
 * fixed-configuration preview. Content branches on mode and computes a dirty mask from its
 * arguments. It then draws that mode's layout from WidgetLayouts or o6.o_2 with per-row lambdas
 * such as IconSizeAction, HeaderContent and FooterContent, and registers a ContentRestart that
 * carries the same arguments and the mode index. Preview builds its own WidgetConfig and
 * MonotoneWidgetTheme with id -1 plus a color set, then renders WidgetPreviewLambda under them.
 * WidgetSizeContent creates instances with widgetId -1 and calls only Preview.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composer
import appearance.Appearance
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import config.Spacing
import config.SpacingDefaults
import config.WidgetTypes
import layouts.WidgetLayouts
import palette.WidgetPalette
import widget.MonotoneWidgetTheme

/**
 * mode selects the branch in Content; values 0 to 3 each have their own branch, and any other
 * value uses the sectionLayout branch.
 */
class WidgetContent(val context: Context, val widgetId: Int, val mode: Int) {
    /** The renderer of this widget's rows, made on first use. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val lazyState = lazy(androidx.activity.c_2(1, this)) as Lazy<WidgetContentRenderer>

    fun Content(
        durationTime: Int,
        widgetConfig: WidgetConfig,
        theme: androidx.datastore.preferences.protobuf.j_2,
        action: a3.a_2,
        composer: Composer,
        changed: Int,
    ) {
        val mode = this.mode
        val modifier = z2.l_2.a
        // Each layout mode has its own restart group and recompose lambda.
        when (mode) {
            0 -> {
                composer.Y(-1499875442)
                // Each argument owns a bit pair (4/2, 32/16, 256/128, 2048/1024, 16384/8192), and
                // the higher bit is taken when composer.d or composer.g returns true.
                // durationTime's pair is added only when bits 1 and 2 of changed are both clear;
                // otherwise changed is kept as it is.
                val dirty = ((if ((changed and 6) == 0) changed or (if (composer.d(durationTime)) 4 else 2) else changed)
                        or (if (composer.g(widgetConfig)) 32 else 16)
                        or (if (composer.g(theme)) 256 else 128)
                        or (if (composer.g(action)) 2048 else 1024)
                        or (if (composer.g(this)) 16384 else 8192))
                // When every check returns false, the pairs add 2+16+128+1024+8192 = 9362. Mask
                // 0x2493 also keeps bit 0, so the masked value equals 9362 only when bit 0 is
                // clear and no higher bit of any pair is set, which makes the second argument
                // false.
                if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
                    // Mode 0 hands action to WidgetContentLambda2 instead of wrapping the outer modifier with
                    // it, as modes 1, 2 and 4 do.
                    o6.o_2.a(
                        null, null,
                        b0.g_2.d(1908788588, WidgetContentLambda2(action, this, theme, durationTime, widgetConfig), composer),
                        composer, 384, 3
                    )
                } else {
                    composer.Q()
                }
                // The restart records the original changed, not dirty, along with mode index 0.
                composer.r()?.d = ContentRestart(this, durationTime, widgetConfig, theme, action, changed, 0)
            }

            1 -> {
                composer.Y(683363508)
                val dirty = ((if ((changed and 6) == 0) changed or (if (composer.d(durationTime)) 4 else 2) else changed)
                        or (if (composer.g(widgetConfig)) 32 else 16)
                        or (if (composer.g(theme)) 256 else 128)
                        or (if (composer.g(action)) 2048 else 1024)
                        or (if (composer.g(this)) 16384 else 8192))
                if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
                    // The title layout gets the clickable full modifier, IconSizeAction form 0,
                    // and a b0.d_2 body that takes durationTime, theme and widgetConfig.
                    WidgetLayouts.titleLayout(
                        dm.j0_2.n(el.c_2.s(modifier), action), null,
                        b0.g_2.d(-2138581447, IconSizeAction(durationTime, this, theme, 0), composer),
                        b0.g_2.d(544658988, b0.d_2(durationTime, 2, this, theme, widgetConfig), composer),
                        composer, 3456
                    )
                } else {
                    composer.Q()
                }
                composer.r()?.d = ContentRestart(this, durationTime, widgetConfig, theme, action, changed, 1)
            }

            2 -> {
                composer.Y(-528308978)
                val dirty = ((if ((changed and 6) == 0) changed or (if (composer.d(durationTime)) 4 else 2) else changed)
                        or (if (composer.g(widgetConfig)) 32 else 16)
                        or (if (composer.g(theme)) 256 else 128)
                        or (if (composer.g(action)) 2048 else 1024)
                        or (if (composer.g(this)) 16384 else 8192))
                if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
                    val clickableModifier = dm.j0_2.n(el.c_2.s(modifier), action)
                    SpacingDefaults.DEFAULT
                    // paddedLayout gets Spacing(0, 10, 1, 10), HeaderContent as its body and
                    // IconSizeAction form 1 as its icon slot.
                    WidgetLayouts.paddedLayout(
                        clickableModifier, Spacing(0, 10, 1, 10),
                        b0.g_2.d(-975295713, IconSizeAction(durationTime, this, theme, 1), composer),
                        b0.g_2.d(1189470412, HeaderContent(this, theme, widgetConfig, durationTime, 1), composer),
                        composer, 3456
                    )
                } else {
                    composer.Q()
                }
                composer.r()?.d = ContentRestart(this, durationTime, widgetConfig, theme, action, changed, 2)
            }

            3 -> {
                composer.Y(979756638)
                // Mode 3 tracks only durationTime, theme and this, which are the arguments its
                // PreviewSizeLambda body uses; widgetConfig and action add no bits.
                val dirty = ((if ((changed and 6) == 0) changed or (if (composer.d(durationTime)) 4 else 2) else changed)
                        or (if (composer.g(theme)) 256 else 128)
                        or (if (composer.g(this)) 16384 else 8192))
                // Mask 0x2083 keeps bit 0 plus the low bits of those three pairs (1+2+128+8192),
                // and 8322 is the all-false value 2+128+8192.
                if (composer.N(dirty and 1, (dirty and 0x2083) != 8322)) {
                    val fullModifier = el.c_2.s(modifier)
                    val body = b0.g_2.d(-893789252, PreviewSizeLambda(durationTime, this, theme), composer)
                    // The modifier here carries no action, and l3.c_2.f is passed as the second
                    // argument.
                    o6.o_2.a(fullModifier, l3.c_2.f, body, composer, 384, 0)
                } else {
                    composer.Q()
                }
                composer.r()?.d = ContentRestart(this, durationTime, widgetConfig, theme, action, changed, 3)
            }

            else -> {
                composer.Y(-1677756242)
                val dirty = ((if ((changed and 6) == 0) changed or (if (composer.d(durationTime)) 4 else 2) else changed)
                        or (if (composer.g(widgetConfig)) 32 else 16)
                        or (if (composer.g(theme)) 256 else 128)
                        or (if (composer.g(action)) 2048 else 1024)
                        or (if (composer.g(this)) 16384 else 8192))
                if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
                    // sectionLayout takes three slots: IconSizeAction form 2, an x_2 body with
                    // argument 8, and FooterContent.
                    WidgetLayouts.sectionLayout(
                        dm.j0_2.n(el.c_2.s(modifier), action), null,
                        b0.g_2.d(-1593811521, IconSizeAction(durationTime, this, theme, 2), composer),
                        b0.g_2.d(-1077799316, androidx.compose.runtime.x_2(8, this), composer),
                        b0.g_2.d(176982701, FooterContent(this, theme, widgetConfig, durationTime, 1), composer),
                        composer, 28032
                    )
                } else {
                    composer.Q()
                }
                // Index 4 is recorded for every mode outside 0 to 3.
                composer.r()?.d = ContentRestart(this, durationTime, widgetConfig, theme, action, changed, 4)
            }
        }
    }

    fun Preview(previewType: Int, composer: Composer, changed: Int) {
        composer.Y(-1205997797)
        // previewType adds 4 or 2 and this adds 32 or 16; when both checks are false and bit 0 of
        // changed is clear, dirty masked by 0x13 gives 16+2 = 18.
        val dirty = (if (composer.d(previewType)) 4 else 2) or changed or (if (composer.g(this)) 32 else 16)
        if (composer.N(dirty and 1, (dirty and 0x13) != 18)) {
            val context = this.context
            // Fixed configuration used for the preview rendering.
            val config = WidgetConfig()
            // The preview config and MonotoneWidgetTheme both use id -1, the same widgetId that
            // WidgetSizeContent passes.
            config.appWidgetId = -1
            // Every preview uses widget type 0, transparency 65, style type 2, theme type 0 and
            // usage option 0 with enabled set to true, whatever previewType is.
            config.widgetType = 0
            Appearance.defaultValue
            config.transparency = 65
            config.styleType = 2
            config.themeType = 0
            config.enabled = true
            config.usageOption = 0
            // previewType is also the third argument of MonotoneWidgetTheme, so it reaches the
            // theme even when WidgetPalette.colors is chosen.
            val previewTheme = MonotoneWidgetTheme(context, -1, previewType)
            composer.W(967815600)
            WidgetTypes.ALL
            val colors: k3.a_2
            // Only previewType 1 builds colors from MonotoneWidgetTheme; every other value shares
            // WidgetPalette.colors.
            if (previewType == 1) {
                // Pairs each light color with its dark counterpart.
                val light = previewTheme.d(false, config)
                val dark = previewTheme.d(true, config)
                // The 27th entry has no field of its own; it is derived from h on each side
                // through dm.j0_2.f.
                colors = k3.b_2(
                    k3.c_2(light.a, dark.a),
                    k3.c_2(light.b, dark.b),
                    k3.c_2(light.c, dark.c),
                    k3.c_2(light.d, dark.d),
                    k3.c_2(light.f, dark.f),
                    k3.c_2(light.g, dark.g),
                    k3.c_2(light.h, dark.h),
                    k3.c_2(light.i, dark.i),
                    k3.c_2(light.j, dark.j),
                    k3.c_2(light.k, dark.k),
                    k3.c_2(light.l, dark.l),
                    k3.c_2(light.m, dark.m),
                    k3.c_2(light.w, dark.w),
                    k3.c_2(light.y, dark.y),
                    k3.c_2(light.x, dark.x),
                    k3.c_2(light.z, dark.z),
                    k3.c_2(light.n, dark.n),
                    k3.c_2(light.o, dark.o),
                    k3.c_2(light.p, dark.p),
                    k3.c_2(light.q, dark.q),
                    k3.c_2(light.r, dark.r),
                    k3.c_2(light.s, dark.s),
                    k3.c_2(light.A, dark.A),
                    k3.c_2(light.v, dark.v),
                    k3.c_2(light.u, dark.u),
                    k3.c_2(light.e, dark.e),
                    k3.c_2(dm.j0_2.f(light.h), dm.j0_2.f(dark.h))
                )
            } else {
                colors = WidgetPalette.colors
            }
            composer.p(false)
            // WidgetPreviewLambda receives the preview theme and config, so it renders with these
            // fixed values instead of a stored widget's values.
            nm.h.b(colors, b0.g_2.d(505962130, WidgetPreviewLambda(previewTheme, config, this), composer), composer, 48)
        } else {
            composer.Q()
        }
        composer.r()?.d = PreviewSizeLambda(this, previewType, changed)
    }

    companion object {
        @JvmField
        val fromWidgetKey = a3.c_2("fromWidget")
    }
}
