/*
 * A loader that takes the slot on each load call instead of at construction, and a Runnable that
 * replays a held slot and context into it.
 */
package adload

import adlisten.ContextAdListener
import adslot.AdSlot
import android.content.Context

class ApplicationAdLoader(listener: ContextAdListener) : AdLoader(listener) {
    fun load(slot: AdSlot, context: Context) = deliver(slot)
}

class ApplicationLoadTask(variant: Int, val loader: ApplicationAdLoader, val context: Context, val slot: AdSlot) : Runnable {
    override fun run() = loader.load(slot, context)
}
