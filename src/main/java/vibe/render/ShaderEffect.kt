package vibe.render

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.view.Choreographer
import effect.RunningState
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer

/**
 * A runtime-shader effect drawn frame by frame. Uniform updates are queued and applied to the
 * shader when it is next built; while RUNNING, each frame marks the effect dirty and asks for the
 * next frame. Listeners hear the effect's state changes.
 */
abstract class ShaderEffect {
    var runningState: RunningState = RunningState.READY

    /** The shader needs to be built again before it is drawn. */
    var dirty = true

    val stateListeners = StateListeners()

    private val pendingUpdates = ConcurrentLinkedQueue<Consumer<Any?>>()

    val frameCallback: Choreographer.FrameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            if (runningState == RunningState.RUNNING) {
                dirty = true
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }

    abstract fun createRenderEffect(): RenderEffect

    abstract fun shaderInstance(): RuntimeShader?

    /** Loads the light map the shader samples; effects without one do nothing. */
    open fun loadLightmap(context: Context) {
    }

    /** Queues a uniform update for the shader; it is applied when the shader is next built. */
    @Suppress("UNCHECKED_CAST")
    fun queueUpdate(update: Consumer<*>) {
        pendingUpdates.add(update as Consumer<Any?>)
        dirty = true
    }

    /** Applies the queued updates to the shader and gives it (null while there is none). */
    fun createShader(): RuntimeShader? {
        val shader = shaderInstance() ?: return null
        while (true) {
            val update = pendingUpdates.poll() ?: break
            update.accept(shader)
        }
        return shader
    }

    /** Stops the frames: the effect is READY again and its frame callback is taken off. */
    open fun stop() {
        runningState = RunningState.READY
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    /** The listeners of an effect's state; dispatch hands each of them to an action. */
    class StateListeners {
        val listeners = CopyOnWriteArrayList<Any>()

        fun dispatch(action: Consumer<Any?>) {
            for (listener in listeners) {
                action.accept(listener)
            }
        }
    }
}
