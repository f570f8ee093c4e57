/*
 * Process-wide helper for the loaders: a concurrent set of slot keys marked as loading, and the
 * thread check behind each slot-bound loader's onMainThread flag.
 */
package adload

import adcallback.AdCallback
import adslot.AdSlot
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

object AdLoadSupport {
    /** Slot keys with a load under way. */
    @JvmField
    val loadingKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun markLoading(key: String, loading: Boolean) {
        // Removing a key that is absent does nothing, so marking a key false twice is harmless.
        if (loading) loadingKeys.add(key) else loadingKeys.remove(key)
    }

    /** A load called on the main thread must go through TaskRunner so it does not block the UI. */
    @JvmStatic
    fun needsRunner(listener: AdCallback, slot: AdSlot): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
