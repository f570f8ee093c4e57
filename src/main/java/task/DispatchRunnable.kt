/*
 * run acts only when variant is 6, casting first to FontCallback and second to Typeface. Any other
 * variant does nothing, and objects of other types make the casts throw.
 */
package task

import android.graphics.Typeface
import tint.FontCallback

/** A call posted to run later; variant 6 hands a loaded font (second) to its callback (first). */
class DispatchRunnable(@JvmField val variant: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        if (variant == 6) {
            (first as FontCallback).onFontRetrieved(second as Typeface)
        }
    }
}
