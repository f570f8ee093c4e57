package androidx.lifecycle

/** A view model kept in a Y_2 store. */
open class T_2 {
    /** The saved-state registry and lifecycle it is attached to (see M.a). */
    @JvmField
    var registry: Any? = null

    @JvmField
    var lifecycle: Any? = null

    @JvmField
    var cleared = false

    /** Clears the model once its store lets go of it. */
    fun b() {
        cleared = true
    }
}
