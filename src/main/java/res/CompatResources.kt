/*
 * Both lookups go straight to the Context, so a missing id throws Resources.NotFoundException from
 * the platform rather than returning null.
 */
package res

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/** Resource lookups through the context, so the context's theme applies. */
object CompatResources {
    @JvmStatic
    fun getColorStateList(context: Context, id: Int): ColorStateList? = context.getColorStateList(id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
