/*
 * Turns the current screen size, less any insets, into a LayoutInfo of content ratio, side-space
 * ratio and fixed side width, and then into one side-space width in pixels. The static entry
 * points put their insets into androidx Insets, take a FlexibleSpace from layoutProvider and call
 * getLayoutSpec. getLayoutSpec measures the screen through getScreenSize and picks a tier from
 * dimension resources. computeFlexibleWidth then returns the tier's fixed width when it has one,
 * and otherwise scales the full screen width by the side ratio.
 */
package app.layout

import android.content.Context
import android.util.TypedValue
import androidx.core.graphics.Insets
import com.samsung.android.lool.R
import app.flexiblespace.LayoutInfo
import app.flexiblespace.ScreenSize
import providers.Lazy

/**
 * Builds a LayoutInfo from the screen size in pixels. Variant 0 chooses between a large, a middle
 * and a default tier. Any other variant only checks whether the width exceeds the maximum content
 * width.
 */
class FlexibleSpace(val variant: Int) {

    companion object {
        /**
         * Its invoke result is cast to FlexibleSpace in computeFlexibleWidth, so it must produce
         * one; that instance's variant decides which tiering rules apply.
         */
        val layoutProvider = Lazy(29)

        fun getFlexibleWidth(context: Context): Int {
            val configuration = Insets.of(0, 0, 0, 0)
            return computeFlexibleWidth(context, configuration)
        }

        @JvmStatic
        fun getFlexibleWidthFromInsets(
            context: Context,
            insets: android.graphics.Insets
        ): Int {
            // Copies each edge of the platform Insets into the androidx Insets type that
            // computeFlexibleWidth and getScreenSize take.
            val configuration = Insets.of(
                insets.left, insets.top, insets.right, insets.bottom
            )
            return computeFlexibleWidth(context, configuration)
        }

        // Returns the fixed margin, or a share of the screen width when no fixed margin applies
        @JvmStatic
        fun computeFlexibleWidth(context: Context, insets: Insets): Int {
            // The tier is chosen from inset-adjusted sizes, but the fallback below scales the full
            // screenWidthDp, so insets change which ratio applies but not the width it multiplies.
            val layout =
                (layoutProvider.invoke() as FlexibleSpace).getLayoutSpec(context, insets)
            val width = layout.spaceWidthPx
            // Zero means the tier sets no fixed side width. Unit 1 is COMPLEX_UNIT_DIP: 800dp at
            // density 2.0 is 1600px, and a ratio of 0.2 gives 320px, truncated toward zero by
            // toInt.
            if (width == 0) {
                return (TypedValue.applyDimension(
                    1, context.resources.configuration.screenWidthDp.toFloat(), context.resources.displayMetrics
                ) * layout.spaceRatio).toInt()
            }
            return width
        }

        fun getScreenSize(context: Context, insetSize: Insets?): ScreenSize {
            val config = context.resources.configuration
            val dp1 = config.screenWidthDp
            val dp2 = config.screenHeightDp
            // Sizes stay floats and insets are subtracted as whole pixels: 411dp at density 2.625
            // is 1078.875px, and left plus right insets of 63 leave 1015.875px.
            val i =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp1.toFloat(), context.resources.displayMetrics)
            val i2 =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2.toFloat(), context.resources.displayMetrics)

            val result = if (insetSize == null) {
                ScreenSize(i, i2)
            } else {
                ScreenSize(
                    i - (insetSize.left + insetSize.right),
                    i2 - (insetSize.top + insetSize.bottom)
                )
            }
            return result
        }
    }

    fun getLayoutSpec(context: Context, insets: Insets): LayoutInfo {
        val layout: LayoutInfo
        if (this.variant == 0) {
            val screenSize =
                getScreenSize(
                    context,
                    insets
                )
            val resources = context.resources
            val largeDp =
                resources.getDimensionPixelSize(R.dimen.common_flexible_space_large_screen_content_width_dp)
                    .toFloat()
            val middleMargin =
                resources.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal)
            val width = screenSize.widthPx
            layout = when {
                // Thresholds come from getDimension as float pixels, and the tiers are tested in
                // order, so a width past both thresholds always takes the large tier. Content
                // keeps the fixed large width, which getDimensionPixelSize reads in pixels, and
                // the rest is split evenly: width 2000 and content 1200 give weight 0.6 and 0.2
                // per side. Fixed width 0 sends computeFlexibleWidth to the ratio.
                width >= resources.getDimension(R.dimen.common_flexible_space_large_screen_threshold_width) -> {
                    val weight = largeDp / width
                    LayoutInfo(weight, (1.0f - weight) / 2.0f, 0)
                }

                // The middle tier needs enough width and a height strictly above its threshold; a
                // wide but short window falls through to the default tier.
                width >= resources.getDimension(R.dimen.common_flexible_space_middle_screen_threshold_width) && screenSize.heightPx > resources.getDimension(
                    R.dimen.common_flexible_space_middle_screen_threshold_height
                ) -> {
                    val contentRatio =
                        resources.getFloat(R.dimen.common_flexible_space_middle_content_width_ratio)
                    LayoutInfo(
                        contentRatio,
                        resources.getFloat(R.dimen.common_flexible_space_middle_space_width_ratio),
                        0
                    )
                }

                else -> {
                    // The default tier passes the middle-screen margin as its fixed side width, so
                    // computeFlexibleWidth returns that margin when it is non-zero and uses the
                    // default side ratio only when it is zero.
                    val contentRatio =
                        context.resources.getFloat(R.dimen.common_flexible_space_default_content_width_ratio)
                    LayoutInfo(
                        contentRatio,
                        context.resources.getFloat(R.dimen.common_flexible_space_default_space_width_ratio),
                        middleMargin
                    )
                }
            }
        } else {
            val screenSize =
                getScreenSize(
                    context,
                    insets
                )
            val resources = context.resources
            val largeDp =
                resources.getDimensionPixelSize(R.dimen.common_flexible_space_large_screen_content_width_dp)
                    .toFloat()
            val middleMargin =
                resources.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal)
            val maxWidth =
                resources.getDimensionPixelSize(R.dimen.common_flexible_space_max_content_width)
                    .toFloat()
            // The comparison is strict, so a width equal to the maximum content width takes the
            // default tier. Wider screens use the large-tier formula: width 1800 and content 1200
            // give weight about 0.667 and about 0.167 per side.
            layout = if (screenSize.widthPx > maxWidth) {
                val weight = largeDp / screenSize.widthPx
                LayoutInfo(weight, (1.0f - weight) / 2.0f, 0)
            } else {
                val contentRatio =
                    context.resources.getFloat(R.dimen.common_flexible_space_default_content_width_ratio)
                LayoutInfo(
                    contentRatio,
                    context.resources.getFloat(R.dimen.common_flexible_space_default_space_width_ratio),
                    middleMargin
                )
            }
        }
        return layout
    }
}
