/*
 * Turns a value passed to invoke into a queued update on a SpotShaderEffect, with kind choosing
 * the form: 0 sends an Int through ShaderUpdater, 1 a PointF position and 2 a Float scale.
 */
package app.shader

import android.graphics.PointF
import vibe.render.ShaderUpdater

class ValueCallback(private val slot: Int, private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
    /**
     * Kind 3 falls to the else branch, which inserts target into the list given to invoke at index
     * slot and returns the Boolean from addAll.
     */
    constructor(slot: Int, target: Collection<*>) : this(slot, 3, target)

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            // A wrong type for target or obj throws ClassCastException.
            0 -> {
                (target as SpotShaderEffect).queueUpdate(
                    ShaderUpdater(
                        obj as Int,
                        slot,
                        target
                    )
                )
                Unit
            }

            1 -> {
                (target as SpotShaderEffect).queueUpdate(
                    SpotPositionConsumer(
                        target,
                        slot,
                        (obj as Any) as PointF
                    )
                )
                Unit
            }

            2 -> {
                (target as SpotShaderEffect).queueUpdate(
                    SpotScaleConsumer(
                        target,
                        slot,
                        obj as Float
                    )
                )
                Unit
            }

            else -> {
                (obj as MutableList<Any?>).addAll(
                    slot,
                    target as Collection<*>
                )
            }
        }
    }
}
