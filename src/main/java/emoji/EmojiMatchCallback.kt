/*
 * A per-match callback that receives the match's range and info, plus a getter for the result.
 */
package emoji

/** Told of each emoji found; returns false to stop the search. */
interface EmojiMatchCallback {
    fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean

    fun getResult(): Any?
}
