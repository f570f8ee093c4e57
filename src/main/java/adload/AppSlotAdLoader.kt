/*
 * A slot-bound loader for AppSlotAdListener callers, and a Runnable that calls its load with the
 * context it holds.
 */
package adload

import adlisten.AppSlotAdListener
import adslot.AdSlot
import android.content.Context

class AppSlotAdLoader(slot: AdSlot, tag: String?, listener: AppSlotAdListener) : SlotBoundAdLoader(slot, listener)

class AppSlotLoadTask(variant: Int, val loader: AppSlotAdLoader, val context: Context) : Runnable {
    override fun run() = loader.load(context)
}
