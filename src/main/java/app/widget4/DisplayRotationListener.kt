/*
 * Watches display changes and keeps the activity's stored rotation in sync with display 1. In one
 * rotation, configuration state and tablet combination it also finishes the activity.
 */
package app.widget4

import android.app.Activity
import android.hardware.display.DisplayManager
import android.view.Surface
import android.view.View

class DisplayRotationListener(val activity: GlanceSettingsBaseActivity) :
    DisplayManager.DisplayListener {
    /**
     * 디스플레이 1의 회전 상태가 바뀌면 새 회전 상태를 저장한다.
     * 180도 회전이고 화면 상태가 1이며 태블릿인 경우에는 액티비티를 종료한다.
     * @param displayId
     */
    override fun onDisplayChanged(displayId: Int) {
        if (displayId == 1) {
            val display = activity.displayManager.getDisplay(1)
            // A missing display is treated as rotation 0.
            val rotation = display?.rotation ?: 0
            // Events that leave the rotation unchanged do nothing, so repeated callbacks are
            // ignored.
            if (activity.screenMode != rotation) {
                if (Surface.ROTATION_180 == rotation && activity.configState == 1 && activity.isTablet) {
                    val targetActivity = activity.activity
                    if (targetActivity != null) {
                        (targetActivity as Activity).findViewById<View>(android.R.id.content)
                    }
                    activity.finish()
                }
                // The new rotation is stored even after finish, so a later event at the same
                // rotation will not act again.
                activity.screenMode = rotation
            }
        }
    }

    /**
     * Only changes matter; added and removed displays are ignored.
     */
    override fun onDisplayAdded(displayId: Int) {}
    override fun onDisplayRemoved(displayId: Int) {}
}
