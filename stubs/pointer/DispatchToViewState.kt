// Stand-in for Compose UI's PointerInteropFilter.DispatchToViewState: whether a gesture goes to the Android view.
package pointer

enum class DispatchToViewState {
    Unknown,
    Dispatching,
    NotDispatching
}
