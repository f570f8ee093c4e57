// Stand-in for the ad service the ad loaders ask for a slot's ad: it hands out only the ads a caller
// stocked for a slot key, each once; with nothing stocked the answer is no ad (NO_AD, NO_AD_MESSAGE).
package adservice

import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

object AdService {
    const val NO_AD = 20001
    const val NO_AD_MESSAGE = "no ad available for this slot"

    private val stocked = ConcurrentHashMap<String, Queue<Any>>()

    @JvmStatic
    fun stock(slotKey: String, ad: Any) {
        stocked.computeIfAbsent(slotKey) { ConcurrentLinkedQueue() }.add(ad)
    }

    /** The next ad stocked for the slot key, or null for no ad. */
    @JvmStatic
    fun request(slotKey: String): Any? = stocked[slotKey]?.poll()
}
