// Stand-in for AndroidX's SavedStateHandleSupport (as v3.SavedStateSupport): each view-model store owner has one
// holder of its saved-state handles, by key.
package v3

import java.util.WeakHashMap

object SavedStateSupport {
    /** SavedStateHandlesVM: the handles of one owner. */
    class HandlesViewModel {
        val handles: MutableMap<String, Any?> = LinkedHashMap()
    }

    private val models = WeakHashMap<StoreOwner, HandlesViewModel>()

    @JvmStatic
    fun getHandlesViewModel(owner: StoreOwner): HandlesViewModel =
        synchronized(models) { models.getOrPut(owner) { HandlesViewModel() } }
}
