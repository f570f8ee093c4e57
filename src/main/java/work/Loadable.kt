/*
 * Implementations do the whole load inside load, which takes no arguments and returns nothing.
 */
package work

/** Something that starts its own load. */
interface Loadable {
    fun load()
}
