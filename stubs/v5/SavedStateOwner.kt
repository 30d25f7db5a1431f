// Stand-in name for AndroidX SavedStateRegistryOwner (savedstate.SavedStateOwner) as called under v5.SavedStateOwner.
package v5

typealias SavedStateOwner = savedstate.SavedStateOwner
