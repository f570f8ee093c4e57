package tint

/** Holds one value that is set later or replaced. */
class ObjectHolder(@JvmField var value: Any?)
