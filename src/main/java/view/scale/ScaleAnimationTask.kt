package view.scale

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

/**
 * Posted once a bar's content is laid out: fades the bar [view], its [content], text and action in
 * over [duration] ms. [onCancel] runs if the animation is cancelled.
 */
class ScaleAnimationTask(
    val content: View,
    val onCancel: Runnable,
    val context: Context,
    val view: View,
    val duration: Int,
    val textView: TextView?,
    val actionView: Button?
) : Runnable {
    override fun run() {
        val targets = listOfNotNull(view, content, textView, actionView)
        val set = AnimatorSet()
        set.playTogether(targets.map { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) })
        set.duration = duration.toLong()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                onCancel.run()
            }
        })
        set.start()
    }
}
