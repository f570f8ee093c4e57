/*
 * A plain base model: registry and lifecycle are set from outside, and clear only sets the public
 * cleared flag, so calling it again changes nothing.
 */
package androidx.lifecycle

/** A view model kept in a ViewModelStore. */
open class ViewModel {
    /** The saved-state registry and lifecycle it is attached to (see SavedStateHandleController). */
    @JvmField
    var registry: Any? = null

    @JvmField
    var lifecycle: Any? = null

    @JvmField
    var cleared = false

    /** Clears the model once its store lets go of it. */
    fun clear() {
        cleared = true
    }
}
