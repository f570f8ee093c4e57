/*
 * Applies the privacy config that Dart sends with setPrivacyConfig. The config is built from the
 * argument map, and the ad SDK is initialized on the first success for each activity and updated
 * after that.
 */
package bridge;

import app.privacy.MapPrivacyConfig;

import com.bytedance.sdk.openadsdk.AdSdk;
import com.solrivo.pengqi.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Variant 13 handles the ad privacy channel: the first call initializes the ad SDK, later calls update it.
 */
public final class AdPrivacyCallHandler implements MethodChannel.MethodCallHandler {
    public final int variant;
    public final Object activity;
    public final Object engine;

    public AdPrivacyCallHandler(int variant, Object activity, Object engine) {
        this.variant = variant;
        this.activity = activity;
        this.engine = engine;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"setPrivacyConfig".equals(call.method)) {
            result.notImplemented();
            return;
        }
        // activity must be a MainActivity. This cast sits outside the try, so any other type
        // throws instead of producing an error reply.
        MainActivity mainActivity = (MainActivity) activity;
        try {
            // The SDK reads the config at once, so a missing key fails here and becomes an error reply.
            MapPrivacyConfig config = new MapPrivacyConfig((Map<String, Object>) call.arguments);
            if (!mainActivity.initialized) {
                AdSdk.init(mainActivity.getApplicationContext(), config);
                // The flag is set only after init returns, so if init throws, the flag stays false
                // and the next call tries init again.
                mainActivity.initialized = true;
            } else {
                AdSdk.updatePrivacyConfig(config);
            }
            result.success(null);
        } catch (Throwable th) {
            // Any Throwable, such as a non-map argument or an SDK failure, becomes this error,
            // with its toString as the message.
            result.error("PRIVACY_CONFIG_FAILED", String.valueOf(th), null);
        }
    }
}
