/*
 * Exposes one shared listener list directly, and callers add and remove entries on it themselves.
 */
package layoutlistener

import java.util.concurrent.CopyOnWriteArrayList

/** The registered layout listeners; copy-on-write so they can (un)register while being notified. */
class ListenerRegistry {
    @JvmField
    val listeners = CopyOnWriteArrayList<ActivityLayoutListener>()
}
