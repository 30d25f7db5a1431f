package pager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ebs.ui.EbsFragmentAdapter

/**
 * Attaches [holder]'s page fragment once the fragment manager may change again (its state is no
 * longer saved), then stops listening.
 */
class PendingAttachObserver(private val adapter: EbsFragmentAdapter, private val holder: FragmentPageHolder) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (adapter.fragmentManager.O()) {
            return
        }
        adapter.lifecycle.removeObserver(this)
        if (holder.a.isAttachedToWindow) {
            adapter.attachFragmentToHolder(holder)
        }
    }
}
