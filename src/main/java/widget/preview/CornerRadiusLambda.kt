/*
 * Draws a box the size of the given path area and gives it four corner radii from the stored list,
 * by passing a rectangle from (0,0) to the unpacked width and height, plus four radius values, to
 * p0.d_2.a together with the path. The layout direction argument is not used.
 */
package widget.preview

public class CornerRadiusLambda(
    cornerRadii: ArrayList<Number?>,
) : Function3<p0.d_2, o0.e_2, v1.j_2, Unit> {
    private val cornerRadii =
        cornerRadii
    override fun invoke(
        path: p0.d_2,
        size: o0.e_2,
        layoutDirection: v1.j_2,
    ) {
        // the size is packed: width in the high 32 bits, height in the low 32 bits
        val packedSize: Long = size.a
        val width: Float = Float.fromBits((packedSize shr 32).toInt())
        val height: Float =
            Float.fromBits((packedSize and 0xFFFFFFFFL).toInt())
        // The list must hold at least four non-null entries, or get or !! throws. Each entry is
        // passed as both arguments.
        val firstRadius: Long = nf.g_2.a(cornerRadii.get(0)!!.toFloat(), cornerRadii.get(0)!!.toFloat())
        val secondRadius: Long = nf.g_2.a(cornerRadii.get(1)!!.toFloat(), cornerRadii.get(1)!!.toFloat())
        val thirdRadius: Long = nf.g_2.a(cornerRadii.get(2)!!.toFloat(), cornerRadii.get(2)!!.toFloat())
        val fourthRadius: Long = nf.g_2.a(cornerRadii.get(3)!!.toFloat(), cornerRadii.get(3)!!.toFloat())
        // The radii are passed in the order first, second, fourth, third, so the last two list
        // entries are swapped.
        p0.d_2.a(
            path,
            o0.d_2(
                0.0f,
                0.0f,
                width,
                height,
                firstRadius,
                secondRadius,
                fourthRadius,
                thirdRadius
            )
        )
    }
}
