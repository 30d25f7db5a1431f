// Stand-in for Glance's padding(start, top, end, bottom) as called under the name paddings.PaddingModifiers: the
// modifier padded by the given dp on each side.
package paddings

object PaddingModifiers {
    @JvmStatic
    fun padding(modifier: z2.n_2, start: Float, top: Float, end: Float, bottom: Float): z2.n_2 =
        modifier.d(padding.Padding(dp(start), dp(top), dp(end), dp(bottom)))

    private fun dp(value: Float) = layout.DpValue(android.util.TypedValue.COMPLEX_UNIT_DIP, value)
}
