// Stand-in for AndroidX SavedStateRegistryOwner (as savedstate.SavedStateOwner): what owns a saved-state registry; a lifecycle owner.
package savedstate;

public interface SavedStateOwner extends androidx.lifecycle.LifecycleOwner {
}
