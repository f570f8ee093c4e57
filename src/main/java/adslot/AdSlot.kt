/*
 * The slot is immutable, and its key feeds AdService requests and the loading set.
 */
package adslot

/** An ad placement, known to the ad service by its slot key. */
class AdSlot(private val slotKey: String) {
    fun getSlotKey(): String = slotKey
}
