package pager

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ebs.ui.EbsFragmentAdapter
import lifecycle.LifecycleStage

/**
 * Keeps the page fragments of [adapter] at the right lifecycle: the page shown is resumed, the
 * others stay started. It hears page changes ([pageCallback]), data changes ([dataObserver]) and
 * the host's lifecycle ([lifecycleObserver]) while the adapter is attached to [viewPager].
 */
class FragmentLifecycleEnforcer(@JvmField val adapter: EbsFragmentAdapter) {
    @JvmField
    var viewPager: ViewPager2? = null

    @JvmField
    var pageCallback: ViewPager2.OnPageChangeCallback? = null

    @JvmField
    var dataObserver: RecyclerView.AdapterDataObserver? = null

    @JvmField
    var lifecycleObserver: LifecycleObserver? = null

    private var primaryItemId = RecyclerView.NO_ID

    fun updateMaxLifecycle(dataSetChanged: Boolean) {
        val pager = viewPager ?: return
        if (adapter.fragmentManager.O()) {
            return
        }
        if (adapter.fragments.size() == 0 || adapter.c() == 0) {
            return
        }
        val current = pager.currentItem
        if (current >= adapter.c()) {
            return
        }
        val currentId = adapter.d(current)
        if (currentId == primaryItemId && !dataSetChanged) {
            return
        }
        val currentFragment = adapter.fragments.get(currentId) as Fragment?
        if (currentFragment == null || !currentFragment.isAdded) {
            return
        }
        primaryItemId = currentId
        val transaction = androidx.fragment.app.a_2(adapter.fragmentManager)
        for (index in 0 until adapter.fragments.size()) {
            val fragment = adapter.fragments.valueAt(index) as Fragment
            if (!fragment.isAdded || adapter.fragments.keyAt(index) == primaryItemId) {
                continue
            }
            transaction.m(fragment, LifecycleStage.STARTED)
            fragment.setMenuVisibility(false)
        }
        currentFragment.setMenuVisibility(true)
        transaction.m(currentFragment, LifecycleStage.RESUMED)
        if (!transaction.isEmpty) {
            transaction.commitNow()
        }
    }

    companion object {
        /** The pager whose list [view] is. */
        @JvmStatic
        fun findViewPager(view: RecyclerView): ViewPager2 {
            val parent = view.parent
            if (parent is ViewPager2) {
                return parent
            }
            throw IllegalStateException("Expected ViewPager2 instance. Got: $parent")
        }
    }
}
