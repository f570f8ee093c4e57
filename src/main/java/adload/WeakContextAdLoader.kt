/*
 * A loader holding an optional weak context reference and taking slot and context on each load
 * call, plus a Runnable that runs one such load.
 */
package adload

import adlisten.ContextAdListener
import adslot.AdSlot
import android.content.Context
import java.lang.ref.WeakReference

class WeakContextAdLoader(listener: ContextAdListener) : AdLoader(listener) {
    @JvmField
    var contextRef: WeakReference<Context>? = null

    fun load(slot: AdSlot, context: Context) = deliver(slot)
}

class WeakContextLoadTask(variant: Int, val loader: WeakContextAdLoader, val context: Context, val slot: AdSlot) : Runnable {
    override fun run() = loader.load(slot, context)
}
