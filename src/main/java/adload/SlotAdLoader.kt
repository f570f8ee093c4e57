package adload

import adlisten.SlotAdListener
import adslot.AdSlot
import android.content.Context

/** Built with its slot; picks its own path from the thread it is built on. */
class SlotAdLoader(private val slot: AdSlot, tag: String?, listener: SlotAdListener) : AdLoader(listener) {
    init {
        onMainThread = AdLoadSupport.needsRunner(listener, slot)
    }

    fun load(context: Context) = deliver(slot)
}

class SlotLoadTask(variant: Int, val loader: SlotAdLoader, val context: Context) : Runnable {
    override fun run() = loader.load(context)
}
