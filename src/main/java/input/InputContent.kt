/*
 * Declares getters that may each return null, plus release. Implementations decide what getOwner
 * and getLabel return.
 */
package input

import android.content.ClipDescription
import android.net.Uri

/** Content handed in by an input method: a content URI, its description and an optional link. */
interface InputContent {
    fun getOwner(): Any?

    fun getUri(): Uri?

    fun getDescription(): ClipDescription?

    fun getLinkUri(): Uri?

    fun getLabel(): String?

    fun release()
}
