/*
 * Reacts to animation start and end events with one listener class, where the integer id chosen at
 * construction decides what each event does. The fields target and run hold the objects that each
 * case casts to. These are a status view with a follow-up runnable, an animator tracker with a
 * running-animator set, a navigation holder with an interpolator, a suggestion view with a task,
 * or an adapter with a dispatch runnable. The secondary constructor fixes the id at 3.
 */
package app.dashboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator
import app.care.background.TaskRunnable
import app.dispatch.DispatchRunnable2
import app.preference.AnimatorTracker
import app.res.TagIds
import app.snackbar.SuggestionView
import app.ui.widget.AnimatedAdapter
import collection.RunningAnimators

/**
 * target and run are untyped, so each id depends on the caller passing the matching types. A
 * mismatch throws ClassCastException only when the event fires.
 */
class AnimatorCallbackListener(val id: Int, val target: Any?, val run: Any?) : AnimatorListenerAdapter() {

    /**
     * The argument order swaps: taskRunnable becomes target and suggestionView becomes run, which
     * is how case 3 casts them.
     */
    constructor(suggestionView: SuggestionView, taskRunnable: TaskRunnable) : this(3, taskRunnable, suggestionView)

    override fun onAnimationEnd(animator: Animator) {
        // Any id other than 0 to 3 falls into the else branch, which expects an AnimatedAdapter
        // and a DispatchRunnable2.
        when (this.id) {
            0 -> {
                super.onAnimationEnd(animator)
                (this.target as StatusView).isAnimating = false
                (this.run as Runnable).run()
                return
            }
            // Removes the finished animator from both collections. The start event for id 1 adds
            // it only to currentAnimators.
            1 -> {
                (this.run as RunningAnimators).remove(animator)
                (this.target as AnimatorTracker).currentAnimators.remove(animator)
                return
            }
            2 -> {
                val navigation = this.target as com.google.android.material.navigation.p_2
                navigation.a.b()
                // Starts a second 400 ms animation that moves the y property to 0, using the
                // PathInterpolator passed as run.
                val ofFloat = ObjectAnimator.ofFloat(navigation.a, "y", 0.0f)
                ofFloat.setDuration(400L)
                ofFloat.setInterpolator(this.run as PathInterpolator)
                ofFloat.start()
                super.onAnimationEnd(animator)
                return
            }
            // Clears the suggestion animation tag before the task runs.
            3 -> {
                (this.run as View).setTag(TagIds.tag_y_suggest_anim, null)
                (this.target as TaskRunnable).run()
                return
            }
            else -> {
                (this.target as AnimatedAdapter).isLoading = false
                (this.run as DispatchRunnable2).run()
                return
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        // Only ids 0 and 1 act on start; every other id just calls the adapter's method.
        when (this.id) {
            0 -> {
                super.onAnimationStart(animator)
                (this.target as StatusView).isAnimating = true
                return
            }
            1 -> {
                (this.target as AnimatorTracker).currentAnimators.add(animator)
                return
            }
            else -> {
                super.onAnimationStart(animator)
                return
            }
        }
    }
}
