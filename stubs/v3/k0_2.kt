// Stand-in for the lifecycle library's saved-state handle controller under the short name k0_2 (v3): e is the extras
// key a model's key is passed under (ViewModelProvider.VIEW_MODEL_KEY); a attaches a model's saved-state handle to the
// registry and lifecycle. Models here (v3.p0_2) keep no saved-state handle, so a has nothing to attach.
package v3

object k0_2 {
    @JvmField
    val e: Any = androidx.lifecycle.ViewModelProvider.VIEW_MODEL_KEY

    @JvmStatic
    fun a(viewModel: p0_2, registry: Any, lifecycle: androidx.lifecycle.Lifecycle) {
    }
}
