// Stand-in for Flutter's engine: runs no Dart, only carries the messenger the channels use.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger dartExecutor = new BinaryMessenger();

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }
}
