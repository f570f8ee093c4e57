package tint

/** Holds one value. */
class ObjectHolder(@JvmField val value: Any?)
