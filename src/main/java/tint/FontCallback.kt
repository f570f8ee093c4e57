/*
 * Receives the outcome of a font request: onFontRetrieved with the typeface, or onRetrievalFailed
 * with no detail.
 */
package tint

import android.graphics.Typeface

/** Told when a font resource has loaded, or that it could not be. */
interface FontCallback {
    fun onFontRetrieved(typeface: Typeface)

    fun onRetrievalFailed()
}
