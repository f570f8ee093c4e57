/*
 * Every load ends in deliver, which fetches the slot's ad from AdService and reports it to the
 * listener given at construction. SlotBoundAdLoader also fixes the slot and sets its path flag
 * once, when it is built.
 */
package adload

import adcallback.AdCallback
import adservice.AdService
import adslot.AdSlot
import android.content.Context

/** What the six loaders share: the path flag and the load itself. */
abstract class AdLoader(private val listener: AdCallback) {
    /** True when the load goes through TaskRunner. */
    @JvmField
    var onMainThread = false

    /** Asks the ad service for the slot's ad, clears the slot's loading mark, then reports the result. */
    protected fun deliver(slot: AdSlot) {
        val ad = AdService.request(slot.getSlotKey())
        // The mark is cleared whether or not an ad came back, so neither outcome leaves the key
        // marked.
        AdLoadSupport.markLoading(slot.getSlotKey(), false)
        if (ad != null) {
            listener.onAdLoaded(ad)
        } else {
            listener.onError(AdService.NO_AD, AdService.NO_AD_MESSAGE)
        }
    }
}

/** A loader built with its slot: it picks its own path from the thread it is built on. */
abstract class SlotBoundAdLoader(private val slot: AdSlot, listener: AdCallback) : AdLoader(listener) {
    init {
        onMainThread = AdLoadSupport.needsRunner(listener, slot)
    }

    fun load(context: Context) = deliver(slot)
}
