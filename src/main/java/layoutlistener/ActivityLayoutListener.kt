/*
 * Pairs one activity with the consumer for its layouts. lastInfo is mutable so whoever delivers
 * layouts can record what it last sent.
 */
package layoutlistener

import android.app.Activity
import layoutinfo.LayoutInfo
import java.util.function.Consumer

/** Wants the window layouts of one activity; lastInfo is the last one it was given. */
class ActivityLayoutListener(@JvmField val activity: Activity, @JvmField val consumer: Consumer<LayoutInfo>) {
    @JvmField
    var lastInfo: LayoutInfo? = null
}
