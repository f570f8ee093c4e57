/*
 * A slot-bound loader for StandardAdListener callers, and a Runnable that calls its load with the
 * held context.
 */
package adload

import adlisten.StandardAdListener
import adslot.AdSlot
import android.content.Context

class StandardAdLoader(slot: AdSlot, tag: String?, listener: StandardAdListener) : SlotBoundAdLoader(slot, listener)

class StandardLoadTask(variant: Int, val loader: StandardAdLoader, val context: Context) : Runnable {
    override fun run() = loader.load(context)
}
