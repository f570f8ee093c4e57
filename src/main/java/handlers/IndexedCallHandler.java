/*
 * Passes platform channel method calls to the bridge held in target. onMethodCall reads only
 * target and casts it to NowPlayingBridge on every call, so a target of any other type makes the
 * cast throw.
 */
package handlers;

import bridge.NowPlayingBridge;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Index 1 hands the call to the now-playing bridge held in target.
 */
public final class IndexedCallHandler implements MethodChannel.MethodCallHandler {
    public final int index;
    public final Object target;

    public IndexedCallHandler(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        ((NowPlayingBridge) target).onMethodCall(call, result);
    }
}
