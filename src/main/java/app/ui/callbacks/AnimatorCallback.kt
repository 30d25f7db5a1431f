/*
 * Routes animator start and end events to one of several small jobs picked by kind, with target
 * and extra holding the objects each job casts them to. Kind 0 keeps animators listed in a tracker
 * while they run, and kind 1 chains a follow-up animation. Kinds 2 and 3 reset a tag or flag and
 * then run a task. Any other kind toggles a status view flag around a runnable.
 */
package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator
import anim.AnimatedController
import app.excepted.ui.ActionTask
import app.preference.AnimatorTracker
import app.res.TagIds
import app.selectlist.TaskRunner
import collection.RunningAnimators
import com.google.android.material.navigation.p_2
import scoreboard.StatusView
import app.snackbar.SuggestionView

/**
 * Animator listener whose start and end handling is selected by [kind].
 */
class AnimatorCallback : AnimatorListenerAdapter {
    val kind: Int
    val target: Any?
    val extra: Any?

    constructor(kind: Int, target: Any?, extra: Any?) : super() {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Kind 2 stores the task runner as target and the view as extra, matching the casts in
     * onAnimationEnd.
     */
    constructor(view: SuggestionView, taskRunner: TaskRunner) : this(2, taskRunner, view)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                (extra as RunningAnimators).remove(animation)
                (target as AnimatorTracker).currentAnimators.remove(animation)
            }
            1 -> {
                val holder = target as p_2
                holder.a.b()
                // Moves the same object's y back to 0 over 400 ms, using the interpolator passed
                // in as extra.
                val objectAnimator = ObjectAnimator.ofFloat(holder.a, "y", 0.0f)
                objectAnimator.setDuration(400L)
                objectAnimator.setInterpolator(extra as PathInterpolator)
                objectAnimator.start()
                super.onAnimationEnd(animation)
            }
            2 -> {
                (extra as View).setTag(TagIds.tag_y_suggest_anim, null)
                (target as TaskRunner).run()
            }
            3 -> {
                (target as AnimatedController).animating = false
                (extra as ActionTask).run()
            }
            else -> {
                // Every kind above 3, or below 0, ends here, so its target must be a StatusView
                // and its extra a Runnable. The flag is cleared before the runnable runs.
                super.onAnimationEnd(animation)
                (target as StatusView).scannedDelayed = false
                (extra as Runnable).run()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            // Kind 0 adds on start what onAnimationEnd removes, so the tracker lists only
            // animators still running.
            0 -> {
                (target as AnimatorTracker).currentAnimators.add(animation)
            }
            // Kind 4 sets the flag that its end handler clears.
            4 -> {
                super.onAnimationStart(animation)
                (target as StatusView).scannedDelayed = true
            }
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }
}
