/*
 * A suspend function body that returns the asset's full content as a ByteArray.
 */
package fetch

import android.content.res.AssetFileDescriptor
import app.widget.ContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block ContextHolder.fetch runs on Dispatchers.IO: reads the whole AssetFileDescriptor held in the
 * holder's third. completion goes unused: withContext resumes its own.
 */
class FetchBlock(
    private val holder: ContextHolder,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * use closes the stream even if reading throws. third must be an AssetFileDescriptor, or the
     * cast throws ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        (holder.third as AssetFileDescriptor).createInputStream().use { it.readBytes() }
}
