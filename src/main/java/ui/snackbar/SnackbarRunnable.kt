/*
 * Runs one of three snackbar steps on its owner, chosen by mode. Mode 0 keeps the view at least
 * the owner's gesture inset above the window bottom, mode 1 hides the view, and any other value
 * starts the show animation. The view's animation mode picks the show animation: 1 fades in
 * through an AnimatorSet, 2 resets the content to transparent and posts a ScaleAnimationTask, and
 * any other value slides the view up from below. The fade and slide paths report to the owner
 * through listener objects built with it.
 */
package ui.snackbar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.SnackbarContentLayout
import com.samsung.android.lool.R
import animation.SnackbarFadeListener
import app.selectlist.TaskRunner
import view.scale.ScaleAnimationTask
import view.scale.ScaleHelper

class SnackbarRunnable(val owner: BaseTransientBar, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Does nothing if the owner has no view or context yet.
                val anchorView = owner.view ?: return
                val context = owner.context ?: return
                val windowHeight =
                    (context.getSystemService("window") as WindowManager).getCurrentWindowMetrics()
                        .getBounds().height()
                val anchorLocation = IntArray(2)
                anchorView.getLocationInWindow(anchorLocation)
                // Gap between the view's bottom edge and the window bottom, counting the
                // translation truncated to an int; for example, a window of 2400, a view top of
                // 2200, a height of 100 and translationY 0 give 100.
                val distanceToWindowBottom =
                    windowHeight - (anchorLocation[1] + anchorView.height) + anchorView.translationY
                    .toInt()
                val gestureInset = owner.gestureInset
                // When the gap already covers the inset, the inset is only recorded and no margin
                // changes.
                if (distanceToWindowBottom >= gestureInset) {
                    owner.appliedInset = gestureInset
                } else {
                    val anchorLayoutParams = anchorView.layoutParams
                    // Without margin params the view cannot be moved, so only a warning is logged
                    // and appliedInset keeps its old value.
                    if (anchorLayoutParams !is ViewGroup.MarginLayoutParams) {
                        Log.w(
                            BaseTransientBar.Companion.TAG,
                            "Unable to apply gesture inset because layout params are not MarginLayoutParams"
                        )
                    } else {
                        owner.appliedInset = gestureInset
                        val anchorLayoutParamsMargins = anchorLayoutParams
                        // Adds the shortfall to the bottom margin; for example, an inset of 48 and
                        // a gap of 30 add 18, and requestLayout applies the change.
                        anchorLayoutParamsMargins.bottomMargin += gestureInset -
                                distanceToWindowBottom
                        anchorView.requestLayout()
                    }
                }
            }

            1 -> {
                owner.hideView()
                return
            }

            else -> {
                val view = owner.view
                if (view == null) {
                    return
                }
                // Only a view that is already added to a parent is made visible.
                if (view.getParent() != null) {
                    view.setVisibility(View.VISIBLE)
                }
                if (view.getAnimationMode() == 1) {
                    val animator: ValueAnimator =
                        ValueAnimator.ofFloat(0.0f, 1.0f)
                    val snackbarObjectAnimators = arrayOf<Animator>(animator)
                    animator.setInterpolator(owner.fadeInInterpolator)
                    val contentView = view.findViewById<SnackbarContentLayout>(R.id.snackbar_content_layout)
                    animator.addUpdateListener(
                        SnackbarFadeListener(1, owner, contentView)
                    )

                    // created but not played by the set below
                    val contentObjectAnimator =
                        ValueAnimator.ofFloat(0.2f, 1.0f)
                    contentObjectAnimator.setInterpolator(owner.scaleInterpolator)
                    contentObjectAnimator.addUpdateListener(
                        SizeKey(owner, 0)
                    )

                    val animatorSet = AnimatorSet()
                    owner.setAnimating(true)
                    animatorSet.playTogether(*snackbarObjectAnimators)
                    // The set passes its 150 ms duration and its FAST_OUT_SLOW_IN interpolator to
                    // its child, which replaces the fade-in interpolator set on the animator
                    // above.
                    animatorSet.setDuration(150L)
                        .setInterpolator(BaseTransientBar.Companion.FAST_OUT_SLOW_IN)
                    animatorSet.addListener(
                        ExpirationTimeoutTask(owner, 0)
                    )
                    animatorSet.start()
                } else if (view.getAnimationMode() == 2) {
                    // This mode only prepares a start state here; the posted ScaleAnimationTask
                    // receives SCALE_DURATION and this TaskRunner.
                    val duration: Int = BaseTransientBar.Companion.SCALE_DURATION
                    val postRunnable = TaskRunner(2, this)
                    val contentView_scale = view.findViewById<SnackbarContentLayout>(R.id.snackbar_content_layout)
                    val mTextView = contentView_scale.findViewById<TextView?>(R.id.snackbar_text)
                    val mActionView = contentView_scale.findViewById<Button?>(R.id.snackbar_action)
                    val context = contentView_scale.getContext()
                    val parent = contentView_scale.getParent()
                    // Turning off clipping on the content and its parent lets children that draw
                    // beyond their bounds stay visible.
                    if (parent != null && parent is ViewGroup) {
                        parent.setClipChildren(false)
                        parent.setClipToPadding(false)
                    }
                    contentView_scale.setClipChildren(false)
                    contentView_scale.setClipToPadding(false)
                    //Give init status.
                    view.setAlpha(0f)
                    contentView_scale.setAlpha(0f)
                    contentView_scale.scaleX = 1f
                    contentView_scale.scaleY = 1f
                    if (contentView_scale.a()) {
                        val background = contentView_scale.getBackground()
                        if (background != null) {
                            // mutate gives this view its own drawable state, so setting alpha 0
                            // leaves other users of the same drawable unchanged.
                            val mutateDrawable = background.mutate()
                            mutateDrawable.setAlpha(0)
                            mutateDrawable.invalidateSelf()
                        }
                    }
                    //padding scale
                    ScaleHelper.setPaddingScale(contentView_scale, 0, 0, 0, 0)
                    // Text and action stay VISIBLE with alpha 0, so they keep their layout space
                    // while unseen; either one may be absent, which the null checks handle.
                    if (mTextView != null) {
                        mTextView.setAlpha(0f)
                        mTextView.scaleX = 1f
                        mTextView.scaleY = 1f
                        mTextView.setVisibility(View.VISIBLE)
                    }
                    if (mActionView != null) {
                        mActionView.setAlpha(0f)
                        mActionView.scaleX = 1f
                        mActionView.scaleY = 1f
                        mActionView.setVisibility(View.VISIBLE)
                    }
                    // Post new action for first update snackbar attributions
                    contentView_scale.post(
                        ScaleAnimationTask(
                            contentView_scale,
                            postRunnable,
                            context,
                            view,
                            duration,
                            mTextView,
                            mActionView
                        )
                    )
                } else {
                    // The start offset is the view height plus any bottom margin; for example, a
                    // height of 120 and a margin of 16 start the view 136 pixels down, and it
                    // animates back to 0.
                    var translationYBottom = view.height
                    val layoutParams = view.getLayoutParams()
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        translationYBottom += layoutParams.bottomMargin
                    }
                    view.setTranslationY(translationYBottom.toFloat())
                    val translationYAnimator = ValueAnimator()
                    translationYAnimator.setIntValues(translationYBottom, 0)
                    translationYAnimator.setInterpolator(owner.slideInInterpolator)
                    // Uses the owner's slide interpolator and duration; the listener and update
                    // listener are built with the owner.
                    translationYAnimator.setDuration(owner.slideInDuration)
                    translationYAnimator.addListener(
                        ExpirationTimeoutTask(
                            owner, 2
                        )
                    )
                    translationYAnimator.addUpdateListener(
                        SizeKey(owner, 1)
                    )
                    translationYAnimator.start()
                }
            }
        }
    }
}
