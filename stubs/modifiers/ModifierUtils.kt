// Stand-in for Glance's padding(horizontal, vertical) with default arguments (as modifiers.ModifierUtils
// .applyPaddingDefaults): the modifier padded by horizontal dp at start and end and vertical dp at top and bottom; a
// parameter whose bit is set in mask (1 horizontal, 2 vertical) takes its default, 0 dp.
package modifiers

object ModifierUtils {
    @JvmStatic
    fun applyPaddingDefaults(modifier: z2.n_2, horizontal: Float, vertical: Int, mask: Int): z2.n_2 {
        val h = if (mask and 1 != 0) 0f else horizontal
        val v = if (mask and 2 != 0) 0f else vertical.toFloat()
        return modifier.d(padding.Padding(dp(h), dp(v), dp(h), dp(v)))
    }

    private fun dp(value: Float) = layout.DpValue(android.util.TypedValue.COMPLEX_UNIT_DIP, value)
}
