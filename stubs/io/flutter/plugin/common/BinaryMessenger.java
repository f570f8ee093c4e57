// Stand-in for Flutter's binary messenger. It keeps each channel's handler so that the Dart side (the start,
// a test) can send a call to a channel by name and read the reply; calls to Dart are kept in sentToDart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new LinkedHashMap<>();
    public final List<String> sentToDart = new ArrayList<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Sends a call from Dart to the channel's handler and returns its reply. */
    public Reply send(String channel, MethodCall call) {
        // A second reply overwrites the first here, while Flutter throws when a call is replied to
        // twice.
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
        return reply;
    }

    /** kind is success, error or notImplemented; value is the result, or "code: message" for an error. */
    public static final class Reply implements MethodChannel.Result {
        public String kind;
        public Object value;

        @Override
        public void success(Object result) {
            kind = "success";
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            kind = "error";
            // errorDetails is dropped here, while Flutter sends it to Dart with the code and
            // message.
            value = errorCode + ": " + errorMessage;
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
        }

        @Override
        public String toString() {
            return kind + (value == null ? "" : " " + value);
        }
    }
}
