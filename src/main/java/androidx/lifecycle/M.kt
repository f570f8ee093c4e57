package androidx.lifecycle

object M {
    /** Attaches a model taken back from its store to the factory's saved-state registry and lifecycle. */
    @JvmStatic
    fun a(viewModel: T_2, registry: Any, lifecycle: Any) {
        viewModel.registry = registry
        viewModel.lifecycle = lifecycle
    }
}
