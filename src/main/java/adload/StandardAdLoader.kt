package adload

import adlisten.StandardAdListener
import adslot.AdSlot
import android.content.Context

/** Built with its slot; picks its own path from the thread it is built on. */
class StandardAdLoader(private val slot: AdSlot, tag: String?, listener: StandardAdListener) : AdLoader(listener) {
    init {
        onMainThread = AdLoadSupport.needsRunner(listener, slot)
    }

    fun load(context: Context) = deliver(slot)
}

class StandardLoadTask(variant: Int, val loader: StandardAdLoader, val context: Context) : Runnable {
    override fun run() = loader.load(context)
}
