/*
 * One process-wide DrawableManager holds a ResourceManager that caches constant states per context
 * and id. Later lookups build new drawables from the cached state instead of loading the resource
 * again. The weak map lets a context's cache go once nothing else holds that context.
 */
package tint

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import java.util.WeakHashMap

/** The shared drawable lookup; callers lock the manager around a lookup. */
class DrawableManager private constructor() {
    @JvmField
    val resourceManager = ResourceManager()

    /**
     * Loads drawables by id and keeps their constant state per context (theme and configuration differ between
     * contexts), so a later lookup of the id skips the resources.
     */
    class ResourceManager {
        private val caches = WeakHashMap<Context, HashMap<Int, Drawable.ConstantState>>()

        /** A missing resource throws when required, else gives null. */
        fun getDrawable(context: Context, id: Int, required: Boolean): Drawable? {
            val cache = caches.getOrPut(context) { HashMap() }
            // newDrawable gives a fresh instance on every cache hit, so a caller that changes its
            // drawable never alters another caller's.
            cache[id]?.let { return it.newDrawable(context.resources) }
            val drawable = try {
                context.getDrawable(id)
            } catch (e: Resources.NotFoundException) {
                if (required) throw e
                return null
            }
            // A drawable without a constant state is returned but not cached, so the next call
            // loads it again.
            drawable?.constantState?.let { cache[id] = it }
            return drawable
        }
    }

    companion object {
        private val instance = DrawableManager()

        @JvmStatic
        fun get(): DrawableManager = instance
    }
}
