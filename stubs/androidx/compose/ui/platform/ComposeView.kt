// Stand-in for Compose UI ComposeView: a view whose children are the views its composable content emits; the
// content is composed again when a state it read changes.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.BoxLayout
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.d0_2

/** When a ComposeView lets go of its composition. */
fun interface ViewCompositionStrategy {
    /** Arranges for [dispose] to run when [view] is done with its composition. */
    fun installFor(view: ComposeView, dispose: () -> Unit)

    companion object {
        @JvmField
        val DisposeOnDetachedFromWindow = ViewCompositionStrategy { view, dispose ->
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) = dispose()
            })
        }

        /** The view tree of a fragment is detached when its lifecycle is destroyed. */
        @JvmField
        val DisposeOnViewTreeLifecycleDestroyed = DisposeOnDetachedFromWindow
    }
}

/** Applies emitted nodes as child views. */
class ViewApplier(root: ViewGroup) : AbstractApplier<View>(root) {
    override fun a(index: Int, node: View) {
        val parent = c as ViewGroup
        val params = (node as? BoxLayout)?.layoutParamsIn(parent)
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parent.addView(node, index, params)
    }

    override fun h(index: Int, node: View) {}

    override fun remove(index: Int, count: Int) {
        (c as ViewGroup).removeViews(index, count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        val parent = c as ViewGroup
        val moved = (0 until count).map { parent.getChildAt(from) }.onEach { parent.removeView(it) }
        val dest = if (from < to) to - count else to
        moved.forEachIndexed { i, view -> parent.addView(view, dest + i) }
    }

    override fun p() {
        (b as ViewGroup).removeAllViews()
    }
}

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var composition: d0_2? = null
    private var strategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindow
    private var strategyInstalled = false

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        this.strategy = strategy
    }

    fun setContent(content: @Composable () -> Unit) {
        val current = composition ?: d0_2(null, ViewApplier(this)).also { composition = it }
        if (!strategyInstalled) {
            strategyInstalled = true
            strategy.installFor(this) { disposeComposition() }
        }
        current.setContent { _: Any?, _: Any? -> content() }
    }

    fun disposeComposition() {
        composition?.dispose()
        composition = null
    }

    val hasComposition: Boolean get() = composition != null
}
