package emoji

/** Tells whether a text already renders as a glyph. */
interface GlyphTester
