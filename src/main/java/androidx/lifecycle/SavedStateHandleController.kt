/*
 * Sets the model's registry and lifecycle fields, replacing whatever they held before.
 */
package androidx.lifecycle

object SavedStateHandleController {
    /** Attaches a model taken back from its store to the factory's saved-state registry and lifecycle. */
    @JvmStatic
    fun attachHandleIfNeeded(viewModel: ViewModel, registry: Any, lifecycle: Any) {
        viewModel.registry = registry
        viewModel.lifecycle = lifecycle
    }
}
