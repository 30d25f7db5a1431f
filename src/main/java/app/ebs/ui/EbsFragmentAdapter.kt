/*
 * Supplies pager pages backed by EbsMainBoardFragment. Three maps keyed by item id, which equals
 * the position, hold the fragments, their saved states and each item's container binding. Binding
 * a holder records its container id and creates the page fragment on first use from the pending
 * caller package and uid. The fragment is attached once its container is in a window, and
 * recycling removes it again, keeping saved state for ids still in range. While
 * fragmentManager.O() holds, removal is deferred through needsRefresh, and removeStaleFragments
 * prunes later. Attaching to a RecyclerView registers page, data and lifecycle observers through a
 * FragmentLifecycleEnforcer, and detaching removes them.
 */
package app.ebs.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Preconditions
import androidx.fragment.app.Fragment
import androidx.fragment.app.k1_2
import androidx.fragment.app.x0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import androidx.recyclerview.widget.t1_2
import app.analytics.util.SecurityController
import app.format.logIntMessage
import outline.Outlines
import app.glance.TaggedHolder
import collection.CompactSet
import collection.CompactSetIterator
import collection.LongIndexedMap
import com.samsung.android.sm.powermode.ebs.ui.VelvaLiaMainBoardActivity
import datasync.DataChangeObserver
import lifecycle.LifecycleStage
import lifecycle.LifecycleTracker
import lifecyclehooks.LifecycleHook
import pager.FragmentLifecycleEnforcer
import pager.FragmentPageHolder
import pager.PendingAttachObserver
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class EbsFragmentAdapter(activity: VelvaLiaMainBoardActivity) : r0_2() {
    /**
     * Created fragments, keyed by item id.
     */
    val fragments = LongIndexedMap(null)
    /**
     * Holds the Fragment.SavedState captured when an in-range page is removed. It is handed back
     * through setInitialSavedState when that position is created again.
     */
    val savedStates = LongIndexedMap(null)
    /**
     * Maps each item id to the generated id of the FrameLayout it is bound to, and
     * getItemIdForHolder searches it by value.
     */
    val holderIds = LongIndexedMap(null)
    /**
     * Its content list must stay empty, because every attach and remove path throws if the list
     * holds any element.
     */
    val mutationGuard = TaggedHolder(12)
    /**
     * Set when a removal is deferred because fragmentManager.O() held. removeStaleFragments does
     * nothing until it is true.
     */
    var needsRefresh = false
    /**
     * While true, removeStaleFragments removes only out-of-range ids and leaves needsRefresh set.
     */
    var pendingUpdates = false
    val fragmentManager: k1_2
    val lifecycle: LifecycleTracker
    val activity: VelvaLiaMainBoardActivity
    var tabMediator: FragmentLifecycleEnforcer? = null

    /**
     * Returned by c() and used as the upper bound in isValidItemId. At 1, only id 0 counts as
     * valid.
     */
    var pageCount = 1
    /**
     * Copied into the arguments of the next fragment created and then reset, so only that one
     * fragment receives them.
     */
    var callerPackage = ""
    var callerUid = 0

    /**
     * Hold the fragments most recently created for positions 0 and 1.
     */
    var allAppsFragment: EbsMainBoardFragment? = null
    var essentialAppsFragment: EbsMainBoardFragment? = null

    init {
        mutationGuard.content = CopyOnWriteArrayList<Any?>()
        fragmentManager = activity.supportFragmentManager
        lifecycle = activity.lifecycle
        v(true)
        this.activity = activity
        pageCount = 1
        callerPackage = ""
    }

    override fun c(): Int {
        return pageCount
    }

    /**
     * Scans every binding for container id i and returns its item id, or null if there is none. A
     * second match fails the check with IllegalStateException.
     */
    fun getItemIdForHolder(i: Int): Long? {
        var result: Long? = null
        for (index in 0 until holderIds.size()) {
            if ((holderIds.valueAt(index) as Int) == i) {
                check(result == null) { "Design assumption violated: a ViewHolder can only be bound to one item at a time." }
                result = holderIds.keyAt(index)
            }
        }
        return result
    }

    /**
     * Requires that no mediator exists yet, so a second call without o in between fails the
     * precondition. The page callback, the data observer and the lifecycle observer are each
     * stored on the mediator so o can unregister them.
     */
    override fun k(view: RecyclerView) {
        Preconditions.checkArgument(tabMediator == null)

        val mediator = FragmentLifecycleEnforcer(this)
        tabMediator = mediator

        val viewPager2 = FragmentLifecycleEnforcer.findViewPager(view)
        mediator.viewPager = viewPager2

        val pageChangeCallback = androidx.viewpager2.widget.b_2(1, mediator)
        mediator.pageCallback = pageChangeCallback
        @Suppress("UNCHECKED_CAST")
        (viewPager2.c.b as ArrayList<Any?>).add(pageChangeCallback)

        val adapterDataObserver = DataChangeObserver(1, mediator)
        mediator.dataObserver = adapterDataObserver
        s(adapterDataObserver)

        val lifecycleObserver = LifecycleHook(1, mediator)
        mediator.lifecycleObserver = lifecycleObserver
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Binds a holder whose container is identified by its generated id. If that container last
     * showed another item, that item's fragment is removed and its binding dropped before the new
     * binding is stored.
     */
    override fun l(viewHolder: t1_2, i: Int) {
        val holder = viewHolder as FragmentPageHolder
        val itemId = holder.e
        val container = holder.a as FrameLayout
        val id = container.id
        val oldItemId = getItemIdForHolder(id)

        // Rebinding the same item to the same container keeps its fragment.
        if (oldItemId != null && oldItemId != itemId) {
            removeFragment(oldItemId)
            holderIds.remove(oldItemId)
        }

        holderIds.put(itemId, id)

        // A fragment is created only the first time a position is bound, and later binds reuse the
        // stored one.
        if (fragments.indexOfKey(i.toLong()) < 0) {
            logIntMessage(
                StringBuilder("createFragment: ").append(i).append(" packageName: ")
                    .append(callerPackage).append("  uid: "),
                callerUid,
                "VelvaLiaFragmentAdapter"
            )

            // Positions 0 and 1 both build an EbsMainBoardFragment that carries its position as
            // fragment_id, and any other position throws IllegalArgumentException.
            val fragment = when (i) {
                0 -> {
                    val pkgName = callerPackage
                    val uid = callerUid
                    EbsMainBoardFragment().also {
                        val bundle = Bundle()
                        bundle.putInt("fragment_id", i)
                        bundle.putString("dialog_pkgName", pkgName)
                        bundle.putInt("dialog_uId", uid)
                        it.arguments = bundle
                        allAppsFragment = it
                        callerPackage = ""
                        callerUid = 0
                    }
                }
                1 -> {
                    val pkgName = callerPackage
                    val uid = callerUid
                    EbsMainBoardFragment().also {
                        val bundle = Bundle()
                        bundle.putInt("fragment_id", i)
                        bundle.putString("dialog_pkgName", pkgName)
                        bundle.putInt("dialog_uId", uid)
                        it.arguments = bundle
                        essentialAppsFragment = it
                        callerPackage = ""
                        callerUid = 0
                    }
                }
                else -> throw IllegalArgumentException("Invalid position")
            }

            // Restores the state removeFragment kept for this id, or null when none was kept.
            fragment.setInitialSavedState(savedStates.get(i.toLong()) as Fragment.SavedState?)
            fragments.put(i.toLong(), fragment)
        }

        // A container not yet in a window is not attached here. q attaches it later.
        if (container.isAttachedToWindow) {
            attachFragmentToHolder(holder)
        }
        removeStaleFragments()
    }

    /**
     * The generated view id is the key recorded in holderIds. Saving is disabled so the container
     * keeps no view state of its own.
     */
    override fun n(parent: ViewGroup, viewType: Int): t1_2 {
        val frameLayout = FrameLayout(parent.context)
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        frameLayout.id = View.generateViewId()
        frameLayout.isSaveEnabled = false
        return FragmentPageHolder(frameLayout)
    }

    /**
     * Undoes k by unregistering the three observers and clearing tabMediator, so k may run again.
     * It throws NullPointerException if no mediator is set.
     */
    override fun o(view: RecyclerView) {
        tabMediator!!.apply {
            val viewPager2 = FragmentLifecycleEnforcer.findViewPager(view)
            @Suppress("UNCHECKED_CAST")
            (viewPager2.c.b as ArrayList<Any?>).remove(pageCallback)
            adapter.a.unregisterObserver(dataObserver)
            adapter.lifecycle.removeObserver(lifecycleObserver)
            viewPager = null
        }
        tabMediator = null
    }

    override fun p(viewHolder: t1_2): Boolean {
        return true
    }

    override fun q(viewHolder: t1_2) {
        attachFragmentToHolder(viewHolder as FragmentPageHolder)
        removeStaleFragments()
    }

    /**
     * Removes the fragment bound to this holder's container and forgets the binding. A container
     * with no binding is ignored.
     */
    override fun r(viewHolder: t1_2) {
        val position = getItemIdForHolder((viewHolder as FragmentPageHolder).a.id)
        if (position != null) {
            removeFragment(position)
            holderIds.remove(position)
        }
    }

    /**
     * Item ids equal positions, so position 1 has id 1 and fragment tag "f1".
     */
    override fun d(i: Int): Long = i.toLong()

    companion object {
        @JvmStatic
        fun attachView(view: View, container: FrameLayout) {
            check(container.childCount <= 1) { "Design assumption violated." }
            if (view.parent == container) return
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            view.parent?.let { (it as ViewGroup).removeView(view) }
            container.addView(view)
        }
    }

    /**
     * Acts on the fragment's state. Added without a view: it queues an x0_2 wrapping a
     * SecurityController for this container. Added with a view under another parent: the view is
     * moved here. Added with a parentless view: the view is inserted. Not added: it either
     * registers a PendingAttachObserver or runs an add transaction.
     */
    fun attachFragmentToHolder(holder: FragmentPageHolder) {
        val itemId = holder.e
        // Every bound holder must already have a fragment, and a missing one throws
        // IllegalStateException.
        val fragment = fragments.get(itemId) as Fragment? ?: throw IllegalStateException("Design assumption violated.")
        val container = holder.a as FrameLayout
        val fragmentView = fragment.view

        if (!fragment.isAdded && fragmentView != null) {
            throw IllegalStateException("Design assumption violated.")
        } else {
            if (fragment.isAdded && fragmentView == null) {
                fragmentManager.o.b.add(x0_2(SecurityController(this, fragment, container)))
                return
            } else if (fragment.isAdded && fragmentView!!.parent != null) {
                // A view already inside this container needs nothing more.
                if (fragmentView.parent !== container) {
                    attachView(fragmentView, container)
                    return
                }
            } else {
                if (fragment.isAdded) {
                    attachView(fragmentView!!, container)
                    return
                }

                // While fragmentManager.O() holds, no transaction starts. A PendingAttachObserver
                // for this holder is registered unless fragmentManager.J is set.
                if (fragmentManager.O()) {
                    if (!fragmentManager.J) {
                        lifecycle.addObserver(PendingAttachObserver(this, holder))
                    }
                    return
                }

                // The registration is queued before the add transaction runs.
                fragmentManager.o.b.add(x0_2(SecurityController(this, fragment, container)))

                val list = ArrayList<Any?>()
                val iterator = (mutationGuard.content as CopyOnWriteArrayList<*>).iterator()
                // fails if any callback has been registered
                if (iterator.hasNext()) {
                    throw Outlines.unexpectedElement(iterator)
                }

                try {
                    fragment.setMenuVisibility(false)
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    // The tag "f" plus the item id, for example "f0", is what getFragmentAt looks
                    // up.
                    transaction.c(0, fragment, "f$itemId", 1)
                    transaction.m(fragment, LifecycleStage.STARTED)
                    transaction.i()
                    tabMediator!!.updateMaxLifecycle(false)
                } finally {
                    TaggedHolder.completeAll(list)
                }
            }
        }
    }

    /**
     * Empties the view's parent first. Then it drops saved state for out-of-range ids and simply
     * forgets fragments that were never added. If fragmentManager.O() holds, it defers by setting
     * needsRefresh. Otherwise it stores fragmentManager.Z's result for in-range ids and removes
     * the fragment in a transaction.
     */
    fun removeFragment(l: Long) {
        val fragment = fragments.get(l) as Fragment? ?: return
        fragment.view?.parent?.let { (it as FrameLayout).removeAllViews() }

        // With pageCount 1, id 1 is out of range, so its saved state is discarded.
        if (!isValidItemId(l)) {
            savedStates.remove(l)
        }

        if (!fragment.isAdded) {
            fragments.remove(l)
            return
        }

        // The fragment stays in the map so removeStaleFragments can try again later.
        if (fragmentManager.O()) {
            needsRefresh = true
            return
        }

        if (fragment.isAdded && isValidItemId(l)) {
            val list = ArrayList<Any?>()
            val iterator = (mutationGuard.content as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                throw Outlines.unexpectedElement(iterator)
            }
            val saveResult = fragmentManager.Z(fragment)
            TaggedHolder.completeAll(list)
            savedStates.put(l, saveResult)
        }

        val list = ArrayList<Any?>()
        val iterator = (mutationGuard.content as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            throw Outlines.unexpectedElement(iterator)
        }

        try {
            val transaction = androidx.fragment.app.a_2(fragmentManager)
            transaction.l(fragment)
            transaction.i()
            // The entry is dropped only once the transaction call has returned without throwing.
            fragments.remove(l)
        } finally {
            TaggedHolder.completeAll(list)
        }
    }

    /**
     * Valid ids run from 0 to pageCount-1: with pageCount 2, ids 0 and 1 pass and id 2 fails.
     */
    fun isValidItemId(l: Long) = l >= 0 && l < pageCount

    /**
     * Runs only after a deferred removal and once fragmentManager.O() no longer holds.
     * Out-of-range fragments are always removed and their bindings dropped. Unless pendingUpdates
     * is set, needsRefresh is cleared, and fragments with no binding whose view is missing or
     * parentless are removed too.
     */
    fun removeStaleFragments() {
        if (!needsRefresh || fragmentManager.O()) return

        val toRemove = CompactSet(0)
        for (i in 0 until fragments.size()) {
            val itemId = fragments.keyAt(i)
            if (!isValidItemId(itemId)) {
                toRemove.add(itemId)
                holderIds.remove(itemId)
            }
        }

        if (!pendingUpdates) {
            needsRefresh = false
            for (i in 0 until fragments.size()) {
                val itemId = fragments.keyAt(i)
                if (holderIds.indexOfKey(itemId) < 0) {
                    val fragment = fragments.get(itemId) as Fragment?
                    if (fragment?.view == null || fragment.view!!.parent == null) {
                        toRemove.add(itemId)
                    }
                }
            }
        }

        // Removal waits until both scans finish, so the fragments map is not changed while its
        // indices are being walked.
        val iterator = CompactSetIterator(toRemove)
        while (iterator.hasNext()) {
            removeFragment(iterator.next() as Long)
        }
    }

    /**
     * Looks the page up by its "f"+index tag in the activity's fragment manager rather than the
     * local map. It returns null for a missing fragment or one of another type, and logs any
     * exception before returning null.
     */
    fun getFragmentAt(index: Int): EbsMainBoardFragment? {
        return try {
            val tag = "f${index.toLong()}"
            val fragment = activity.supportFragmentManager.D(tag)
            fragment as? EbsMainBoardFragment
        } catch (e: Exception) {
            Log.e("VelvaLiaFragmentAdapter", "Error getting current fragment: ${e.message}")
            null
        }
    }
}
