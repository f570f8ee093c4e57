package androidx.lifecycle

/** Factory for models with saved state: keeps the lifecycle and saved-state registry to attach them to. */
class SavedStateViewModelFactory(@JvmField val lifecycle: Any?, @JvmField val registry: Any?) : ViewModelFactory
