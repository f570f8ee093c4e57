package adload

import adlisten.AppSlotAdListener
import adslot.AdSlot
import android.content.Context

/** Built with its slot; picks its own path from the thread it is built on. */
class AppSlotAdLoader(private val slot: AdSlot, tag: String?, listener: AppSlotAdListener) : AdLoader(listener) {
    init {
        onMainThread = AdLoadSupport.needsRunner(listener, slot)
    }

    fun load(context: Context) = deliver(slot)
}

class AppSlotLoadTask(variant: Int, val loader: AppSlotAdLoader, val context: Context) : Runnable {
    override fun run() = loader.load(context)
}
