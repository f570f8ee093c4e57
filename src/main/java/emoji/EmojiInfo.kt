/*
 * Data for one emoji sequence: a fixed default-presentation flag and mutable glyphState bits, plus
 * a metadata view that is always the empty Table. For example, a glyphState of 6 means the glyph
 * is present and the sequence is excluded.
 */
package emoji

import java.nio.ByteBuffer

/** What is known of one emoji sequence. defaultEmoji: it shows as emoji without U+FE0F. */
class EmojiInfo(@JvmField val defaultEmoji: Boolean) {
    /** Bits 0-1: glyph check (0 unchecked, 1 missing, 2 present); flag 4: excluded. */
    @JvmField
    var glyphState = 0

    fun metadataItem(): Table = Table

    /** The metadata record. The repository keeps none beyond the presentation, so it has no fields. */
    object Table {
        @JvmField
        val buffer: ByteBuffer = ByteBuffer.allocate(0)

        const val position = 0

        /** Byte offset of a field from position; 0 = the record lacks it. */
        fun offset(field: Int): Int = 0
    }
}
