/*
 * Ties a ComposeHostView's composition to its view tree lifecycle. An attached view gets a
 * LifecycleDisposer at once. Otherwise an AttachStateListener waits for attach, and meanwhile a
 * shared Ref holds a DetachCleanup; the returned AwaitFlow is built over that Ref.
 */
package app.ui

import androidx.fragment.app.h0_2
import app.dispatch2.AwaitFlow
import b1.ErrorLog
import e1.DetachCleanup
import kotlin.jvm.internal.Ref
import app.core.SharedHandle
import v3.ViewTreeLifecycle
import y0.SharedMarker

object LifecycleResolver : CompositionDisposalStrategy, SharedMarker, SharedHandle, HostCallback, HostListener {

    @JvmField
    val HELPER = StrategyHelper()

    override fun install(view: ComposeHostView): () -> Any? {
        if (view.isAttachedToWindow) {
            val lo = ViewTreeLifecycle.findOwner(view) ?: run {
                ErrorLog.error("View tree for $view has no ViewTreeLifecycleOwner")
                throw h0_2(0)
            }
            return LifecycleDisposer.install(view, lo.lifecycle)
        }
        // Not attached yet: defer the install until the view is attached
        val disposer = Ref.ObjectRef<Any?>()
        val listener = AttachStateListener(0, view, disposer)
        view.addOnAttachStateChangeListener(listener)
        disposer.element = DetachCleanup(4, view, listener)
        return AwaitFlow(5, disposer)
    }
}
