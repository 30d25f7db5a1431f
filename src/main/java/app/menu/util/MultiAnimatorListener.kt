/*
 * One listener class serves unrelated animations: the constructor's type picks which handling
 * runs, and target is cast to the object that type expects. Type 0 keeps
 * AnimatedTextView.animators holding only live animators. Other types restore layout or enabled
 * state, toggle or clear fields, or chain more work after an animation ends. Only type 5 acts on
 * start and only type 0 on cancel; all else goes to the adapter.
 */
package app.menu.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.ViewGroup

import androidx.picker.eyeDropper.SeslEyeDropperActivity
import androidx.recyclerview.widget.z1_2

import app.analytics.util.DeviceFeatureUtils

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.chip.SeslChipGroup
import com.samsung.android.sm.common.view.BrushLayout

import drawable.SecurityTask

import scoreboard.FixAnimatorListener

// Animation listener for cleanup and state restoration
class MultiAnimatorListener(private val type: Int, private val target: Any) : AnimatorListenerAdapter() {

    // Handle animation end
    override fun onAnimationEnd(animation: Animator) {
        // The meaning of target depends on type; a type paired with the wrong object fails with
        // ClassCastException at the cast.
        when(type) {
            0 -> {
                val view = target as AnimatedTextView
                // A cancelled animator also receives onAnimationEnd, so this can run after the
                // cancel branch; removing an animator no longer in the list just returns false.
                view.animators.remove(animation as ValueAnimator)
            }
            1 -> {
                val ctx = target as PreDrawAnimator

                // Height is set back to WRAP_CONTENT and a layout requested before the optional
                // onEnd callback runs, so the callback sees the view sizing to its content.
                ctx.view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                ctx.view.requestLayout()
                ctx.onEnd?.run()
            }
            2 -> {
                val ctx = target as z1_2
                // Flips v_3 on every end, so successive runs alternate its value.
                ctx.v_3 = !ctx.v_3
            }
            3 -> {
                val ctx = target as DeviceFeatureUtils
                ctx.refresh()
                // The listener detaches itself, so refresh runs only on the first end of this
                // animator.
                animation.removeListener(this)
            }
            4 -> {
                val ctx = target as com.google.android.material.textfield.i_2
                ctx.p()
                ctx.r.start()
            }
            5 -> {
                val ctx = target as SecurityTask
                // Loops over a copy of animationCallbacks so changes to that list during the loop
                // do not disturb it; each element's non-null color state list becomes the tint
                // list.
                for (task in ArrayList(ctx.animationCallbacks)) {
                    val elem = task as com.google.android.material.checkbox.a_2
                    val colorState: ColorStateList? = elem.b.z
                    if (colorState != null) {
                        ctx.setTintList(colorState)
                    }
                }
            }
            6 -> {
                val ctx = target as HideBottomViewOnScrollBehavior
                ctx.z = null
            }
            7 -> {
                val ctx = target as HideViewOnScrollBehavior
                ctx.z = null
            }
            8 -> {
                super.onAnimationEnd(animation)
                val ctx = target as SeslChipGroup
                val params = ctx.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Height returns to WRAP_CONTENT and D is cleared; assigning layoutParams again
                // makes the view pick up the new height.
                ctx.D = 0
                ctx.layoutParams = params
            }
            9 -> {
                val ctx = target as SeslEyeDropperActivity
                ctx.b.isClickable = true
                ctx.b.isEnabled = true
            }
            else -> {
                super.onAnimationEnd(animation)
                val ctx = target as FixAnimatorListener
                val fragment = ctx.fragment
                // Listeners on the brush layout's animation view are dropped before
                // playAnimationThenCallback(100, null) runs; with no brushLayout nothing happens.
                fragment.brushLayout?.let { layout: BrushLayout ->
                    layout.animationView.t.b.removeAllListeners()
                    fragment.brushLayout?.playAnimationThenCallback(100, null)
                }
            }
        }
    }

    // Handle animation start
    override fun onAnimationStart(animation: Animator) {
        when(type) {
            5 -> {
                val ctx = target as SecurityTask
                for (task in ArrayList(ctx.animationCallbacks)) {
                    val elem = task as com.google.android.material.checkbox.a_2
                    val colorState = elem.b.z
                    if (colorState != null) {
                        // The tint is the color for state set D, falling back to the list's
                        // default color when that state has no entry.
                        val stateSet = elem.b.D
                        val defaultColor = colorState.getDefaultColor()
                        val currColor = colorState.getColorForState(stateSet, defaultColor)
                        ctx.setTint(currColor)
                    }
                }
            }
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when(type) {
            0 -> {
                val view = target as AnimatedTextView
                view.animators.remove(animation as ValueAnimator)
            }
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }
}
