package fetch

import android.content.res.AssetFileDescriptor
import app.widget.ContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block ContextHolder.fetch runs on Dispatchers.IO: reads the whole AssetFileDescriptor held in the
 * holder's third. completion is the caller's continuation form; withContext resumes its own.
 */
class FetchBlock(
    @JvmField val holder: ContextHolder,
    @JvmField val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        (holder.third as AssetFileDescriptor).createInputStream().use { it.readBytes() }
}
