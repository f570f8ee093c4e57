/*
 * Holds the constant key string used in creation extras.
 */
package androidx.lifecycle

object ViewModelKeys {
    /** Extras key under which the model's store key is passed to the factory. */
    const val VIEW_MODEL_KEY = "androidx.lifecycle.key"
}
