/*
 * Stores each emoji sequence as a path of code points from rootNode. add walks that path, creates
 * any missing children and puts a new EmojiInfo at the last node, replacing any EmojiInfo already
 * there.
 */
package metadata

import emoji.EmojiInfo
import emoji.TrieNode

/** The known emoji sequences, as a trie of code points. */
class EmojiRepository {
    @JvmField
    val rootNode = TrieNode()

    /** Adds a sequence; defaultEmoji tells whether it shows as emoji without U+FE0F. */
    fun add(codePoints: IntArray, defaultEmoji: Boolean): EmojiInfo {
        var node = rootNode
        for (codePoint in codePoints) {
            node = node.children.getOrPut(codePoint) { TrieNode() }
        }
        return EmojiInfo(defaultEmoji).also { node.emojiInfo = it }
    }
}
