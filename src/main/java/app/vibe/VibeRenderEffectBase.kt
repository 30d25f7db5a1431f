/*
 * Base for shader effects driven by value animators. Subclasses supply one ShaderEffect and
 * optional animators through buildEffects. start, stop and pause act on these and then recurse
 * into child effects in list order. start moves READY effects to RUNNING and posts their frame
 * callback. stop cancels the animators and stops every effect that is not READY. Each effect's
 * stateListeners receive an event on every start and stop.
 */
package app.vibe

import android.animation.ValueAnimator
import android.util.Log
import android.view.Choreographer
import androidx.appcompat.animation.a_2
import config.BaseConfig
import effect.RunningState
import vibe.render.ShaderEffect
import render.EffectRenderer

abstract class VibeRenderEffectBase(
    config: BaseConfig
) {
    val renderer = EffectRenderer()
    val effects: ArrayList<ShaderEffect> = ArrayList()
    val animators: ArrayList<ValueAnimator> = ArrayList()
    val childEffects: ArrayList<VibeRenderEffectBase> = ArrayList()


    init {
        // buildEffects is called from the base constructor, so subclass properties are not yet
        // initialized when it runs.
        val (shaderEffect, valueAnimators) = buildEffects(config)
        effects.add(shaderEffect)
        valueAnimators?.let { animators.addAll(it) }
    }

    abstract fun buildEffects(config: BaseConfig): Pair<ShaderEffect, List<ValueAnimator>?>

    val primaryEffect: ShaderEffect?
        get() = if (effects.size >= 1) effects[0] as? ShaderEffect else null

    /**
     * pause acts only on animators and children; it leaves effect running states and listeners
     * untouched.
     */
    fun pause() {
        for (animator in animators) {
            animator.pause()
        }
        for (child in childEffects) {
            child.pause()
        }
    }

    fun start() {
        for (animator in animators) {
            animator.start()
        }
        for (effect in effects) {
            Log.i("VibeRenderEffectBase", "start - runningState: ${effect.runningState}")
            if (effect.runningState != RunningState.RUNNING) {
                if (effect.runningState == RunningState.READY) {
                    effect.runningState = RunningState.RUNNING
                    Log.i("VibeRenderEffectBase", "attachFrameCallback")
                    // Choreographer.getInstance requires a thread with a Looper, so start must be
                    // called on such a thread.
                    Choreographer.getInstance().postFrameCallback(effect.frameCallback)
                } else {
                    Log.i("VibeRenderEffectBase", "effect is already in running state.")
                }
            }
            effect.stateListeners.dispatch(a_2(4))
        }
        for (child in childEffects) {
            child.start()
        }
    }

    fun stop() {
        for (animator in animators) {
            animator.cancel()
        }
        for (effect in effects) {
            Log.i("VibeRenderEffectBase", "stop - runningState: ${effect.runningState}")
            if (effect.runningState != RunningState.READY) {
                effect.stop()
            }
            effect.stateListeners.dispatch(a_2(3))
        }
        for (child in childEffects) {
            child.stop()
        }
    }
}
