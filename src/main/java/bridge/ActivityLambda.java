/*
 * A Kotlin Function0 around MainActivity; invoking it builds the bridge with the activity as its
 * Context.
 */
package bridge;

import com.solrivo.pengqi.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * The function the activity's lazy value runs. Variant 0 creates the now-playing bridge.
 */
public final class ActivityLambda implements Function0<Object> {
    public final int variant;
    public final MainActivity activity;

    public ActivityLambda(int variant, MainActivity activity) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Each call returns a new NowPlayingBridge, whatever value variant holds.
        return new NowPlayingBridge(activity);
    }
}
