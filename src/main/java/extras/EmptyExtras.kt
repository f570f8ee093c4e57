/*
 * A single shared extras object with no entries; the private constructor keeps INSTANCE the only
 * one.
 */
package extras

class EmptyExtras private constructor() : Extras() {
    override val map: Map<Any, Any?> = emptyMap()

    companion object {
        @JvmField
        val INSTANCE = EmptyExtras()
    }
}
