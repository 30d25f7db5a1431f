/*
 * Acts as a single-argument callback in one of two roles chosen by a. With a of 0, it rejects a
 * read of the state itself and records each TrackedState argument in the dependency map under the
 * smallest level seen. Otherwise it takes a ValueAnimator, removes it from the runner's running
 * animators, builds fresh animators for the same target and spec, starts them and adds them to the
 * running list.
 */
package androidx.compose.runtime

import android.animation.ValueAnimator
import collection.IntValueMap
import internals.IntCell
import snapshot.TrackedState
import transition.TransitionRunner
import transition.TransitionSpec
import transition.TransitionTarget

class i0_2(
    val b: Int,
    val a: Int,
    val c: Any,
    val d: Any,
    val t: Any
) : Function1<Any?, Any?> {


    override fun invoke(@Suppress("UNCHECKED_CAST") value: Any?): Any? = when (a) {
        0 -> {
            val state = c as k0_2
            val level = d as IntCell

            val dependencies = t as IntValueMap

            if (value === state) {
                throw IllegalStateException(
                    "A derived state calculation cannot read itself"
                )
            }

            if (value is TrackedState) {
                // The stored level is the smaller of the current and any existing one. For
                // example, level 3 and b 1 give 2: an existing entry of 1 stays 1, while an absent
                // entry counts as Int.MAX_VALUE, so 2 is stored.
                val currentLevel = level.value - b

                val index = dependencies.indexOf(value)

                val entryLevel = if (index >= 0) dependencies.values[index] else Int.MAX_VALUE

                dependencies.put(minOf(currentLevel, entryLevel), value)
            }

            Unit
        }
        else -> {
            val runner = c as TransitionRunner
            val target = d as TransitionTarget

            val spec = t as TransitionSpec

            val anim = value as ValueAnimator

            val running = runner.runningAnimators

            running.remove(anim)

            val restarted = TransitionRunner.createAnimators(target, spec, b, runner, true)

            for (animator in restarted) {
                (animator as ValueAnimator).start()
            }

            running.addAll(restarted)

            Unit
        }
    }


}
