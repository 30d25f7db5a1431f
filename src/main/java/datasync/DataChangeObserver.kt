package datasync

import androidx.recyclerview.widget.RecyclerView
import pager.FragmentLifecycleEnforcer

/** Hears every change of a page adapter's data; kind 1 brings the pages' lifecycles up to date. */
class DataChangeObserver(private val kind: Int, private val target: Any) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        when (kind) {
            1 -> (target as FragmentLifecycleEnforcer).updateMaxLifecycle(true)
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = onChanged()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
}
