/*
 * Flags one exact sequence as excluded during a search.
 */
package emoji

/** Marks the emoji matched over the whole text from start as excluded (flag 4 of its glyphState). */
class ExclusionCallback(private val text: String, private val start: Int) : EmojiMatchCallback {
    override fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean {
        // For example, text "ab" with start 0 accepts only a hit with start 0 and end 2.
        val whole = start == this.start && end == text.length
        if (whole) {
            info.glyphState = info.glyphState or 4
        }
        // Returns false once the match is marked, which ends the search; a partial match returns
        // true so the search continues.
        return !whole
    }

    // The constructor that runs it does not read the result.
    override fun getResult(): Any? = null
}
