/*
 * Attach-state listener whose kind chooses its role. Kind 0 acts on attach: it finds the view
 * tree's lifecycle owner, installs a LifecycleDisposer, stores it in the shared Ref and
 * unregisters itself. Any other kind acts on detach: it unregisters and calls w() on its i2_2
 * state.
 */
package app.ui

import android.view.View
import androidx.compose.runtime.i2_2
import androidx.fragment.app.h0_2
import b1.ErrorLog
import kotlin.jvm.internal.Ref
import v3.ViewTreeLifecycle

class AttachStateListener(
    val kind: Int,
    val view: View,
    val state: Any
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> handleAttach(this.view)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {}
            else -> handleDetach(this.view)
        }
    }

    private fun handleAttach(view: View) {
        view as ComposeHostView
        val lo = ViewTreeLifecycle.findOwner(view) ?: run {
            ErrorLog.error("View tree for $view has no ViewTreeLifecycleOwner")
            // A view tree without a lifecycle owner is logged, then thrown as h0_2.
            throw h0_2(0)
        }
        // Hand the disposer created on attach back to the waiting holder
        @Suppress("UNCHECKED_CAST")
        (state as Ref.ObjectRef<Any?>).element = LifecycleDisposer.install(view, lo.lifecycle)
        // One-shot: it is removed after the first attach, so a later reattach does not install a
        // second disposer.
        view.removeOnAttachStateChangeListener(this)
    }

    private fun handleDetach(view: View) {
        view.removeOnAttachStateChangeListener(this)
        (state as i2_2).w()
    }
}
