/*
 * Holds the style of a widget's progress row: vertical and start margins, row spacing, text size,
 * a secondary text color role and a display mode. It exposes the same margins under padding names
 * for layout code. equals, hashCode and toString are written out by hand and cover every field,
 * including the fixed marginEnd. The companion's of builds an instance from a WidgetData spec.
 */
package widget.progress

import a0.StringUtils
import app.widget.LayoutMode
import app.battery.usage.HashUtils
import t3.a_2 as ColorRole
import v1.Dp

public class WidgetProgressStyle(
    marginTop: Float = 0f,
    marginBottom: Float = 0f,
    marginStart: Float = 0f,
    spacerHeight: Float,
    textSize: Float = 10f,
    subTextSecondaryColor: ColorRole,
    textDisplayOption: LayoutMode,
) {
    val marginTop = marginTop

    val marginBottom = marginBottom

    val marginStart = marginStart

    /**
     * marginEnd is not a constructor argument, so it is 0 in every instance. paddingEnd therefore
     * always reads 0.
     */
    val marginEnd = 0f

    val spacerHeight = spacerHeight

    val textSize = textSize

    val subTextSecondaryColor = subTextSecondaryColor

    val textDisplayOption = textDisplayOption

    /** The margins and spacing under the names the widget renderers lay the rows out by. */
    val paddingStart: Float
        get() = marginStart

    val paddingEnd: Float
        get() = marginEnd

    val paddingTop: Float
        get() = marginTop

    val paddingBottom: Float
        get() = marginBottom

    val itemSpacing: Float
        get() = spacerHeight

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is WidgetProgressStyle) {
            false
        } else {
            // The dimensions are compared pairwise with Dp.b, the color role with ==, and the
            // display option by reference.
            Dp.b(this.marginTop, other.marginTop) && Dp.b(this.marginBottom, other.marginBottom) && Dp.b(this.marginStart, other.marginStart) && Dp.b(this.marginEnd, other.marginEnd) && Dp.b(this.spacerHeight, other.spacerHeight) && Dp.b(this.textSize, other.textSize) && this.subTextSecondaryColor == other.subTextSecondaryColor && this.textDisplayOption === other.textDisplayOption
        }
    }

    override fun hashCode(): Int {
        // The hash starts from marginTop's hash times 31 and folds in each later field with
        // multiplier 31. The display option is added last without a multiply. Any field added to
        // equals needs to be added here too.
        var result = this.marginTop.hashCode() * 31
        result = HashUtils.hashFloat(this.marginBottom, result, 31)
        result = HashUtils.hashFloat(this.marginStart, result, 31)
        result = HashUtils.hashFloat(this.marginEnd, result, 31)
        result = HashUtils.hashFloat(this.spacerHeight, result, 31)
        result = HashUtils.hashFloat(this.textSize, result, 31)
        result = HashUtils.hashObject(this.subTextSecondaryColor, result, 31)
        return result + this.textDisplayOption.hashCode()
    }

    override fun toString(): String {
        // Produces text of the form "WidgetProgressStyle(marginTop=…, …)" in field order, with
        // each dimension formatted by Dp.c.
        val builder = StringUtils.newBuilder(
            "WidgetProgressStyle(marginTop=",
            Dp.c(this.marginTop),
            ", marginBottom=",
            Dp.c(this.marginBottom),
            ", marginStart="
        )
        HashUtils.appendFourStrings(
            builder,
            Dp.c(this.marginStart),
            ", marginEnd=",
            Dp.c(this.marginEnd),
            ", spacerHeight="
        )
        HashUtils.appendFourStrings(
            builder,
            Dp.c(this.spacerHeight),
            ", textSize=",
            Dp.c(this.textSize),
            ", subTextSecondaryColor="
        )
        return builder
            .append(this.subTextSecondaryColor)
            .append(", textDisplayOption=")
            .append(this.textDisplayOption)
            .append(")")
            .toString()
    }

    /**
     * The casts in of throw ClassCastException if the spec's contentColor or descriptionView is of
     * a different type.
     */
    companion object {
        /**
         * The progress style of a widget row's layout spec: its top, bottom and start paddings,
         * row spacing, text size, content color and text display mode.
         */
        @JvmStatic
        fun of(spec: widgetdata.WidgetData): WidgetProgressStyle = WidgetProgressStyle(
            marginTop = spec.paddingTop,
            marginBottom = spec.paddingBottom,
            marginStart = spec.paddingStart,
            spacerHeight = spec.spacing,
            textSize = spec.textSize,
            subTextSecondaryColor = spec.contentColor as ColorRole,
            textDisplayOption = spec.descriptionView as LayoutMode,
        )
    }
}
