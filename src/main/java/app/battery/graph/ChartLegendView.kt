package app.battery.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * A chart legend's mark: a dot of [radius] in [color], drawn in the middle of the view. The
 * [style] tells what the color stands for (ColorCode.L_COLOR: a line's color).
 */
class ChartLegendView(
    context: Context,
    private val color: Int,
    private val radius: Float,
    @JvmField val style: ColorCode,
) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = this@ChartLegendView.color
        this.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}

/** What a legend mark's color stands for: L_COLOR, the color of a chart line. */
enum class ColorCode {
    L_COLOR,
}
