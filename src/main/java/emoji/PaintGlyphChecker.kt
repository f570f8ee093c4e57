/*
 * A glyph tester bound to one Paint. The builder cache is static, so all instances running on the
 * same thread share one builder.
 */
package emoji

import android.graphics.Paint

/** Checks glyphs with the fonts of a paint. */
class PaintGlyphChecker(@JvmField val paint: Paint) : GlyphTester {
    companion object {
        /** One builder per thread for the text being checked. */
        @JvmField
        val builderCache = ThreadLocal<StringBuilder>()
    }
}
