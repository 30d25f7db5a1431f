/*
 * Lets a button be dragged while still handling a tap. On down it records the raw pointer and the
 * position from positionProvider, and it starts one timer. A move past the touch slop cancels the
 * timer and sends start plus delta to moveCallback. Up performs a click only when there was no
 * drag and no suppression. The timer task gets this listener, so it shares the dragging,
 * suppressed and timer fields.
 */
package app.support

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import java.util.Timer
import kotlin.math.hypot

class DragTouchListener(
    context: Context,
    @JvmField val button: Button,
    val positionProvider: () -> Point,
    val moveCallback: (Int, Int) -> Unit
) : View.OnTouchListener {

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    val longPressTimeout = ViewConfiguration.getLongPressTimeout()

    var downX = 0
    var downY = 0
    var startX = 0
    var startY = 0
    @JvmField var dragging = false
    @JvmField var suppressed = false
    @JvmField var timer: Timer? = null

    init {
        button.setOnTouchListener(this)
    }

    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates keep the delta steady while the button itself moves.
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
                val pos = positionProvider()
                startX = pos.x
                startY = pos.y
                dragging = false
                suppressed = false
                // A new timer is created only if none is pending. It fires after the long-press
                // timeout in milliseconds.
                if (timer == null) timer = Timer().also { it.schedule(SaLogFlushTask(this), longPressTimeout.toLong()) }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Once suppressed, moves are ignored until the next down clears the flag.
                if (suppressed) return true
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // With touchSlop 8, dx 3 and dy 4 give a distance of 5, so the move is ignored.
                // After dragging starts, even small moves pass.
                if (!dragging && hypot(dx, dy) <= touchSlop) return true

                timer?.cancel()
                timer = null
                // With start (100,200), down at (50,50) and a move to (80,40), the callback
                // receives (130,190).
                val newX = startX + dx.toInt()
                val newY = startY + dy.toInt()
                moveCallback(newX, newY)
                dragging = true
                return true
            }

            MotionEvent.ACTION_UP -> {
                timer?.cancel()
                timer = null

                // A drag or a suppression swallows the click.
                if (!dragging && !suppressed) {
                    view.performClick()
                    return true
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                timer?.cancel()
                timer = null
                return true
            }
        }
        // Any other action is consumed as well.
        return true
    }
}
