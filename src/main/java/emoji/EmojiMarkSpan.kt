package emoji

/** Marks a matched emoji in editable text, so that a key press deletes it whole. */
class EmojiMarkSpan
