/*
 * A loader that takes the slot on each load call and carries settable slot and tag fields, plus a
 * Runnable that runs one load with its held slot and context.
 */
package adload

import adlisten.GuardedAdListener
import adslot.AdSlot
import android.content.Context

class GuardedAdLoader(listener: GuardedAdListener) : AdLoader(listener) {
    @JvmField
    var slot: AdSlot? = null

    @JvmField
    var tag: String? = null

    fun load(slot: AdSlot, context: Context) = deliver(slot)
}

class GuardedLoadTask(val loader: GuardedAdLoader, val slot: AdSlot, val context: Context) : Runnable {
    override fun run() = loader.load(slot, context)
}
