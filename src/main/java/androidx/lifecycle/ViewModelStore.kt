/*
 * Holds one model per key, so a second put under the same key replaces the first.
 */
package androidx.lifecycle

/** View model store: models by key. */
class ViewModelStore {
    @JvmField
    val map = HashMap<String, ViewModel>()
}
