/*
 * Runs one of three snackbar steps chosen by scRef: 0 lifts the snackbar above a bottom gesture
 * inset, 1 hides it, and any other value makes it visible and starts its show animation. The inset
 * step measures the gap between the view and the window bottom and adds any shortfall to the
 * bottom margin, recording the inset in insetApplied. The show step picks an animation by the
 * view's animationMode: a fade-and-scale set for 1, a content animation handed to
 * ContentAnimRunnable for 2 after every part is reset to transparent, and otherwise a slide up
 * from below its resting place.
 */
package app.snackbar

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import app.care.background.TaskRunnable
import app.ui.anim.ContentAnimRunnable
import app.ui.anim.EbsSettings
import com.google.android.material.R
import com.google.android.material.snackbar.SnackbarContentLayout

internal class SnackbarShowRunnable(@JvmField val snackbar: SnackbarHelper, private val scRef : Int) : Runnable {

    override fun run() {
        when (scRef) {
            0 -> {
                // Both the view and the context must be present; otherwise nothing is measured or
                // changed.
                if (snackbar.view == null || snackbar.context == null) {
                    return
                }
                val context = snackbar.context

               val windowMetrics =
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
                val height = windowMetrics.bounds.height()

                val snackbarLocation = IntArray(2)
                snackbar.view.getLocationInWindow(snackbarLocation)

                // Gap from the view's bottom edge to the window bottom, with translation added
                // back: for a window height of 2000, a top of 1800, a view height of 150 and a
                // translationY of 0, the gap is 2000 - 1950 = 50.
                val snackbarPosition =
                    height - (snackbarLocation[1] + snackbar.view.height) + snackbar.view.translationY.toInt()

                // A gap that already reaches the inset needs no margin change, but insetApplied
                // still records the inset.
                if (snackbarPosition >= snackbar.gestureInset) {
                    snackbar.insetApplied = snackbar.gestureInset
                    return
                }
                // Only margin layout params can carry the extra bottom margin; with other params
                // nothing changes and insetApplied is not updated.
                if (snackbar.view.layoutParams !is ViewGroup.MarginLayoutParams) {
                    Log.w(
                        SnackbarHelper.TAG,
                        "Unable to apply gesture inset because layout params are not MarginLayoutParams"
                    )
                    return
                }

                val params = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
                snackbar.insetApplied = snackbar.gestureInset
                // Raises the margin by the shortfall: an inset of 80 with a gap of 50 adds 30.
                params.bottomMargin =
                    params.bottomMargin + (snackbar.gestureInset - snackbarPosition)
                snackbar.view.requestLayout()
            }
            1 -> snackbar.hide()
            else -> {
                val currentView = snackbar.view ?: return

                // Only a view that is already attached to a parent is made visible.
                if (snackbar.view.parent != null) {
                    snackbar.view.visibility = View.VISIBLE
                }

                // Mode 1 runs a 0-to-1 animator on the content layout and a 0.2-to-1 animator
                // through SnackbarAlphaListener together; the set's 150 ms duration and
                // ENTER_INTERPOLATOR apply to both children.
                if (snackbar.view.animationMode == 1) {
                    val scaleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = snackbar.showInterpolator
                        addUpdateListener(SnackbarFadeUpdateListener(1, snackbar, snackbar.view.findViewById(R.id.snackbar_content_layout)))
                    }

                    val contentAnimator = ValueAnimator.ofFloat(.2f, 1f).apply {
                        interpolator = snackbar.hideInterpolator
                        addUpdateListener(SnackbarAlphaListener(snackbar, 0))
                    }

                    val animatorSet = AnimatorSet().apply {
                        // The snackbar is marked as shown while the set is being built, before the
                        // animation starts.
                        snackbar.setShown(true)
                        playTogether(scaleAnimator, contentAnimator)
                        duration = 150L
                        interpolator = SnackbarHelper.ENTER_INTERPOLATOR
                        addListener(SnackbarAnimatorListener(snackbar, 0))
                    }
                    animatorSet.start()
                } else if (snackbar.view.animationMode == 2) {
                    // TaskRunnable type 9 wrapping this runnable is the callback handed to
                    // ContentAnimRunnable.
                    val showCallback = TaskRunnable(9,this)

                    val contentLayout =
                        snackbar.view.findViewById<SnackbarContentLayout>(R.id.snackbar_content_layout)
                    val textView = contentLayout.findViewById<TextView>(R.id.snackbar_text)
                    val actionView =
                        contentLayout.findViewById<Button>(R.id.snackbar_action)
                    val context = contentLayout.context

                    // Turning clipping off on the content layout and its parent lets children draw
                    // outside their bounds while they animate.
                    if (contentLayout.parent is ViewGroup) {
                        (contentLayout.parent as ViewGroup).clipChildren = false
                        (contentLayout.parent as ViewGroup).clipToPadding = false
                    }
                    contentLayout.clipChildren = false
                    contentLayout.clipToPadding = false
                    // Every part starts fully transparent at normal scale, so the posted animation
                    // begins from a known state.
                    snackbar.view.alpha = 0f
                    contentLayout.alpha = 0f
                    contentLayout.scaleX = 1f
                    contentLayout.scaleY = 1f

                    if (contentLayout.hasBackground()) {
                        // The background is mutated before its alpha is set to 0, so the change
                        // stays on this layout's drawable instead of shared drawable state.
                        contentLayout.background?.let { contentLayoutBackground ->
                            val background: Drawable = contentLayoutBackground.mutate()
                            background.alpha = 0
                            background.invalidateSelf()
                        }
                    }

                    EbsSettings.applyPadding(
                        contentLayout,
                        0,
                        0,
                        0,
                        0
                    )

                    // Text and action views are optional; any that exist are made visible but
                    // transparent, leaving their appearance to the posted animation.
                    textView?.let {
                        it.alpha = 0f
                        it.scaleX = 1f
                        it.scaleY = 1f
                        it.visibility = View.VISIBLE
                    }
                    actionView?.let {
                        it.alpha = 0f
                        it.scaleX = 1f
                        it.scaleY = 1f
                        it.visibility = View.VISIBLE
                    }

                    // Posting defers the animation to a later turn of the view's message queue,
                    // after all the resets above.
                    contentLayout.post(
                        ContentAnimRunnable(
                            contentLayout,
                            showCallback,
                            context,
                            snackbar.view,
                            SnackbarHelper.DURATION,
                            textView,
                            actionView,
                        )
                    )
                } else {
                    // Start offset equals the height plus any bottom margin, for example 150 + 16
                    // = 166 pixels below rest, animated back to 0 over snackbar.duration.
                    var translationYBottom = snackbar.view.height
                    val params = snackbar.view.layoutParams
                    if (params is ViewGroup.MarginLayoutParams) {
                        translationYBottom += params.bottomMargin
                    }
                    snackbar.view.translationY = translationYBottom.toFloat()
                    val animator = ValueAnimator()
                    animator.setIntValues(translationYBottom, 0)
                    animator.interpolator = snackbar.slideInterpolator
                    animator.duration = snackbar.duration.toLong()
                    animator.addListener(SnackbarAnimatorListener(snackbar, 2))
                    animator.addUpdateListener(SnackbarAlphaListener(snackbar, 1))
                    animator.start()
                }
            }
        }
    }
}
