/*
 * A mutable cursor for one trie walk. reset returns it to the root at depth 0 but keeps
 * matchedNode and lastCodePoint.
 */
package emoji

/** Walks the emoji trie one code point at a time. */
class MatchStateMachine(private val root: TrieNode) {
    /** 1 = between sequences, 2 = walking one. */
    @JvmField
    var state = 1

    @JvmField
    var currentNode = root

    @JvmField
    var depth = 0

    lateinit var matchedNode: TrieNode

    @JvmField
    var lastCodePoint = 0

    fun reset() {
        state = 1
        currentNode = root
        depth = 0
    }

    /** The node reached shows as emoji: U+FE0F asked for it, or it is emoji by default and not excluded. */
    fun hasEmojiPresentation(): Boolean {
        // currentNode must end a sequence, because its emojiInfo is read with no null check.
        val info = currentNode.emojiInfo
        return lastCodePoint == 0xFE0F || (info.defaultEmoji && (info.glyphState and 4) == 0)
    }
}
