// Stand-in for the Flutter engine: a plugin registry and the Dart executor's messenger. No Dart runs here.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final Plugins plugins;
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
        plugins = new Plugins(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor.messenger));
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** Attaches each added plugin to the engine and keeps it, in the order added. */
    public static class Plugins {
        public final List<FlutterPlugin> added = new ArrayList<>();
        private final FlutterPlugin.FlutterPluginBinding binding;

        Plugins(FlutterPlugin.FlutterPluginBinding binding) {
            this.binding = binding;
        }

        public void add(FlutterPlugin plugin) {
            // There is no duplicate check here: Flutter's registry skips a plugin whose class was
            // already added, but this stub attaches and keeps it again.
            plugin.onAttachedToEngine(binding);
            added.add(plugin);
        }
    }

    public static class DartExecutor {
        private final BinaryMessenger messenger = new BinaryMessenger();

        public BinaryMessenger getBinaryMessenger() {
            return messenger;
        }
    }
}
