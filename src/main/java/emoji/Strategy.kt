package emoji

/** A strategy the holder keeps by kind (span factory, library loader); nothing of it is called. */
class Strategy(kind: Int)
