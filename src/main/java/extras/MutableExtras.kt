/*
 * Extras whose map can be changed, with the initial entries kept in their order.
 */
package extras

/** A mutable copy of other extras; changing it leaves them as they were. */
class MutableExtras(initial: Extras) : Extras() {
    override val map: MutableMap<Any, Any?> = LinkedHashMap(initial.map)
}
