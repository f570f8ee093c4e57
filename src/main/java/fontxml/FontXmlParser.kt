/*
 * Pull-parses a font XML resource into the FontEntry list that TypefaceSupport.createFromFamily
 * chooses from.
 */
package fontxml

import android.content.res.Resources
import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser

/** Reads a font resource in XML: a <font-family> of <font> entries. */
object FontXmlParser {
    /**
     * Attributes are looked up in the Android namespace, so they need the android: prefix.
     */
    private const val ANDROID = "http://schemas.android.com/apk/res/android"

    /** One <font>: the font file's resource id, its weight, and whether it is italic. */
    class FontEntry(@JvmField val resourceId: Int, @JvmField val weight: Int, @JvmField val italic: Boolean)

    /** The entries of the family, or null when the first tag is not <font-family>. */
    @JvmStatic
    fun parse(parser: XmlResourceParser, resources: Resources): List<FontEntry>? {
        var type = parser.next()
        /**
         * Skips the prolog to the first start tag; an empty document ends at END_DOCUMENT and
         * gives null.
         */
        while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            type = parser.next()
        }
        if (type != XmlPullParser.START_TAG || parser.name != "font-family") {
            return null
        }
        val fonts = ArrayList<FontEntry>()
        /**
         * Collects every <font> start tag until the end of the document, at any depth, and ignores
         * other tags.
         */
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "font") {
                // A missing font gives resource id 0 and a missing weight gives 400. The italic
                // value of fontStyle is stored as 1, so only that value counts as italic.
                fonts += FontEntry(
                    parser.getAttributeResourceValue(ANDROID, "font", 0),
                    parser.getAttributeIntValue(ANDROID, "fontWeight", 400),
                    parser.getAttributeIntValue(ANDROID, "fontStyle", 0) == 1,
                )
            }
        }
        return fonts
    }
}
