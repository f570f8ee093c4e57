package emoji

import java.nio.ByteBuffer

/** What is known of one emoji sequence. defaultEmoji: it shows as emoji without U+FE0F. */
class EmojiInfo(@JvmField val defaultEmoji: Boolean) {
    /** Bits 0-1: glyph check (0 unchecked, 1 missing, 2 present); bit 4 (value 4): excluded. */
    @JvmField
    var glyphState = 0

    // The repository keeps no metadata record beyond the presentation, so the table is empty.
    private val table = Table(ByteBuffer.allocate(0), 0)

    fun metadataItem(): Table = table

    /** A metadata record: short fields in buffer from position on. */
    class Table(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
        /** Byte offset of the field from position, 0 when the record lacks it. */
        fun offset(field: Int): Int = if (field > 0 && position + field + 2 <= buffer.limit()) field else 0
    }
}
