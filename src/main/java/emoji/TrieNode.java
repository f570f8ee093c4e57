/*
 * The fields are public: children can be added to the final map, and emojiInfo can be set later.
 */
package emoji;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of the emoji trie: children by code point, and emojiInfo where a known sequence ends. Java, so that
 * Kotlin callers can both null-check emojiInfo and pass it on as non-null.
 */
public class TrieNode {
    public final Map<Integer, TrieNode> children = new HashMap<>();
    public EmojiInfo emojiInfo;
}
