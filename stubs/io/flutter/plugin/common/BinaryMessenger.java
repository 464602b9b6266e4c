// Stand-in for Flutter's BinaryMessenger (the engine's side of the channels). Flutter's engine is
// not on any reachable registry, so calls are handed over as MethodCall objects instead of bytes.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Sends a call to the named channel as Dart does; a channel nobody handles is not implemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) reply.notImplemented(); else handler.onMethodCall(call, reply);
    }
}
