/*
 * Turns a parsed font family into a Typeface. createFromFamily picks the closest FontEntry, and
 * FontFileLoader loads that file through a temporary copy. A success is stored in the shared
 * 16-entry LruCache under resourceKey, which drops the least recently used entry first, and is
 * passed to the callback on the main looper. Any failure, including an empty family, goes to
 * onRetrievalFailed instead.
 */
package font

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import fontxml.FontXmlParser
import task.DispatchRunnable
import tint.FontCallback
import java.io.File
import kotlin.math.abs

/** Loads typefaces from font resources and keeps the loaded ones. */
object TypefaceSupport {
    /** Typefaces by resource key. */
    @JvmField
    val cache = LruCache<String, Typeface>(16)

    @JvmField
    val impl = FontFileLoader()

    /** Makes a typeface from a font file resource, through a copy in the cache directory. */
    class FontFileLoader {
        fun createFromFontFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
            var file: File? = null
            return try {
                // Typeface.createFromFile needs a file, so the raw resource is copied to this
                // temporary file first.
                file = File.createTempFile("font", null, context.cacheDir)
                resources.openRawResource(id).use { input -> file.outputStream().use { input.copyTo(it) } }
                Typeface.create(Typeface.createFromFile(file), style)
            } catch (e: Exception) {
                // Unreadable or not a font: null reports the failure.
                null
            } finally {
                file?.delete()
            }
        }
    }

    /**
     * Package app, path res/font/x.xml, cookie 1, id 42 and style 2 give
     * "app-res/font/x.xml-1-42-2", so each style gets its own cache entry.
     */
    @JvmStatic
    fun resourceKey(resources: Resources, id: Int, path: String, cookie: Int, style: Int): String =
        resources.getResourcePackageName(id) + "-" + path + "-" + cookie + "-" + id + "-" + style

    /**
     * Loads the family's font nearest the style (italic first, then weight), caches it and tells the callback
     * on the main looper; null and onRetrievalFailed when none loads.
     */
    @JvmStatic
    fun createFromFamily(
        context: Context,
        fonts: List<FontXmlParser.FontEntry>,
        resources: Resources,
        id: Int,
        path: String,
        cookie: Int,
        style: Int,
        callback: FontCallback,
    ): Typeface? {
        val bold = (style and Typeface.BOLD) != 0
        val italic = (style and Typeface.ITALIC) != 0
        // The score is the weight distance plus 1000 for a style mismatch, so a matching italic
        // outweighs any weight gap under 1000. For bold italic, a 700 italic entry scores 0, a 400
        // italic scores 300 and a 700 upright scores 1000. An empty list gives null.
        val entry = fonts.minByOrNull { abs(it.weight - if (bold) 700 else 400) + if (it.italic != italic) 1000 else 0 }
        // Only what the chosen file lacks is synthesized.
        var missing = style
        // BOLD_ITALIC (3) with a 700 italic entry clears both bits, so nothing is synthesized;
        // with a 400 upright entry, the style stays 3.
        if (entry != null && entry.weight >= 600) missing = missing and Typeface.BOLD.inv()
        if (entry != null && entry.italic) missing = missing and Typeface.ITALIC.inv()
        val typeface = entry?.let { impl.createFromFontFile(context, resources, it.resourceId, path, missing) }
        if (typeface == null) {
            // The failure is reported synchronously on the calling thread, and nothing is cached.
            callback.onRetrievalFailed()
            return null
        }
        // The cache key uses the requested style, not missing.
        cache.put(resourceKey(resources, id, path, cookie, style), typeface)
        // Posting means success is reported on the main looper and never inside this call.
        Handler(Looper.getMainLooper()).post(DispatchRunnable(6, callback, typeface))
        return typeface
    }
}
