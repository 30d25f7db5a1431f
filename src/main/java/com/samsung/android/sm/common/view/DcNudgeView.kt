/*
 * Shows a nudge banner that inflates dc_nudge_view as its only child and keeps its effect target,
 * icon and text in a MultiTaskHolder. It drives a guiding-light effect from ComposeContext around
 * the target. Construction picks a dark or light NudgeConfig from the night mode and clamps the
 * corner radius. It then hands the target's touches to the effect's ChangeTargetImpl, turns light
 * movement off and pauses the color control. Text, icon and click listener calls go to the
 * holder's views rather than to this view. setVisibility and refreshLightEffect both start the
 * effect when the view is visible and stop it otherwise.
 */
package com.samsung.android.sm.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.math.MathUtils

import device.DeviceInfo

import com.samsung.android.lool.R

import app.shared.MultiTaskHolder

import app.floatingbottom.OnClickWrapper

import nudge.ChangeTargetImpl
import nudge.ComposeContext
import nudge.GuidingLightDrawable
import nudge.NudgeConfig
import nudge.XAxisRenderer

class DcNudgeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        const val unsetValue = 0
    }

    val nudgeViews: MultiTaskHolder
    /**
     * Null until the end of init, so calls that reach the effect earlier skip it.
     */
    val guidingLight: ComposeContext?

    private fun getNudgeConfigByUiMode(): NudgeConfig {
        val currentUiMode = resources.configuration.uiMode
        // Only the night bits of uiMode count; an undefined value or any other value falls back to
        // the dark config.
        return when (currentUiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) {
            android.content.res.Configuration.UI_MODE_NIGHT_YES -> {
                NudgeConfig.create(NudgeConfig.DARK)
            }

            android.content.res.Configuration.UI_MODE_NIGHT_NO -> {
                NudgeConfig.create(NudgeConfig.LIGHT)
            }

            else -> {
                NudgeConfig.create(NudgeConfig.DARK)
            }
        }
    }

    fun refreshLightEffect() {
        // A visible view starts the effect; otherwise it is stopped. The null check covers calls
        // made before init assigns guidingLight.
        if (visibility == View.VISIBLE) {
            val guidingLight = this.guidingLight
            if (guidingLight != null) {
                ComposeContext.startLightEffect(guidingLight)
            }
        } else {
            val guidingLight = this.guidingLight
            if (guidingLight != null) {
                ComposeContext.stopLightEffect(guidingLight)
            }
        }
    }

    /**
     * Reads the holder's extra slot as a TextView, the same slot that setNudgeText writes.
     */
    fun getNudgeText(): CharSequence = (nudgeViews.extra as TextView).text

    fun setNudgeIcon(drawable: Drawable?) {
        (nudgeViews.tertiary as ImageView).setImageDrawable(drawable)
    }

    fun setNudgeText(text: CharSequence) {
        (nudgeViews.extra as TextView).text = text
    }

    /**
     * The listener, even a null one, is wrapped in OnClickWrapper and set on the holder's
     * secondary view, not on this view.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        (nudgeViews.secondary as LinearLayout).setOnClickListener(OnClickWrapper(listener, 1))
    }

    override fun setVisibility(visibility: Int) {
        // Same start-or-stop choice as refreshLightEffect, run before the visibility actually
        // changes.
        if (visibility == View.VISIBLE) {
            val guidingLight = this.guidingLight
            if (guidingLight != null) {
                ComposeContext.startLightEffect(guidingLight)
            }
        } else {
            val guidingLight = this.guidingLight
            if (guidingLight != null) {
                ComposeContext.stopLightEffect(guidingLight)
            }
        }
        super.setVisibility(visibility)
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, then added explicitly and cast to LinearLayout.
        val root =
            inflater.inflate(R.layout.dc_nudge_view, this, false).also { this.addView(it) } as LinearLayout
        val nudgeEffectTarget =
            DeviceInfo.findChildView<LinearLayout>(R.id.nudge_effect_target, root)
        val nudgeIcon = DeviceInfo.findChildView<ImageView>(R.id.nudge_ic, root)
        val nudgeText = DeviceInfo.findChildView<TextView>(R.id.nudge_text, root)

        // Construction fails with a NullPointerException that names the first missing resource,
        // checked in the order target, icon, text.
        if (nudgeEffectTarget == null || nudgeIcon == null || nudgeText == null) {
            val missingId = when {
                nudgeEffectTarget == null -> R.id.nudge_effect_target
                nudgeIcon == null -> R.id.nudge_ic
                else -> R.id.nudge_text
            }
            val missingResName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingResName")
        }
        nudgeViews = MultiTaskHolder(root, nudgeEffectTarget, nudgeIcon, nudgeText, 12)
        val cornerRadiusPixel = resources.getDimensionPixelSize(
            R.dimen.nudge_radius
        ).toFloat()
        val nudgeConfig = getNudgeConfigByUiMode()
        val guidingLight = ComposeContext(context, nudgeEffectTarget, nudgeConfig)

        // The radius may not exceed half of the target's shorter side
        var mMaxPaddingWithoutMaxRadius = 0f
        // If the target has no size yet (width or height 0), the unclamped radius itself becomes
        // the upper bound.
        val target = guidingLight.targetRef.get() as View?
        if (target != null) {
            if (target.width == 0 || target.height == 0) {
                mMaxPaddingWithoutMaxRadius = cornerRadiusPixel
            } else {
                // Otherwise the bound is half the shorter side: a 100 x 40 px target gives min(50,
                // 20) = 20, so a 24 px radius is clamped to 20 while a 10 px radius stays 10.
                var width: Float = target.width / 2f
                var height: Float = target.height / 2f
                if (width > height) {
                    width = height
                }
                mMaxPaddingWithoutMaxRadius = width
            }
        }
        // The lower bound of 2 px applies in every case.
        val finalCornerRadius =
            MathUtils.clamp(cornerRadiusPixel, 2f, mMaxPaddingWithoutMaxRadius)
        Log.i("GuidingLightEffect", "setCornerRadiusPixel: $finalCornerRadius")
        val drawable = guidingLight.drawableHolder.peek() as GuidingLightDrawable?
        if (drawable != null) {
            // The radius goes through the drawable's update queue, and only when the holder
            // already has a drawable.
            drawable.queueUpdate { drawable.cornerRadiusPixel = finalCornerRadius }
        }

        val changeTarget: ChangeTargetImpl = guidingLight.changeTarget
        // Touches on the effect's target view are forwarded to ChangeTargetImpl.onTouch, whose
        // return value decides whether the event is consumed.
        changeTarget.targetView.setOnTouchListener { view, event -> changeTarget.onTouch(view, event) }
        val movement = XAxisRenderer.NONE
        val isRunning = guidingLight.isRunning
        Log.i("GuidingLightEffect", "setLightMovement: $movement, isRunning: $isRunning")
        // Movement is set to NONE on the config passed to ComposeContext, and then the color
        // control is paused.
        nudgeConfig.lightMovement = movement
        guidingLight.colorControl.pause()
        Log.i(
            "GuidingLightEffect",
            "Light movement disabled - colorControl paused"
        )

        // Assigned last, so setVisibility and refreshLightEffect reach the effect only after setup
        // is complete.
        this.guidingLight = guidingLight
    }
}
