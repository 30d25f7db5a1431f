/*
 * Works out how wide the empty side space around page content should be. getScreenSize turns the
 * configuration's dp width and height into pixels and subtracts the insets. computeLayout passes
 * that size to one of two strategies chosen by mode, and each returns content and space ratios
 * plus a pixel margin. resolveWidth uses that margin when it is nonzero, or else multiplies the
 * full screen width by the space ratio. The static helpers adapt inputs and pick the mode before
 * calling this path.
 */
package app.flexiblespace

import android.content.Context
import android.util.TypedValue
import androidx.core.graphics.Insets
import app.compat.BuildVersion
import com.samsung.android.lool.R

class FlexibleSpaceWidth(val mode: Int) {
    /**
     * 根据屏幕尺寸与边衬区计算并返回一个布局对象[LayoutInfo]，
     * 该对象包含自由空间宽度等布局信息
     */
    fun computeLayout(context: Context, insets: Insets): LayoutInfo {
        // Mode 0 uses the screen-size thresholds, and any other mode compares against the maximum
        // content width.
        return if (mode == 0) {
            computeLayoutFixedWidth(context, getScreenSize(context, insets))
        } else {
            computeLayoutWidthRatio(context, getScreenSize(context, insets))
        }
    }

    /**
     * 模式 0 的布局计算逻辑：
     * 按大屏、中屏的阈值宽度（及中屏阈值高度）选择内容宽度比例与自由空间宽度比例
     */
    private fun computeLayoutFixedWidth(context: Context, screenSize: ScreenSize): LayoutInfo {
        val resources = context.resources
        val contentWidth =
            resources.getDimensionPixelSize(R.dimen.common_flexible_space_large_screen_content_width_dp)
        val oneSpaceMarginHorizontal =
            resources.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal)
        val screenWidth = screenSize.widthPx
        return when {
            // The large-screen test comes first, so a wide screen takes this branch whatever its
            // height.
            screenWidth >= resources.getDimension(R.dimen.common_flexible_space_large_screen_threshold_width) -> {
                // With a content width of 840 px on a 1200 px screen, the content ratio is 0.7 and
                // each side gets (1 - 0.7) / 2 = 0.15.
                val contentWidthRatio = contentWidth.toFloat() / screenWidth
                val spaceWidthRatio = (1 - contentWidthRatio) / 2
                LayoutInfo(
                    contentWidthRatio,
                    spaceWidthRatio,
                    0
                )
            }

            // The middle case needs both enough width and a height strictly above its threshold;
            // otherwise the defaults apply.
            screenWidth >= resources.getDimension(R.dimen.common_flexible_space_middle_screen_threshold_width) && screenSize.heightPx > resources.getDimension(
                R.dimen.common_flexible_space_middle_screen_threshold_height
            ) -> LayoutInfo(
                resources.getFloat(R.dimen.common_flexible_space_middle_content_width_ratio),
                resources.getFloat(R.dimen.common_flexible_space_middle_space_width_ratio),
                0
            )

            else -> {
                val contentWidthRatio =
                    context.resources.getFloat(R.dimen.common_flexible_space_default_content_width_ratio)
                val spaceWidthRatio =
                    context.resources.getFloat(R.dimen.common_flexible_space_default_space_width_ratio)
                // Only the default case carries a nonzero pixel margin, so resolveWidth returns
                // that margin directly instead of a ratio-based width.
                LayoutInfo(
                    contentWidthRatio, spaceWidthRatio, oneSpaceMarginHorizontal
                )
            }

        }
    }

    /**
     * 其他模式的布局计算逻辑：
     * 屏幕宽度超过最大内容宽度时按固定内容宽度计算比例，否则使用默认比例
     */
    private fun computeLayoutWidthRatio(context: Context, screenSize: ScreenSize): LayoutInfo {
        val resources = context.resources
        val contentWidth =
            resources.getDimensionPixelSize(R.dimen.common_flexible_space_large_screen_content_width_dp)
        val oneSpaceMarginHorizontal =
            resources.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal)
        val maxPageWidth =
            resources.getDimensionPixelSize(R.dimen.common_flexible_space_max_content_width)
        val screenWidth = screenSize.widthPx
        // The comparison is strict, so a screen exactly at the maximum content width still uses
        // the default ratios and margin.
        return if (screenWidth > maxPageWidth) {
            val contentWidthRatio = contentWidth.toFloat() / screenWidth
            val spaceWidthRatio = (1 - contentWidthRatio) / 2
            LayoutInfo(
                contentWidthRatio,
                spaceWidthRatio,
                0
            )
        } else {
            val contentWidthRatio =
                context.resources.getFloat(R.dimen.common_flexible_space_default_content_width_ratio)
            val spaceWidthRatio =
                context.resources.getFloat(R.dimen.common_flexible_space_default_space_width_ratio)
            LayoutInfo(
                contentWidthRatio,
                spaceWidthRatio,
                oneSpaceMarginHorizontal
            )
        }
    }

    companion object {
        /**
         * 提供用于计算自由空间宽度的实例.
         */
        @JvmField
        val defaultProvider: () -> FlexibleSpaceWidth = { FlexibleSpaceWidth(0) }

        /**
         * 返回自由空间宽度.
         */
        /**
         * The instance for this device: mode 1 from version 180000 on, else mode 0.
         */
        @JvmStatic
        fun getCustomizedSpaceWidth(context: Context): FlexibleSpaceWidth =
            FlexibleSpaceWidth(if (BuildVersion.getPlatformInt() >= 180000) 1 else 0)

        @JvmStatic
        fun calculateWidth(context: Context): Int = resolveWidth(context, Insets.NONE)

        /**
         * 根据提供的 [android.graphics.Insets] 计算自由空间宽度.
         */
        @JvmStatic
        fun calculateWidthWithInsets(
            context: Context, insets: android.graphics.Insets
        ): Int =
            resolveWidth(context, Insets.of(insets.left, insets.top, insets.right, insets.bottom))

        /**
         * 根据提供的 [Insets] 计算自由空间宽度；
         * 布局未给出像素宽度时按屏幕宽度与自由空间比例计算.
         */
        @JvmStatic
        fun resolveWidth(
            context: Context,
            insets: Insets
        ): Int {
            // The instance comes from defaultProvider, so the mode used here is whatever that
            // provider builds.
            val flexibleSpace: FlexibleSpaceWidth = defaultProvider.invoke()
            val layoutInfo = flexibleSpace.computeLayout(context, insets)
            // The fallback multiplies the configuration width without removing insets; at 600 dp
            // and density 2 that is 1200 px, so a 0.15 ratio gives 180 px.
            return if (layoutInfo.spaceWidthPx == 0) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                context.resources.configuration.screenWidthDp.toFloat(),
                context.resources.displayMetrics
            ) * layoutInfo.spaceRatio).toInt()
            else layoutInfo.spaceWidthPx
        }


        @JvmStatic
        fun getScreenSize(
            context: Context, insets: Insets?
        ): ScreenSize {
            val configuration = context.resources.configuration
            val screenWidthDP = configuration.screenWidthDp
            val screenHeightDP = configuration.screenHeightDp
            var screenWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                screenWidthDP.toFloat(),
                context.resources.displayMetrics
            )
            var screenHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                screenHeightDP.toFloat(),
                context.resources.displayMetrics
            )
            // Insets are in pixels and are taken off after the dp-to-px conversion; null insets
            // leave the full screen size.
            insets?.let {
                screenWidth -= insets.left + insets.right
                screenHeight -= insets.top + insets.bottom
            }
            return ScreenSize(screenWidth, screenHeight)
        }
    }
}
