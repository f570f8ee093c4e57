/*
 * Flutter method handler bound to MainActivity. variant selects the single method it answers, and
 * any other call, including the other variant's method, gets notImplemented.
 */
package bridge;

import com.solrivo.pengqi.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Variant 0 releases the video players on cleanup; variant 1 answers getDeviceInfo.
 */
public final class ActivityCallHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final int variant;

    public ActivityCallHandler(MainActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (variant == 0 && "cleanup".equals(call.method)) {
            activity.superPlayerPlugin.releaseAllPlayers();
            // The handler replies null only after releaseAllPlayers returns, so Dart's awaited
            // call completes only then.
            result.success(null);
        } else if (variant == 1 && "getDeviceInfo".equals(call.method)) {
            // The activity's device info becomes the reply value.
            result.success(activity.buildDeviceInfo());
        } else {
            result.notImplemented();
        }
    }
}
