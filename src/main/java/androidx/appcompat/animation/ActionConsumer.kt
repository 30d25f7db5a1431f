/*
 * Implements a Consumer whose accept casts the target to the type its integer action code expects
 * and runs one fixed step on it. A target of the wrong type for the code fails with a
 * ClassCastException.
 */
package androidx.appcompat.animation

import android.view.View
import com.samsung.android.sm.score.data.DetailItem
import java.util.function.Consumer
import settings.SettingsPolicy

/**
 * Runs one of several small actions on the accepted object, chosen by [action].
 */
class ActionConsumer(@JvmField val action: Int) : Consumer<Any> {

    /**
     * The policy argument is ignored, and the action is always 1, which normalizes a DetailItem's
     * rank.
     */
    constructor(policy: SettingsPolicy) : this(1)

    override fun accept(target: Any) {
        when (action) {
            0 -> SeslRecoilAnimator.Holder.a(target as SeslRecoilAnimator)
            1 -> (target as DetailItem).rank = SettingsPolicy.normalizeCode(target.rank)
            2 -> (target as DetailItem).status = 0
            3 -> (target as View).apply {
                setRenderEffect(null)
                invalidate()
            }

            4 -> (target as View).invalidate()

            else -> (target as View).apply v@{
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
        }
    }

}
