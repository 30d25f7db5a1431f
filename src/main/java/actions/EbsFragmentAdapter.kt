/*
 * Backs a ViewPager2 with two EbsMainBoardFragment pages, each hosted in a FrameLayout created per
 * holder, with item ids equal to positions. Three maps hold the shared state: fragments by item
 * id, states saved on removal, and the container view id bound to each item id. onBindViewHolder
 * creates the fragment for a position and passes it the pending packageName and uid, then clears
 * them. attachFragment later adds the fragment with commitNow and puts its view in the container,
 * or defers this through lifecycle callbacks when the view or the manager's state is not ready.
 * removeFragment and removeStaleFragments save state and remove fragments, setting
 * hasPendingUpdate when a commit has to wait.
 */
package actions

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.util.Preconditions
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.battery.SmHelper
import app.collection.LongSet
import app.collection.LongSetIterator
import app.collection.LongSparseArray2
import app.common.StringUtils
import app.observer.DataObserver
import app.pager.AttachFragmentRunnable
import app.pager.FragmentMediator
import app.pager.FragmentViewHolder
import app.restrict.MultiDelegate
import app.update.PendingUpdateRunnable

import com.samsung.android.sm.powermode.ebs.ui.VelvaLiaMainBoardActivity

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Uses stable ids; getItemId returns the position, so holder.itemId and the position name the same
 * key.
 */
class EbsFragmentAdapter(val activity: VelvaLiaMainBoardActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val fragmentManager = activity.supportFragmentManager
    val lifecycle = activity.lifecycle
    var firstFragment: EbsMainBoardFragment? = null // Keep the first fragment's reference.
    var secondFragment: EbsMainBoardFragment? = null // Keep the second fragment's reference.
    /**
     * One-shot arguments for the next fragment that is created; onBindViewHolder clears both once
     * it has used them.
     */
    var packageName = ""
    var uid = 0

    // Fragments by item id, their saved states, and the item id bound to each container view id.
    val fragments: LongSparseArray2<Fragment> = LongSparseArray2(null)
    val savedStates: LongSparseArray2<Fragment.SavedState> = LongSparseArray2(null)
    val boundIds: LongSparseArray2<Int> = LongSparseArray2(null)

    /**
     * Page count and the upper bound in containsItem. Only positions 0 and 1 create fragments, so
     * binding any higher position throws IllegalArgumentException.
     */
    @JvmField
    var itemCount = 1
    /**
     * Before each transaction or state save, the adapter iterates this delegate list. If the list
     * has any element, it throws the value returned by StringUtils.unexpectedElement.
     */
    val callbackHelper: MultiDelegate = MultiDelegate(13, false).also {
        it.delegate = CopyOnWriteArrayList<Any?>()
    }
    var mediator: FragmentMediator? = null
    /**
     * When true, removeStaleFragments removes only fragments of out-of-range items and leaves
     * unbound ones in place.
     */
    var holdPending: Boolean = false
    /**
     * Set when a fragment removal had to wait because the manager's state was saved;
     * removeStaleFragments does nothing unless it is set.
     */
    var hasPendingUpdate: Boolean = false

    init {
        setHasStableIds(true)
    }

    /**
     * Valid item ids are 0 until itemCount; with itemCount 1, only id 0 is valid.
     */
    fun containsItem(itemId: Long): Boolean {
        return itemId >= 0 && itemId < itemCount
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Fails if a mediator already exists, so each adapter attaches to one RecyclerView at a time.
     * It then wires the mediator's page callback, data observer and lifecycle observer, and
     * onDetachedFromRecyclerView undoes them.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        Preconditions.checkArgument(mediator == null)
        val fragmentMediatorCreateEbsViewPager = FragmentMediator(this)
        mediator = fragmentMediatorCreateEbsViewPager
        val findViewPager = FragmentMediator.findViewPager(recyclerView)
        fragmentMediatorCreateEbsViewPager.viewPager = findViewPager
        val pageCallback = androidx.viewpager2.widget.b_2(1, fragmentMediatorCreateEbsViewPager)
        fragmentMediatorCreateEbsViewPager.pageCallback = pageCallback
        findViewPager.registerOnPageChangeCallback(pageCallback)
        val dataObserver = DataObserver(1, fragmentMediatorCreateEbsViewPager)
        fragmentMediatorCreateEbsViewPager.dataObserver = dataObserver
        registerAdapterDataObserver(dataObserver)

        val pendingUpdate = PendingUpdateRunnable(1, fragmentMediatorCreateEbsViewPager)
        fragmentMediatorCreateEbsViewPager.pendingUpdate = pendingUpdate
        lifecycle.addObserver(pendingUpdate)

    }

    /**
     * Throws on the !! if the adapter was never attached; clearing mediator allows a later attach
     * to pass the precondition.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        val mediator = mediator!!
        val viewPager: ViewPager2 = FragmentMediator.findViewPager(recyclerView)
        viewPager.unregisterOnPageChangeCallback(mediator.pageCallback)

        mediator.adapter.unregisterAdapterDataObserver(mediator.dataObserver)

        mediator.adapter.lifecycle.removeObserver(mediator.pendingUpdate)

        mediator.viewPager = null
        this.mediator = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A generated id makes each container distinct; boundIds links item ids to these ids. View
        // state saving is off on the container, while fragment state goes through savedStates.
        container.id = View.generateViewId()
        container.isSaveEnabled = false
        return FragmentViewHolder(container)
    }

    /**
     * If this container last showed a different item, that item's fragment is removed and its
     * binding dropped before the new binding is recorded.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemId = holder.itemId
        val viewHolderId = (holder as FragmentViewHolder).itemView.id
        val boundItemId = findItemIdAt(viewHolderId)

        if (boundItemId != null && boundItemId != itemId) {
            removeFragment(boundItemId)
            boundIds.remove(boundItemId)
        }

        boundIds.put(itemId, viewHolderId)

        // Create fragment if it doesn't exist
        if (fragments.indexOfKey(position.toLong()) < 0) {
            StringUtils.appendAndLog(
                StringBuilder("createFragment: ").append(position).append(" packageName: ").append(packageName)
                    .append("  uid: "),
                uid,
                TAG
            )
            val fragment = when (position) {
                0 -> EbsMainBoardFragment().also {
                    it.arguments = Bundle().apply {
                        putInt("fragment_id", position)
                        putString("dialog_pkgName", packageName)
                        putInt("dialog_uId", uid)
                    }
                    firstFragment = it
                }
                1 -> EbsMainBoardFragment().also {
                    it.arguments = Bundle().apply {
                        putInt("fragment_id", position)
                        putString("dialog_pkgName", packageName)
                        putInt("dialog_uId", uid)
                    }
                    secondFragment = it
                }
                else -> throw IllegalArgumentException("Invalid position")
            }

            // Reset package name and uid for the next creation
            packageName = ""
            uid = 0

            // Applies any state that removeFragment stored for this id, so a recreated page
            // resumes from it.
            fragment.setInitialSavedState(savedStates[position.toLong()])
            fragments.put(position.toLong(), fragment)
        }
        // A container that is not yet on a window is attached later by onViewAttachedToWindow.
        if (holder.itemView.isAttachedToWindow) {
            attachFragment(holder)
        }
        removeStaleFragments()
    }

    /**
     * Returning true lets RecyclerView recycle the holder anyway, and onViewRecycled then releases
     * its fragment.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachFragment(holder as FragmentViewHolder)
        removeStaleFragments()
    }

    /**
     * Releases the fragment bound to this container so the recycled holder can host another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolderId = (holder as FragmentViewHolder).itemView.id
        val boundItemId = findItemIdAt(viewHolderId)

        if (boundItemId != null) {
            removeFragment(boundItemId)
            boundIds.remove(boundItemId)
        }
    }

    fun attachFragment(holder: FragmentViewHolder) {
        val itemId = holder.itemId
        // onBindViewHolder must have created the fragment for this id before any attach.
        val fragment = fragments[itemId] ?: throw IllegalStateException("Design assumption violated.")

        val container = holder.itemView as FrameLayout
        val view = fragment.view

        // A fragment with a view that is not added is treated as an impossible state.
        if (!fragment.isAdded && view != null) {
            throw IllegalStateException("Design assumption violated.")
        }

        // Added but the view is not created yet: place it once the view is created.
        if (fragment.isAdded && view == null) {
            val observer = SmHelper(
                this,
                fragment,
                container
            )
            fragmentManager.registerFragmentLifecycleCallbacks(observer, false)
            return
        }

        // Added and the view already has a parent: move it only if that parent is another container.
        if (fragment.isAdded && view!!.parent != null) {
            if (view.parent != container) {
                attachViewToLayout(
                    view,
                    container
                )
            }
            return
        }

        // Added and the view has no parent.
        if (fragment.isAdded) {
            attachViewToLayout(view!!, container)
            return
        }

        // Not added yet: add it now if the state is not saved.
        if (!fragmentManager.isStateSaved) {
            // The callbacks are registered before the commit so they observe the fragment's view
            // creation.
            val observer = SmHelper(
                this,
                fragment,
                container
            )
            fragmentManager.registerFragmentLifecycleCallbacks(observer, false)
            val executed = ArrayList<Any?>()
            val iterator = (callbackHelper.delegate as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                throw StringUtils.unexpectedElement(iterator)
            }
            try {
                fragment.setMenuVisibility(false)
                // commitNow adds the fragment synchronously, capped at STARTED, under the tag "f"
                // plus the id, which findFragmentAt relies on. The menu is hidden before the
                // commit.
                fragmentManager.beginTransaction()
                    .add(fragment, "f$itemId")
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    .commitNow()
                mediator!!.updateFragments(false)
            } finally {
                MultiDelegate.throwIfNotEmpty(executed)
            }
            return
        }

        // State already saved: retry through the lifecycle unless the manager is destroyed.
        if (!fragmentManager.isDestroyed) {
            val observer =
                AttachFragmentRunnable(this, holder)
            lifecycle.addObserver(observer)
        }
    }

    /**
     * Detaches the view, drops saved state for out-of-range ids, and forgets a fragment that was
     * never added. It waits while the manager's state is saved. Otherwise it saves the state of
     * in-range items and removes the fragment with commitNow.
     */
    fun removeFragment(itemId: Long) {
        val fragment = fragments[itemId] ?: return

        if (fragment.view != null) {
            // The parent is cast to FrameLayout, as created in onCreateViewHolder, and all of its
            // children are cleared.
            val viewParent = fragment.view!!.parent
            // Remove the fragment's view.
            viewParent?.let {
                (it as FrameLayout).removeAllViews()
            }
        }

        if (!containsItem(itemId)) {
            savedStates.remove(itemId)
        }

        if (!fragment.isAdded) {
            fragments.remove(itemId)
            return
        }

        // The fragment stays in fragments and hasPendingUpdate asks removeStaleFragments to finish
        // later.
        if (fragmentManager.isStateSaved) {
            hasPendingUpdate = true
            return
        }

        // State is kept only for items still in range, so binding that id again restores it
        // through setInitialSavedState.
        if (fragment.isAdded && containsItem(itemId)) {
            val observers = ArrayList<Any?>()
            val iterator = (callbackHelper.delegate as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                throw StringUtils.unexpectedElement(iterator)
            }
            val savedState =
                fragmentManager.saveFragmentInstanceState(fragment)

            MultiDelegate.throwIfNotEmpty(observers)

            savedStates.put(itemId, savedState)
        }
        val observers = ArrayList<Any?>()
        val iterator = (callbackHelper.delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            throw StringUtils.unexpectedElement(iterator)
        }
        try {
            fragmentManager.beginTransaction()
                .remove(fragment)
                .commitNow()
            fragments.remove(itemId)
        } finally {
            MultiDelegate.throwIfNotEmpty(observers)
        }
    }

    /**
     * Returns at once unless a removal is pending and commits are allowed.
     */
    fun removeStaleFragments() {
        if (!hasPendingUpdate || fragmentManager.isStateSaved) {
            return
        }

        // Remove Fragments for Items that no longer exist.
        val toRemove = LongSet(0)
        for (ix in 0 until fragments.size()) {
            val itemId = fragments.keyAt(ix)
            if (!containsItem(itemId)) {
                toRemove.add(itemId)
                // Dropping the binding keeps findItemIdAt from returning an id whose fragment is
                // being removed.
                boundIds.remove(itemId)
            }
        }

        // Remove Fragments that are not bound and whose view is not attached.
        if (!holdPending) {
            // The flag is cleared only on this full pass; with holdPending set it stays set so a
            // later call finishes the work.
            hasPendingUpdate = false
            for (ix in 0 until fragments.size()) {
                val itemId = fragments.keyAt(ix)
                if (boundIds.indexOfKey(itemId) < 0) {
                    val frag = fragments[itemId]
                    val view = frag?.view
                    // A fragment that is not bound is kept while its view still sits in some
                    // container.
                    if (view == null || view.parent == null) {
                        toRemove.add(itemId)
                    }
                }
            }
        }

        // Ids are collected first and removed afterwards, because removeFragment changes fragments
        // while the loops above read it by index.
        val it = LongSetIterator(toRemove)
        while (it.hasNext()) {
            removeFragment(it.next() as Long)
        }
    }

    /**
     * Scans every binding for the container id; null means the container is unbound, and two
     * matches throw.
     */
    fun findItemIdAt(viewHolderId: Int): Long? {
        var itemId: Long? = null
        for (ix in 0 until boundIds.size()) {
            val key = boundIds.keyAt(ix)
            val item = boundIds.valueAt(ix)
            if (item == viewHolderId) {
                if (itemId == null) {
                    itemId = key
                } else {
                    throw IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.")
                }
            }
        }
        return itemId
    }

    /**
     * Looks up the tag "f" plus the position used by attachFragment, since item id equals
     * position. It returns null when the tag is missing, when the fragment is not an
     * EbsMainBoardFragment, or on any exception.
     */
    fun findFragmentAt(position: Int): EbsMainBoardFragment? {
        return try{
            val currentFragment: Fragment?
            val fragmentManager = activity.supportFragmentManager
            currentFragment = fragmentManager.findFragmentByTag("f"+position.toLong())
            currentFragment as? EbsMainBoardFragment
        }catch (e:Exception){
            Log.e(TAG, "Error getting current fragment: ${e.message}")
            null
        }
    }

    companion object {
        private const val TAG = "VelvaLiaFragmentAdapter"

        @JvmStatic
        fun attachViewToLayout(view: View, container: FrameLayout) {
            if (container.childCount > 1) {
                throw IllegalStateException("Design assumption violated.")
            } else if (view.parent === container) {
                return
            }

            if (container.childCount > 0) {
                container.removeAllViews()
            }

            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            container.addView(view)

        }
    }
}
