// Stand-in for the SESL eye dropper's pick task (as eyedropper.EyeDropperRunnable): shows the color at a point of the
// activity's captured screen and keeps it as the picked color.
package eyedropper

import androidx.picker.eyeDropper.SeslEyeDropperActivity

class EyeDropperRunnable(val activity: SeslEyeDropperActivity, val x: Int, val y: Int) : Runnable {
    override fun run() {
        val bitmap = activity.a ?: return
        if (x in 0 until bitmap.width && y in 0 until bitmap.height) {
            activity.u = bitmap.getPixel(x, y)
        }
        activity.b?.setBackgroundColor(activity.u)
    }
}
