/*
 * Subclasses supply the map, and through this type it is read-only.
 */
package extras

/** Extra values handed to a view model factory, by key. */
abstract class Extras {
    abstract val map: Map<Any, Any?>
}
