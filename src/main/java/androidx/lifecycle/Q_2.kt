package androidx.lifecycle

/** Factory for models with saved state: keeps the lifecycle (d) and saved-state registry (e) to attach them to. */
class Q_2(@JvmField val d: Any?, @JvmField val e: Any?) : W_2
