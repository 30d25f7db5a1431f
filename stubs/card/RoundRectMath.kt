// Stand-in for AndroidX CardView's shadow padding sums (RoundRectDrawableWithShadow): the padding a card
// needs for its shadow, plus the part of the corner that would overlap the content when asked.
package card

object RoundRectMath {
    private val COS_45 = Math.cos(Math.toRadians(45.0))

    @JvmStatic
    fun horizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    @JvmStatic
    fun verticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}
