/*
 * A slot-bound loader for SlotAdListener callers, and a Runnable that calls its load with the held
 * context.
 */
package adload

import adlisten.SlotAdListener
import adslot.AdSlot
import android.content.Context

class SlotAdLoader(slot: AdSlot, tag: String?, listener: SlotAdListener) : SlotBoundAdLoader(slot, listener)

class SlotLoadTask(variant: Int, val loader: SlotAdLoader, val context: Context) : Runnable {
    override fun run() = loader.load(context)
}
