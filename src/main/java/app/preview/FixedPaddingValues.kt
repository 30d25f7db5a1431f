/*
 * Holds four padding level numbers and resolves each one to a dp float through
 * AppWidgetSizeHelper.getPadding at call time, so one instance yields different values for
 * different widgets. Equality, hashing and text output depend only on the four levels.
 */
package app.preview

import preview.PaddingProvider

class FixedPaddingValues(
    private val start: Int,
    private val top: Int,
    private val end: Int,
    private val bottom: Int
) : PaddingProvider {
    override fun paddingStart(helper: AppWidgetSizeHelper): Float = helper.getPadding(start)
    override fun paddingTop(helper: AppWidgetSizeHelper): Float = helper.getPadding(top)
    override fun paddingEnd(helper: AppWidgetSizeHelper): Float = helper.getPadding(end)
    override fun paddingBottom(helper: AppWidgetSizeHelper): Float = helper.getPadding(bottom)

    /**
     * Compares only the four levels, consistent with hashCode, so equal level sets are
     * interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is FixedPaddingValues) false
        else start == other.start && top == other.top && end == other.end && bottom == other.bottom
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    /**
     * Shows each level through PaddingLevel.describe rather than as a raw number.
     */
    override fun toString(): String {
        return "SeslPaddingValues(" +
                "start=${PaddingLevel.describe(start)}, " +
                "top=${PaddingLevel.describe(top)}, " +
                "end=${PaddingLevel.describe(end)}, " +
                "bottom=${PaddingLevel.describe(bottom)}" +
                ")"
    }
}
