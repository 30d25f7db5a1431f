// Stand-in for AndroidX SavedStateRegistryOwner (as savedstate.SavedStateOwner): what owns a saved-state registry.
package savedstate;

public interface SavedStateOwner {
}
