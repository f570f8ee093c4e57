package emoji

/** Marks the emoji matched over the whole text from start as excluded (bit 4 of its glyphState). */
class ExclusionCallback(private val text: String, private val start: Int) : EmojiMatchCallback {
    private var excluded: EmojiInfo? = null

    override fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean {
        if (start == this.start && end == text.length) {
            info.glyphState = info.glyphState or 4
            excluded = info
        }
        return excluded == null
    }

    /** The excluded emoji, or null when the text was not one whole sequence. */
    override fun getResult(): Any? = excluded
}
