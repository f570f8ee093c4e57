/*
 * Reads the Matcher held in match.first on every access, so the list follows that matcher's
 * current match. Its size is groupCount plus one for group 0.
 */
package match

import app.widget.ContextHolder
import java.util.regex.Matcher

/** The texts of a match's groups (group 0 first), "" for a group that did not take part. */
class GroupValues(private val match: ContextHolder) : AbstractList<String>() {
    override val size: Int
        get() = (match.first as Matcher).groupCount() + 1

    override fun get(index: Int): String = (match.first as Matcher).group(index) ?: ""
}
